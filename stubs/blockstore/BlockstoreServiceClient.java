/**
 * Stand-in for the Block Store API's connected client; i() gives its service proxy.
 */
package blockstore;

import com.google.android.gms.common.internal.a_2;

public class BlockstoreServiceClient implements a_2 {
    public BlockstoreServiceProxy service;

    public BlockstoreServiceClient(BlockstoreServiceProxy service) {
        this.service = service;
    }

    @Override
    public Object i() {
        return this.service;
    }
}
