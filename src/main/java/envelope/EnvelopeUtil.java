package envelope;

// Reading it makes sure the envelope support is initialised before parsing.
public class EnvelopeUtil {
    public static int loaded = 1;
}
