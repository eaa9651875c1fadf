/**
 * Stand-in for the Block Store API's parcelable store-bytes request.
 */
package blockstoredata;

import android.os.Parcel;

public interface StoreBytesRequest {
    void writeToParcel(Parcel parcel, int flags);
}
