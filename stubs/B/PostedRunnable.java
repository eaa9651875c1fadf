/**
 * Stand-in for the data store library's posted runnable base.
 */
package B;

public abstract class PostedRunnable implements Runnable {
}
