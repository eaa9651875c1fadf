package logging;

/**
 * Re-throws a failure on the thread it is posted to, so it surfaces there.
 */
public class ExceptionPoster implements Runnable {
    public Throwable throwable;
    public int kind;

    public ExceptionPoster(Throwable throwable, int kind) {
        this.throwable = throwable;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new RuntimeException(this.throwable);
    }
}
