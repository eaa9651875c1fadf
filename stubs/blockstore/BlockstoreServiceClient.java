/**
 * Stand-in for the Block Store API's connected client; getService() gives its service proxy.
 */
package blockstore;

import com.google.android.gms.common.internal.BoundServiceClient;

public class BlockstoreServiceClient implements BoundServiceClient<BlockstoreServiceProxy> {
    public BlockstoreServiceProxy service;

    public BlockstoreServiceClient(BlockstoreServiceProxy service) {
        this.service = service;
    }

    @Override
    public BlockstoreServiceProxy getService() {
        return this.service;
    }
}
