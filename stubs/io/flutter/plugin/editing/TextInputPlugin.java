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

public class TextInputPlugin {
    public View a;
    public InputMethodManager b;
    public InputTarget e;
    public InputConfiguration f;
    public ListenableEditingState h;
    public boolean i;
    public Rect m;
    public EditState o;
    public boolean p;
    public SessionHolder autofill;

    /**
     * Input target kinds: 1 none, 2 framework client, 3 virtual-display platform view.
     */
    public TextInputPlugin(View view) {
        this.a = view;
        this.b = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.e = new InputTarget(1, 0);
        this.h = new ListenableEditingState(null, view);
    }

    public void c() {
        if (this.e.kind == 3) {
            return;
        }
        this.h.e(this);
        this.f = null;
        d(null);
        this.e = new InputTarget(1, 0);
        this.m = null;
    }

    public void d(InputConfiguration configuration) {
        this.autofill = configuration == null ? null : configuration.autofill;
    }
}
