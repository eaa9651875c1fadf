/*
 * Something held that is given up by calling release.
 */
package sync;

public interface Guard {
    void release();
}
