/**
 * Stand-in for Play services' parcel codec class; the caller only reads its static marker.
 */
package blockstore;

public class ParcelCodec {
    public static int ready;
}
