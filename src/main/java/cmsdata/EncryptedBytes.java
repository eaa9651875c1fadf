/*
 * Holds the encrypted content octets, which are null when the optional content was absent.
 */
package cmsdata;

public class EncryptedBytes {
    public byte[] bytes;

    public EncryptedBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
