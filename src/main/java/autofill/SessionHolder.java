/*
 * Wraps one EditState, the text and composing range, stored as given.
 */
package autofill;

import channels.EditState;

public class SessionHolder {
    public EditState editState;

    public SessionHolder(EditState editState) {
        this.editState = editState;
    }
}
