/**
 * Stand-in for the UI engine embedding's text input plugin: the fields and calls the adapter uses.
 */
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import autofill.SessionHolder;
import channels.EditState;
import channels.InputConfiguration;
import support.InputTarget;

/**
 * Only sets fields; unlike the engine's plugin, it hooks up no text input channel or platform
 * views controller.
 */
public class TextInputPlugin {
    public View view;
    public InputMethodManager inputMethodManager;
    public InputTarget inputTarget;
    public InputConfiguration configuration;
    public ListenableEditingState editingState;
    public boolean restartInputPending;
    public Rect lastClientRect;
    public EditState lastEditState;
    public boolean inputConnectionLocked;
    public SessionHolder autofill;

    /**
     * Input target kinds: 1 none, 2 framework client, 3 virtual-display platform view.
     */
    public TextInputPlugin(View view) {
        this.view = view;
        this.inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.inputTarget = new InputTarget(1, 0);
        this.editingState = new ListenableEditingState(null, view);
    }

    public void clearTextInputClient() {
        if (this.inputTarget.kind == 3) {
            return;
        }
        // Unlike the engine's plugin, clearing neither tells autofill the view was exited nor
        // unlocks a platform view input connection, so inputConnectionLocked keeps its value.
        this.editingState.removeEditingStateListener(this);
        this.configuration = null;
        updateAutofillConfiguration(null);
        this.inputTarget = new InputTarget(1, 0);
        this.lastClientRect = null;
    }

    public void updateAutofillConfiguration(InputConfiguration configuration) {
        this.autofill = configuration == null ? null : configuration.autofill;
    }
}
