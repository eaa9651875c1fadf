package cmsdata;

import org.bouncycastle.asn1.ASN1Sequence;

/**
 * The optional originator certificates and CRLs; info is null when the envelope has none.
 */
public class OriginatorData {
    public ASN1Sequence info;

    public OriginatorData(ASN1Sequence info) {
        this.info = info;
    }
}
