/*
 * Supplies a provider object, and may fail with the same exceptions as Cipher creation.
 */
package crypto;

import java.security.NoSuchAlgorithmException;
import javax.crypto.NoSuchPaddingException;

public interface ProviderLookup {
    Object getOpenSslProvider() throws NoSuchAlgorithmException, NoSuchPaddingException;
}
