package util;

import algorithms.CipherAlgorithmId;
import java.util.List;
import typed.TypedContent;

/**
 * The parsed envelope: its recipient infos (ASN.1 encodables), content encryption algorithm and encrypted content.
 */
public class RecipientStore {
    public List recipients;
    public CipherAlgorithmId algorithm;
    public TypedContent content;

    public RecipientStore(List recipients, CipherAlgorithmId algorithm, TypedContent content) {
        this.recipients = recipients;
        this.algorithm = algorithm;
        this.content = content;
    }
}
