package der;

import java.io.IOException;
import org.bouncycastle.asn1.ASN1InputStream;

public class DerStreamReader {
    public byte[] bytes;
    private ASN1InputStream stream;

    public DerStreamReader(byte[] bytes) {
        this.bytes = bytes;
    }

    // The next DER object, or null at the end of the bytes.
    public Object readNext() throws IOException {
        if (this.bytes == null) {
            throw new IOException("No bytes to read.");
        }
        if (this.stream == null) {
            this.stream = new ASN1InputStream(this.bytes);
        }
        try {
            return this.stream.readObject();
        } catch (RuntimeException e) {
            // BouncyCastle reports some corrupt encodings as unchecked parsing errors.
            throw new IOException(e.getMessage(), e);
        }
    }
}
