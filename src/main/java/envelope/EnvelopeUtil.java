package envelope;

/** Holds the flag that the envelope constructor reads; nothing in parsing depends on its value. */
public class EnvelopeUtil {
    public static int loaded = 1;
}
