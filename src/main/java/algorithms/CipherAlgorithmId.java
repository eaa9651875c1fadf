/*
 * Wraps one Bouncy Castle AlgorithmIdentifier in a public, mutable field so it can be passed
 * around as a single object.
 */
package algorithms;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class CipherAlgorithmId {
    public AlgorithmIdentifier identifier;

    public CipherAlgorithmId(AlgorithmIdentifier identifier) {
        this.identifier = identifier;
    }
}
