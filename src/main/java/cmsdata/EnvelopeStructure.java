/*
 * Parses CMS EnvelopedData into originator info, the recipient set and the encrypted content part,
 * handing the last to EncryptedPart.from. An index walks past the optional tagged originator
 * field, so the recipients and the encrypted content move one position later when it is present.
 */
package cmsdata;

import der.RecipientSet;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1TaggedObject;

/**
 * CMS EnvelopedData: SEQUENCE { version, originatorInfo [0] IMPLICIT OPTIONAL, recipientInfos SET,
 * encryptedContentInfo, unprotectedAttrs [1] IMPLICIT OPTIONAL }.
 */
public class EnvelopeStructure {
    public OriginatorData originator;
    public RecipientSet recipients;
    public EncryptedPart encryptedPart;

    public EnvelopeStructure(OriginatorData originator, RecipientSet recipients, EncryptedPart encryptedPart) {
        this.originator = originator;
        this.recipients = recipients;
        this.encryptedPart = encryptedPart;
    }

    public static EnvelopeStructure from(Object payload) {
        // A missing payload, such as a ContentInfo without content, is rejected here.
        if (payload == null) {
            throw new IllegalArgumentException("No enveloped data.");
        }
        ASN1Sequence seq = ASN1Sequence.getInstance(payload);
        if (seq.size() < 3) {
            throw new IllegalArgumentException("Bad enveloped data size: " + seq.size());
        }
        int index = 1;
        // The version is parsed only so that a non-INTEGER first element throws; its value is not
        // kept.
        ASN1Integer.getInstance(seq.getObjectAt(0));
        ASN1Sequence originatorInfo = null;
        // Only originatorInfo can be tagged at position 1; false reads the implicitly tagged
        // contents as a SEQUENCE.
        if (seq.getObjectAt(index) instanceof ASN1TaggedObject) {
            originatorInfo = ASN1Sequence.getInstance((ASN1TaggedObject) seq.getObjectAt(index++), false);
        }
        // Checked again because the originator field shifts the rest: with it, size 3 gives index
        // 2, which needs 4 elements.
        if (seq.size() < index + 2) {
            throw new IllegalArgumentException("Bad enveloped data size: " + seq.size());
        }
        ASN1Encodable recipients = seq.getObjectAt(index);
        // Elements after the encrypted content, such as unprotected attributes, are not read.
        return new EnvelopeStructure(new OriginatorData(originatorInfo), new RecipientSet(ASN1Set.getInstance(recipients)),
                EncryptedPart.from(ASN1Sequence.getInstance(seq.getObjectAt(index + 1))));
    }
}
