/*
 * Wraps the ASN.1 SET of recipient infos from enveloped data.
 */
package der;

import org.bouncycastle.asn1.ASN1Set;

public class RecipientSet {
    public ASN1Set set;

    public RecipientSet(ASN1Set set) {
        this.set = set;
    }
}
