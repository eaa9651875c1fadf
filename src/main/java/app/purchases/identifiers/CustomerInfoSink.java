package app.purchases.identifiers;

import java.util.ArrayList;

public interface CustomerInfoSink {
    void g(ArrayList records);
}
