package callbacks;

/**
 * The "no extra values" marker passed to the error mapper.
 */
public class Noop {
    public static Noop INSTANCE = new Noop();
}
