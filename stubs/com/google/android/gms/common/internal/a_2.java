/**
 * Stand-in for Play services' client that hands out its bound service interface (obfuscated a_2).
 */
package com.google.android.gms.common.internal;

public interface a_2 {
    Object i();
}
