/**
 * Stand-in for the UI engine embedding's editable text state with its listeners.
 */
package io.flutter.plugin.editing;

import android.view.View;
import channels.EditState;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the text: setEditingState drops selection and composing range and never notifies
 * listeners, unlike the engine's class.
 */
public class ListenableEditingState {
    public String text = "";
    public List<TextInputPlugin> listeners = new ArrayList<>();

    public ListenableEditingState(EditState state, View view) {
        if (state != null) {
            setEditingState(state);
        }
    }

    public void addEditingStateListener(TextInputPlugin plugin) {
        if (!this.listeners.contains(plugin)) {
            this.listeners.add(plugin);
        }
    }

    public void removeEditingStateListener(TextInputPlugin plugin) {
        this.listeners.remove(plugin);
    }

    public void setEditingState(EditState state) {
        this.text = state.text == null ? "" : state.text.toString();
    }
}
