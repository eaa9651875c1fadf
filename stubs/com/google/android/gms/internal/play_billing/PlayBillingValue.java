/**
 * Stand-in for a Play Billing internal value type; the files only pass it along.
 */
package com.google.android.gms.internal.play_billing;

public class PlayBillingValue {
}
