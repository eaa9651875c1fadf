/*
 * Input configuration holding the autofill SessionHolder, stored as given.
 */
package channels;

import autofill.SessionHolder;

public class InputConfiguration {
    public SessionHolder autofill;

    public InputConfiguration(SessionHolder autofill) {
        this.autofill = autofill;
    }
}
