/*
 * Parses a CMS ContentInfo from a DER object into its content type OID and the object inside its
 * explicit [0] tag, or no payload when that tag is absent.
 */
package cmsdata;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERTags;

/**
 * The outer CMS ContentInfo: SEQUENCE { contentType OID, content [0] EXPLICIT ANY OPTIONAL }.
 */
public class ContentWrapper {
    public ASN1ObjectIdentifier contentType;
    public Object payload;

    public ContentWrapper(ASN1ObjectIdentifier contentType, Object payload) {
        this.contentType = contentType;
        this.payload = payload;
    }

    public static ContentWrapper from(Object derObject) {
        // Null input gives null rather than an exception, so callers must check the result.
        if (derObject == null) {
            return null;
        }
        ASN1Sequence seq = ASN1Sequence.getInstance(derObject);
        // One element means no content and two mean content follows; any other count is rejected.
        if (seq.size() < 1 || seq.size() > 2) {
            throw new IllegalArgumentException("Bad content info size: " + seq.size());
        }
        // The second element must be tagged context-specific [0]; getExplicitBaseObject unwraps it
        // to the inner value.
        Object payload = seq.size() == 2
                ? ASN1TaggedObject.getInstance(seq.getObjectAt(1), BERTags.CONTEXT_SPECIFIC, 0).getExplicitBaseObject()
                : null;
        return new ContentWrapper(ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0)), payload);
    }
}
