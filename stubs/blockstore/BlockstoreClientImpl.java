/**
 * Stand-in for the Block Store API's client; the files only pass it along.
 */
package blockstore;

public class BlockstoreClientImpl {
}
