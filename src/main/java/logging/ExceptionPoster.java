package logging;

/**
 * Re-throws a failure on the thread it is posted to, so it surfaces there.
 */
public class ExceptionPoster implements Runnable {
    public Throwable throwable;

    public ExceptionPoster(Throwable throwable, int kind) {
        this.throwable = throwable;
    }

    @Override
    public void run() {
        throw new RuntimeException(this.throwable);
    }
}
