/**
 * Stand-in for the data store library's posted runnable base (obfuscated B.a_2).
 */
package B;

public abstract class a_2 implements Runnable {
}
