/**
 * Stand-in for Play services' task completion source: holds one result or failure.
 */
package listeners;

/**
 * Has no Task or listeners, and getResult wraps a failure in a plain RuntimeException where Play
 * services throws RuntimeExecutionException.
 */
public class TaskCompletion {
    private Object result;
    private Exception exception;
    private boolean complete;

    public synchronized void setResult(Object result) {
        finish(result, null);
    }

    public synchronized void setException(Exception exception) {
        finish(null, exception);
    }

    private void finish(Object result, Exception exception) {
        if (this.complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        this.exception = exception;
        this.complete = true;
    }

    public synchronized Object getResult() {
        if (!this.complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (this.exception != null) {
            throw new RuntimeException(this.exception);
        }
        return this.result;
    }

}
