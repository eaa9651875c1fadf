package app.purchases.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public class DateFormatter {
    // One background thread for asynchronous loads; a daemon, so it never keeps the process alive.
    public static Object scope = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "purchases-scope");
        thread.setDaemon(true);
        return thread;
    });

    public static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
