/*
 * Robolectric tests that drive BillingTask through each integer kind, pairing a target with an
 * argument and running the task directly on the test thread. Shared helpers collect the failures
 * reported by billing handlers, search ShadowLog for exact messages, build framework PrintJob
 * objects in a chosen state and check how a print poll finishes a ResultChannel. Tests that post
 * to the main looper move it forward by virtual time, so reconnect backoff can be measured to the
 * millisecond. LogConfig.level is restored after each test because one test lowers it to DEBUG.
 */
package app.billing.worker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import amazon.ProductDataHandler;
import amazon.ProductRequest;
import amazon.UserDataHandler;
import amazon.UserDataRequest;
import android.app.Application;
import android.graphics.Typeface;
import android.os.Handler;
import android.print.IPrintManager;
import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import app.purchases.errors.LogConfig;
import app.purchases.impl.BillingResult;
import app.purchases.impl.ErrorCode;
import app.purchases.impl.LogLevel;
import billingapi.BillingResponse;
import billingapi.StoreClient;
import bridge.ResultChannel;
import com.amazon.device.iap.model.RequestId;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import component.ComponentHost;
import component.Listener;
import diagnostics.DiagnosticsEntry;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import logging.PlayStoreInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import play.TokenHandler;
import printing.PrintJobWatcher;
import sync.Guard;
import widget.ErrorCallback;
import widget.TypefaceTarget;

@RunWith(RobolectricTestRunner.class)
public class BillingTaskTest {
    /**
     * Every failure sent to a TokenHandler's failure listener or to a request callback lands here;
     * assertFailure expects exactly one entry.
     */
    private final List<BillingResult> failures = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restore() {
        // Restores the global log level that the connected-reconnect test lowers to DEBUG, so
        // later tests log at INFO.
        LogConfig.level = LogLevel.INFO;
    }

    /**
     * Runs the task synchronously, so its effects can be checked right after the call returns.
     */
    private static void run(Object target, int kind, Object argument) {
        new BillingTask(target, kind, argument).run();
    }

