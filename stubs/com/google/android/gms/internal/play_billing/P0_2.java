/**
 * Stand-in for the Play Billing internal string helper (obfuscated P0_2).
 */
package com.google.android.gms.internal.play_billing;

public class P0_2 {
    public static String x(String a, String b) {
        return a + b;
    }
}
