/*
 * Keeps a private copy of content bytes; null input throws, and kind is ignored.
 */
package content;

public class ByteContent {
    public byte[] bytes;

    public ByteContent(byte[] bytes, int kind) {
        if (bytes == null) {
            throw new IllegalArgumentException("No encrypted content.");
        }
        this.bytes = bytes.clone();
    }
}
