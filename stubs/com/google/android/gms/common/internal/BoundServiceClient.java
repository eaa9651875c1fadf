/**
 * Stand-in for Play services' client that hands out its bound service interface.
 */
package com.google.android.gms.common.internal;

public interface BoundServiceClient<T> {
    T getService();
}
