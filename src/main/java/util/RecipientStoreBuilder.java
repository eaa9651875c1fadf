/*
 * Collects the recipient infos of a SET into a list and bundles them with the algorithm and
 * content.
 */
package util;

import algorithms.CipherAlgorithmId;
import der.RecipientSet;
import java.util.ArrayList;
import java.util.List;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import typed.TypedContent;

public class RecipientStoreBuilder {
    public static RecipientStore build(RecipientSet recipients, CipherAlgorithmId algorithm, TypedContent content) {
        List infos = new ArrayList();
        // The list follows the SET's stored order; any element that is neither a SEQUENCE nor a
        // tagged object aborts the whole build.
        for (ASN1Encodable info : recipients.set.toArray()) {
            // A RecipientInfo is a key-transport SEQUENCE or one of the tagged [1]..[4] choices.
            if (!(info instanceof ASN1Sequence) && !(info instanceof ASN1TaggedObject)) {
                throw new IllegalArgumentException("Unknown recipient info: " + info);
            }
            infos.add(info);
        }
        return new RecipientStore(infos, algorithm, content);
    }
}
