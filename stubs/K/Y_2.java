/**
 * Stand-in for the data store library's update message with its ack (obfuscated K.Y_2).
 */
package K;

public class Y_2 {
    public E4.o0 b;

    public Y_2(E4.o0 ack) {
        this.b = ack;
    }
}
