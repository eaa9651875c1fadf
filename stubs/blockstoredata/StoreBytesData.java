/**
 * Stand-in for the Block Store API's StoreBytesData: the bytes to store under a key.
 */
package blockstoredata;

import android.os.Parcel;

public class StoreBytesData implements StoreBytesRequest {
    public byte[] bytes;
    public String key;

    public StoreBytesData(byte[] bytes, String key) {
        this.bytes = bytes;
        this.key = key;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByteArray(this.bytes);
        parcel.writeString(this.key);
    }
}
