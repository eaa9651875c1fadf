/**
 * Stand-in for the Block Store service's AIDL proxy: one transaction per call.
 */
package blockstore;

import android.os.Parcel;

public interface BlockstoreServiceProxy {
    void send(Parcel data, int code);
}
