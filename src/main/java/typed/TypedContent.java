/*
 * Holds byte content; the content type and kind arguments are not kept.
 */
package typed;

import content.ByteContent;

public class TypedContent {
    public ByteContent content;

    public TypedContent(Object contentType, int kind, ByteContent content) {
        this.content = content;
    }
}
