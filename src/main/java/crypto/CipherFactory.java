/*
 * Creates a javax.crypto Cipher for one fixed transformation string, optionally from a given
 * Provider.
 */
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class CipherFactory {
    public String transformation;

    public CipherFactory(String transformation) {
        this.transformation = transformation;
    }

    public Cipher create(Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // A null provider uses the default provider lookup; an unknown transformation throws
        // NoSuchAlgorithmException or NoSuchPaddingException.
        return provider == null ? Cipher.getInstance(this.transformation) : Cipher.getInstance(this.transformation, provider);
    }
}
