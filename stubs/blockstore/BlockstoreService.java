/**
 * Stand-in for the Play services Block Store service: keeps the stored bytes and answers the callback.
 */
package blockstore;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the bytes only in this object's in-memory map and reports success to the callback at once,
 * whereas Block Store persists them on the device.
 */
public class BlockstoreService implements BlockstoreServiceProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.auth.blockstore.internal.IBlockstoreService";
    public static final int STORE_BYTES = 10;
    public Map<String, byte[]> stored = new HashMap<>();

    @Override
    public void send(Parcel data, int code) {
        if (code != STORE_BYTES) {
            throw new IllegalArgumentException("Unknown transaction code: " + code);
        }
        data.setDataPosition(0);
        data.enforceInterface(DESCRIPTOR);
        IBinder callback = data.readStrongBinder();
        if (data.readInt() == 0) {
            throw new IllegalArgumentException("Missing store bytes request");
        }
        byte[] bytes = data.createByteArray();
        this.stored.put(data.readString(), bytes);
        Parcel answer = Parcel.obtain();
        try {
            answer.writeInt(0);
            answer.writeInt(bytes == null ? 0 : bytes.length);
            callback.transact(BlockstoreCallback.RESULT, answer, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            answer.recycle();
        }
    }
}
