package widget;

import android.graphics.Typeface;

/**
 * Receives a Typeface to apply to whatever implements it.
 */
public interface TypefaceTarget {
    void apply(Typeface typeface);
}
