/**
 * Stand-in for kotlinx.coroutines' channel Waiter interface (obfuscated E4.B0_2).
 */
package E4;

public interface B0_2 {
    void b(G4.k_2 segment, int cell);
}
