/*
 * Sink interface that receives customer info records as a raw ArrayList.
 */
package app.purchases.identifiers;

import java.util.ArrayList;

public interface CustomerInfoSink {
    void onRecords(ArrayList records);
}