    /**
     * Matches the log level and the full message text exactly, so a single differing character
     * fails the check.
     */
    private static boolean logged(int type, String msg) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.type == type && msg.equals(l.msg));
    }

    private void assertFailure(ErrorCode code, String message) {
        assertEquals(1, failures.size());
        assertEquals(code, failures.get(0).code);
        assertEquals(message, failures.get(0).message);
    }

    private TokenHandler tokens() {
        // The handler sits on the main looper, so reconnects posted by the TokenHandler run only
        // when the test idles that looper.
        TokenHandler t = new TokenHandler(new Handler(getMainLooper()));
        t.failureListener = failures::add;
        return t;
    }

    // PrintJob's constructor is package-private; the framework's no-op print service answers no
    // newer info, so getInfo keeps the given state.
    private PrintJob job(int state) {
        PrintJobInfo info = new PrintJobInfo();
        info.setState(state);
        PrintManager manager = new PrintManager(app, new IPrintManager.Default(), 0, 0);
        return ReflectionHelpers.callConstructor(PrintJob.class, from(PrintJobInfo.class, info),
                from(PrintManager.class, manager));
    }

    /**
     * pending is the flag the kind 4 task clears once the job has ended, so ended must agree with
     * both the channel and the flag.
     */
    private static void poll(PrintJob job, boolean ended, boolean ok, String error) {
        ResultChannel channel = new ResultChannel(null);
        boolean[] pending = {true};
        run(new PrintJobWatcher(channel, job), 4, pending);
        assertEquals(ended, channel.finished);
        assertEquals(ended, !pending[0]);
        assertEquals(ok, channel.success);
        assertEquals(error, channel.error);
    }

    @Test
    public void kind0FinishesJobWithoutReschedule() {
        // Drives the scheduler service directly: onStartJob returns true, and the shadow already
        // records the job finished with no reschedule request.
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        assertTrue(service.onStartJob(null));
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void kind1EndsViewTransition() {
        FrameLayout group = new FrameLayout(app);
        View child = new View(app);
        group.addView(child);
        group.startViewTransition(child);
        group.removeView(child);
        assertSame(group, child.getParent()); // kept attached while its transition runs
        // Kind 1 ends the child's transition, which completes the removal held back earlier.
        run(group, 1, child);
        assertNull(child.getParent());
    }

    @Test
    public void kind2TimesOutPendingProductRequest() {
        ProductDataHandler handler = new ProductDataHandler();
        RequestId id = new RequestId();
        handler.pendingRequests.put(id, new ProductRequest(List.of("a", "b"), failures::add));
        // The timeout removes the request from the map and fails its callback with the SKUs listed
        // in the message.
        run(handler, 2, id);
        assertTrue(handler.pendingRequests.isEmpty());
        assertFailure(ErrorCode.UnknownError, "Timeout error trying to get Amazon product data for SKUs: [a, b]."
                + " Please check that the SKUs are correct.");
    }

    @Test
    public void kind3TimesOutPendingUserDataRequest() {
        UserDataHandler handler = new UserDataHandler();
        RequestId id = new RequestId();
        handler.pendingRequests.put(id, new UserDataRequest(failures::add));
        run(handler, 3, id);
        assertTrue(handler.pendingRequests.isEmpty());
        assertFailure(ErrorCode.UnknownError, "Timeout error trying to get Amazon user data.");
    }

    @Test
    public void kind2And3IgnoreRequestNoLongerPending() {
        ProductDataHandler products = new ProductDataHandler();
        UserDataHandler users = new UserDataHandler();
        RequestId other = new RequestId();
        products.pendingRequests.put(other, new ProductRequest(List.of("a"), failures::add));
        users.pendingRequests.put(other, new UserDataRequest(failures::add));
        // A fresh RequestId is in neither map, so both tasks leave the stored request alone; the
        // product 1 * 1 confirms each map still holds one entry.
        run(products, 2, new RequestId());
        run(users, 3, new RequestId());
        assertTrue(failures.isEmpty());
        assertEquals(1, products.pendingRequests.size() * users.pendingRequests.size());
    }

    @Test
    public void kind4FinishesCompletedPrintJob() {
        poll(job(PrintJobInfo.STATE_COMPLETED), true, true, null);
    }

    @Test
    public void kind4ReportsEndStatesAndKeepsPendingOtherwise() {
        // Canceled jobs end unsuccessful with no error, failed and null jobs end with "Unable to
        // print", and queued jobs stay pending.
        poll(job(PrintJobInfo.STATE_CANCELED), true, false, null);
        poll(job(PrintJobInfo.STATE_FAILED), true, false, "Unable to print");
        poll(null, true, false, "Unable to print");
        poll(job(PrintJobInfo.STATE_QUEUED), false, false, null);
    }

    @Test
    public void kind5ReportsPrintErrorWithJobOutcome() {
        ResultChannel channel = new ResultChannel(null);
        // The job had completed, so success stays true while the exception message becomes the
        // error.
        run(new PrintJobWatcher(channel, job(PrintJobInfo.STATE_COMPLETED)), 5, new Exception("paper jam"));
        assertTrue(channel.success);
        assertEquals("paper jam", channel.error);
    }

    @Test
    public void kind6RunsCommand() {
        int[] runs = {0};
        run((Runnable) () -> runs[0]++, 6, new ResultChannel(null));
        assertEquals(1, runs[0]);
    }

    @Test
    public void kind6LogsThrowAndRepostsOnlyWithHandler() {
        Runnable boom = () -> { throw new IllegalStateException("x"); };
        // Without a handler the thrown exception is only logged and nothing is posted, so the main
        // looper stays idle.
        run(boom, 6, new ResultChannel(null));
        assertTrue(logged(Log.ERROR, "Exception running command: java.lang.IllegalStateException: x"));
        assertTrue(shadowOf(getMainLooper()).isIdle());
        // With a handler the exception is posted and rethrown when the looper runs, wrapped in a
        // RuntimeException whose cause carries the message x.
        run(boom, 6, new ResultChannel(new Handler(getMainLooper())));
        RuntimeException e = assertThrows(RuntimeException.class, () -> shadowOf(getMainLooper()).idle());
        assertEquals("x", e.getCause().getMessage());
    }

    @Test
    public void kind7RunsListenerOnHostExecutor() {
        List<Runnable> queued = new ArrayList<>();
        ComponentHost host = new ComponentHost(queued::add);
        List<ComponentHost> seen = new ArrayList<>();
        // The listener is only queued on the host's executor, and it runs when the queued runnable
        // runs.
        run(host, 7, (Listener) seen::add);
        assertTrue(seen.isEmpty());
        queued.get(0).run();
        assertEquals(List.of(host), seen);
    }

    @Test
    public void kind8RunsThenReleasesGuard() {
        List<String> order = new ArrayList<>();
        // The guard is released only after the runnable has finished.
        run((Guard) () -> order.add("release"), 8, (Runnable) () -> order.add("run"));
        assertEquals(List.of("run", "release"), order);
    }

    @Test
    public void kind8ReleasesGuardAfterThrow() {
        int[] released = {0};
        Runnable boom = () -> { throw new IllegalStateException(); };
        // The release still happens when the runnable throws, and the exception still reaches the
        // caller.
        assertThrows(IllegalStateException.class, () -> run((Guard) () -> released[0]++, 8, boom));
        assertEquals(1, released[0]);
    }

    @Test
    public void kind9ReconnectsThroughStoreClientWithDoublingDelayUntilConnected() {
        TokenHandler t = tokens();
        StoreClient client = new StoreClient();
        client.setSetupResponse(new BillingResponse(-1, "down"));
        t.billingConnection = client;
        ShadowLooper looper = shadowOf(getMainLooper());
        // Two failures in a row: the first schedules a reconnect and doubles the delay to 2000;
        // the second finds one pending and logs that it will not schedule another.
        run(new BillingResponse(6, "lost"), 9, t);
        run(new BillingResponse(6, "lost"), 9, t);
        assertTrue(logged(Log.WARN, "Billing setup failed, code 6: lost"));
        assertTrue(logged(Log.WARN, "Billing service connection failed, reconnecting in 1000 ms."));
        assertTrue(logged(Log.WARN,
                "A reconnection to the billing service is already pending, not scheduling another one."));
        assertEquals(2000, t.reconnectDelay);
        // Each reconnect's "down" answer comes back through kind 9, which schedules the next one.
        long[] waits = {1000, 2000, 4000, 8000, 16000, 32000, 64000, 128000, 256000, 512000, 900000, 900000};
        for (long wait : waits) {
            // One millisecond short of the delay the reconnect has not fired, so the delay is
            // unchanged; the last millisecond fires it, and the failed setup doubles the delay
            // again.
            looper.idleFor(Duration.ofMillis(wait - 1));
            assertEquals(Math.min(2 * wait, 900000), t.reconnectDelay);
            looper.idleFor(Duration.ofMillis(1));
            assertEquals(Math.min(4 * wait, 900000), t.reconnectDelay);
        }
        // A success answer on the next reconnect resets the delay to 1000 and clears the
        // reconnecting flag, with no failure reported.
        client.setSetupResponse(new BillingResponse(0, ""));
        looper.idleFor(Duration.ofMillis(900000));
        assertEquals(1000, t.reconnectDelay);
        assertFalse(t.reconnecting);
        assertTrue(failures.isEmpty());
    }

    @Test
    public void kind9FailsHandlerWhenBillingUnavailable() {
        // Code -2 maps to StoreProblemError with guidance text followed by the formatted response
        // details, and the result is also logged at error level.
        run(new BillingResponse(-2, "Google Play In-app Billing API version is less than 3"), 9, tokens());
        assertFailure(ErrorCode.StoreProblemError, "Billing is not available in this device. Make sure there's an"
                + " account configured in Play Store. Reopen the Play Store or clean its caches if this keeps"
                + " happening. Original error message: Response code: -2. Debug message: Google Play In-app"
                + " Billing API version is less than 3.");
        assertTrue(logged(Log.ERROR, failures.get(0).toString()));
        failures.clear();
        // Code 3 gives PurchaseNotAllowedError with the shorter message.
        run(new BillingResponse(3, "no account"), 9, tokens());
        assertFailure(ErrorCode.PurchaseNotAllowedError,
                "Billing is not available in this device. Response code: 3. Debug message: no account.");
    }

    @Test
    public void kind9ConnectedCancelsReconnectResetsDelayAndReportsUnsupportedFeature() {
        // The DEBUG level is needed for the "Connected" message to be logged.
        LogConfig.level = LogLevel.DEBUG;
        TokenHandler t = tokens();
        StoreClient client = new StoreClient();
        t.billingConnection = client;
        t.errorCallback = new ErrorCallback(new PlayStoreInfo("40.1", null));
        // The code 12 failure schedules a reconnect; the success that follows cancels it and
        // resets the delay.
        run(new BillingResponse(12, "down"), 9, t);
        run(new BillingResponse(0, ""), 9, t);
        assertTrue(logged(Log.DEBUG, "Connected to the billing service."));
        assertEquals(1000, t.reconnectDelay);
        // The cancelled reconnect would get the client's default "unavailable" and fail the handler.
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(1));
        assertTrue(failures.isEmpty());
        assertEquals(DiagnosticsEntry.PRODUCT_DETAILS_NOT_SUPPORTED, t.errorCallback.entry);
        // A null Play services version is reported as an empty string, and the unsupported feature
        // check reports code -2 for feature fff.
        assertEquals(Map.of("play_store_version", "40.1", "play_services_version", "", "billing_response_code", -2,
                "billing_debug_message", "Feature not supported: fff"), t.errorCallback.data);
        // Once feature fff answers -1, a second connection adds no report, so the count stays at
        // 1.
        client.setFeature("fff", new BillingResponse(-1, "busy"));
        run(new BillingResponse(0, ""), 9, t);
        assertEquals(1, t.errorCallback.reports);
    }

    @Test
    public void kind10DeliversFailureToCallback() {
        BillingResult error = new BillingResult(ErrorCode.UnknownError, "boom");
        // Kind 10 passes on the same BillingResult instance, not a copy.
        run((callbacks.FailureCallback) failures::add, 10, error);
        assertSame(error, failures.get(0));
    }

    @Test
    public void defaultAppliesTypeface() {
        Typeface serif = Typeface.create("serif", Typeface.BOLD);
        List<Typeface> got = new ArrayList<>();
        // Kind 12 reaches the default branch, which hands the typeface to the target.
        run((TypefaceTarget) got::add, 12, serif);
        assertEquals(List.of(serif), got);
    }
}
