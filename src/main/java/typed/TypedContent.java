package typed;

import content.ByteContent;

public class TypedContent {
    public Object contentType;
    public int kind;
    public ByteContent content;

    public TypedContent(Object contentType, int kind, ByteContent content) {
        this.contentType = contentType;
        this.kind = kind;
        this.content = content;
    }
}
