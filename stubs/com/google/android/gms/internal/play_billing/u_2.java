/**
 * Stand-in for a Play Billing internal value type (obfuscated u_2); the files only cast to it.
 */
package com.google.android.gms.internal.play_billing;

public class u_2 {
}
