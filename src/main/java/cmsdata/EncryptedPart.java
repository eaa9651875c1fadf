/*
 * Parses an EncryptedContentInfo sequence into its content type OID, content encryption algorithm
 * and encrypted octets; the octets stay null when the optional [0] element is missing.
 */
package cmsdata;

import algorithms.CipherAlgorithmId;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERTags;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * EncryptedContentInfo: SEQUENCE { contentType, algorithm, encryptedContent [0] IMPLICIT OCTET STRING OPTIONAL }.
 */
public class EncryptedPart {
    public CipherAlgorithmId algorithm;
    public EncryptedBytes encryptedContent;
    public Object contentType;

    public EncryptedPart(CipherAlgorithmId algorithm, EncryptedBytes encryptedContent, Object contentType) {
        this.algorithm = algorithm;
        this.encryptedContent = encryptedContent;
        this.contentType = contentType;
    }

    public static EncryptedPart from(ASN1Sequence seq) {
        // Two elements mean no encrypted content and three mean it follows as the last element.
        if (seq.size() < 2 || seq.size() > 3) {
            throw new IllegalArgumentException("Bad encrypted content info size: " + seq.size());
        }
        byte[] bytes = null;
        if (seq.size() == 3) {
            ASN1TaggedObject tagged = ASN1TaggedObject.getInstance(seq.getObjectAt(2), BERTags.CONTEXT_SPECIFIC, 0);
            // false selects implicit tagging: the [0] tag replaces the OCTET STRING tag, so the
            // octets are read straight from the tagged object.
            bytes = ASN1OctetString.getInstance(tagged, false).getOctets();
        }
        // Element 0 is the content type and element 1 the algorithm; the constructor takes them in
        // a different order from the sequence.
        return new EncryptedPart(new CipherAlgorithmId(AlgorithmIdentifier.getInstance(seq.getObjectAt(1))),
                new EncryptedBytes(bytes), ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0)));
    }
}
