/*
 * Holds a text and the start and end offsets of its composing region, stored exactly as given.
 */
package channels;

public class EditState {
    public CharSequence text;
    public int composingStart;
    public int composingEnd;

    public EditState(CharSequence text, int composingStart, int composingEnd) {
        this.text = text;
        this.composingStart = composingStart;
        this.composingEnd = composingEnd;
    }
}
