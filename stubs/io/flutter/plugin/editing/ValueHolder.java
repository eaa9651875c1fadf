/**
 * Stand-in for the UI engine embedding's value holder.
 */
package io.flutter.plugin.editing;

import com.google.android.gms.internal.play_billing.PlayBillingValue;

public class ValueHolder {
    public PlayBillingValue value;
}
