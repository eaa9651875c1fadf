/**
 * Stand-in for Play services' advertising id client: answers from what a caller set.
 */
package adid;

import android.app.Application;
import java.io.IOException;
import java.util.concurrent.TimeoutException;
import playservices.PlayServicesUnavailableException;

public class AdIdClient {
    private static AdIdInfo info;
    private static Throwable failure;

    public static synchronized void setInfo(AdIdInfo value) {
        info = value;
        failure = null;
    }

    // Any throwable, as the real lookup can also throw undeclared ones (e.g. NoSuchMethodError).
    public static synchronized void setFailure(Throwable value) {
        failure = value;
        info = null;
    }

    public static synchronized AdIdInfo getInfo(Application context)
            throws IOException, PlayServicesUnavailableException, TimeoutException {
        if (failure != null) {
            AdIdClient.<RuntimeException>raise(failure);
        }
        if (info == null) {
            throw new IOException("advertising id not available");
        }
        return info;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable t) throws T {
        throw (T) t;
    }
}
