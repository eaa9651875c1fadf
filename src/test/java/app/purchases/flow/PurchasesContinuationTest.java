/*
 * Robolectric tests for PurchasesContinuation, one invokable object whose integer label picks what
 * invoke does with the owner and payload it was built with and the value it is given. Most tests
 * use run to pass an explicit label; some use two- or three-argument constructors instead. Each
 * test builds fakes, invokes once and checks the fake's state, the values passed to callbacks
 * (collected in got) or the ShadowLog lines under a tag. got, cb, sink, e, ci and backend are
 * rebuilt per test, while LogConfig.level is static and is reset after each test.
 */
package app.purchases.flow;

import static app.purchases.impl.ProductType.*;
import static app.purchases.model.PurchaseSource.*;
import static app.purchases.model.PurchaseState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.backup.BackupManager;
import android.os.Handler;
import android.os.Looper;
import app.purchases.billing.BillingHelper;
import app.purchases.callbacks.*;
import app.purchases.common.DateFormatter;
import app.purchases.errors.*;
import app.purchases.guards.CallbackGuard;
import app.purchases.hybrid.PurchaseListener;
import app.purchases.identifiers.*;
import app.purchases.identity.IdentityManager;
import app.purchases.impl.*;
import app.purchases.model.*;
import app.purchases.placements.*;
import app.purchases.receipts.*;
import app.purchases.records.*;
import app.purchases.sessions.*;
import app.purchases.sources.ActivePurchasesSource;
import app.purchases.store.*;
import app.purchases.tasks.ResultCache;
import backend.PurchasesBackend;
import billingapi.*;
import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.android.billingclient.api.Purchase;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import play.TokenHandler;

@RunWith(RobolectricTestRunner.class)
public class PurchasesContinuationTest {
    static final String ERR = "[Purchases] - ERROR";
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000.
     */
    static final long DAY = 86_400_000L;
    final List<Object> got = new ArrayList<>();
    /**
     * cb and sink both append to got; sink is for constructors that need the Kotlin lambda base
     * class.
     */
    final Function1 cb = got::add;
    final Sink sink = new Sink();
    final BillingResult e = new BillingResult(ErrorCode.StoreProblemError, "down");
    final CustomerInfo ci = new CustomerInfo("u1");
    final PurchasesBackend backend = new PurchasesBackend();

    // Some constructors cast the callback to the lambda base class.
    class Sink extends Lambda implements Function1 {
        /**
         * The 1 passed to the Lambda base class is the function's arity.
         */
        Sink() { super(1); }
        /**
         * Returns Unit because Kotlin function types return a value.
         */
        public Object invoke(Object v) { got.add(v); return Unit.INSTANCE; }
    }

    /**
     * label14 raises the level to DEBUG, so it is put back to INFO for later tests.
     */
    @After public void resetLogLevel() { LogConfig.level = LogLevel.INFO; }

    /**
     * Builds a continuation with the given label and invokes it once, returning whatever invoke
     * returns.
     */
    static Object run(Object owner, int label, Object payload, Object value) {
        return new PurchasesContinuation(owner, label, payload).invoke(value);
    }

    static StoreTransaction tx(String order, String token, ProductType type, PurchaseState st, PurchaseSource src,
            String... ids) {
        // Fixed fields feed later assertions: purchase time 1000 ms, original JSON "{}", signature
        // "sig" and store user id "su".
        return new StoreTransaction(order, List.of(ids), type, 1000L, token, st, "{}", "sig", "su", src);
    }

    static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) {
            out.add(i.msg);
        }
        return out;
    }

    PurchasesImpl impl() {
        PurchasesImpl p = new PurchasesImpl(new StateProvider(), new UserManager("u1"), new IdentityManager(),
                new CustomerInfoFetcher(backend), new OfferingsFetcher(backend),
                new BackupManager(RuntimeEnvironment.getApplication()));
        // Starting state: customer info ci, one purchase callback under "t", app in background,
        // not first time in foreground.
        p.stateProvider.state = new CustomerInfoState(ci, Map.of("t", cb), true, false);
        return p;
    }

    @Test public void label0RemovesPostedCallback() {
        F4.HandlerContext d = new F4.HandlerContext();
        d.handler = new Handler(Looper.getMainLooper());
        B.PostedRunnable r = new B.PostedRunnable() { public void run() {} };
        d.handler.postDelayed(r, 100);
        // The payload is the posted runnable, and after invoke the handler no longer holds it.
        run(d, 0, r, null);
        assertFalse(d.handler.hasCallbacks(r));
    }

    @Test public void label1FailsEveryQueuedUpdateWithTheCause() {
        for (Throwable cause : new Throwable[] {new IllegalStateException("x"), null}) {
            G4.BufferedChannel ch = new G4.BufferedChannel();
            List<Throwable> acks = new ArrayList<>(), closed = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                // Three queued updates, each recording the cause it is failed with.
                ch.send(new K.UpdateMessage(s -> acks.add(s.cause)));
            }
            run((K.CompletionHandler) closed::add, 1, new SessionHolder(ch), cause);
            // Arrays.asList allows the null cause, which List.of would reject; the completion
            // handler gets the cause once.
            assertEquals(Arrays.asList(cause), closed);
            assertEquals(3, acks.size());
            for (Throwable a : acks) {
                if (cause != null) {
                    assertSame(cause, a);
                } else {
                    // A null cause fails each queued update with a CancellationException.
                    assertTrue(a instanceof CancellationException);
                }
            }
        }
    }

    @Test public void label2StoresIdentifiersForUser() {
        DeviceIdentifierStore st = new DeviceIdentifierStore(new IdentifierCounter(1));
        run(st, 2, "u1", Map.of("adId", "a"));
        assertEquals(Map.of("adId", "a"), st.attributesByUser.get("u1"));
    }

    @Test public void label3ForwardsIdentifiersAndCountsDown() {
        DeviceIdentifierStore st = new DeviceIdentifierStore(new IdentifierCounter(2));
        new PurchasesContinuation(sink, st).invoke(Map.of("adId", "a"));
        assertEquals(List.of(Map.of("adId", "a")), got);
        // The counter drops from 2 to 1 after the map is forwarded.
        assertEquals(1, ((IdentifierCounter) st.counter).count);
    }

    @Test public void label4HandsCapturedErrorToCallback() {
        // The error captured at construction goes to the callback, not the invoked value.
        run(cb, 4, e, new BillingResult(ErrorCode.UnknownError, "other"));
        assertSame(e, ((PurchasesErrorWrapper) got.get(0)).error);
    }

    @Test public void label5UpdatesThenForwardsCustomerInfo() {
        CustomerInfoFetcher fetcher = new CustomerInfoFetcher(backend);
        new PurchasesContinuation(new SessionState(new CustomerInfoUpdater(fetcher)), sink).invoke(ci);
        // The update cached ci for "u1", so this fetch answers from the cache without a backend
        // request; got holds ci twice, once forwarded and once fetched.
        fetcher.fetch("u1", FetchReason.FETCH_CURRENT, false, false, true, new ErrorDispatcher(cb, cb));
        assertEquals(List.of(ci, ci), got);
        assertEquals(List.of(), backend.requests);
    }

    @Test public void label6TellsPurchaseCallbackTransactionAndInfo() {
        StoreTransaction t = tx("o1", "t1", INAPP, PURCHASED, GOOGLE_PURCHASE, "p1");
        run((Function2) (a, b) -> got.addAll(List.of(a, b)), 6, t, ci);
        assertEquals(List.of(t, ci), got);
    }

    @Test public void label7KeepsAndForwardsCountryCode() {
        PurchasesImpl p = impl();
        // The country code is kept on the impl and then passed to the success callback.
        run(p, 7, new ErrorDispatcher(cb, null), "US");
        assertEquals("US", p.countryCode);
        assertEquals(List.of("US"), got);
    }

    @Test public void label8DispatchesErrorOrResetsAndRefreshes() {
        PurchasesImpl p = impl();
        backend.answers.put("/subscribers/u1", ci);
        // A non-null error goes only to the error callback and makes no backend request.
        run(new ErrorDispatcher(cb, cb), 8, p, e);
        assertEquals(List.of(e), got);
        assertEquals(List.of(), backend.requests);
        got.clear();
        // A null error resets state: callbacks cleared, user and background flags kept, an
        // identity change recorded, and a refresh fetching customer info, then offerings.
        run(new ErrorDispatcher(cb, cb), 8, p, null);
        CustomerInfoState s = p.stateProvider.state;
        assertEquals("u1 {} true false", s.customerInfo.appUserId + " " + s.purchaseCallbacks + " " + s.appInBackground
                + " " + s.firstTimeInForeground);
        IdentityManager id = p.identityManager;
        assertEquals("u1 IdentityChange true false 1",
                id.appUserId + " " + id.fetchContext + " " + id.appInBackground + " " + id.forced + " " + id.refreshCount);
        assertEquals(List.of("/subscribers/u1 {fetch_reason=FETCH_CURRENT, app_in_background=true, first_fetch=false}",
                "/subscribers/u1/offerings {app_in_background=true}"), backend.requests);
        assertEquals(List.of(ci), got);
        // The reset also tells BackupManager the data changed, once.
        assertEquals(1, shadowOf(p.backupManager).getDataChangedCount());
    }

    @Test public void label9LogsClearsRefreshesAndDispatches() {
        PurchasesImpl p = impl();
        p.customerInfoFetcher.cache.put("u1", ci);
        // The error is logged with its code and message, state loses its customer info and
        // callbacks, the fetcher's cache is emptied, and the handler gets e.
        run(p, 9, (ErrorHandler) got::add, e);
        CustomerInfoState s = p.stateProvider.state;
        assertEquals("null {} true", s.customerInfo + " " + s.purchaseCallbacks + " " + s.appInBackground);
        assertTrue(p.customerInfoFetcher.cache.isEmpty());
        assertEquals(List.of(e), got);
        assertEquals(List.of("Purchase failed with store error StoreProblemError: down"), logs(ERR));
    }

    @Test public void label10RunsErrorCallbackOnMainThread() throws Exception {
        PurchasesImpl p = impl();
        // Invoking from another thread posts the callback to the main looper, so nothing is
        // received until the main looper idles.
        Thread t = new Thread(() -> run(p, 10, (ErrorDelegate) got::add, e));
        t.start();
        t.join();
        assertEquals(List.of(), got);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(e), got);
    }

    @Test public void label11MapsSequence() {
        SessionHolder h = new SessionHolder(null);
        h.sessions.put(1, "s1");
        // The sequence is mapped through the sessions map: id 1 gives "s1", and the unknown id 2
        // gives null.
        new PurchasesContinuation(sink, h).invoke(CollectionsKt.asSequence(List.of(1, 2)));
        assertEquals(Arrays.asList("s1", null), SequencesKt.toList((Sequence) got.get(0)));
    }

    @Test public void label12FailsEveryWaiterOfKey() {
        ReceiptCache rc = new ReceiptCache();
        Map<Object, Object> pending = (Map) rc.pendingRequests;
        // Two waiters for key r1 and one for r2.
        pending.put(List.of("r1"), List.of(new Pair(null, cb), new Pair(null, cb)));
        pending.put(List.of("r2"), List.of(new Pair(null, cb)));
        run(rc, 12, List.of("r1"), e);
        assertEquals(List.of(e, e), got);
        // Both r1 waiters get e and r1 is removed, while r2 is left untouched.
        assertEquals(Set.of(List.of("r2")), pending.keySet());
    }

    @Test public void label13SendsFulfillmentOrLogsError() {
        // A no-op listener proxy registered with PurchasingService, so the service accepts the
        // fulfillment call.
        PurchasingService.registerListener(RuntimeEnvironment.getApplication(), (PurchasingListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {PurchasingListener.class}, (o, m, a) -> null));
        ReceiptProcessor rp = new ReceiptProcessor(new FulfillmentNotifier());
        StoreTransaction t = tx(null, "receipt-1", INAPP, PURCHASED, AMAZON_PURCHASE, "p1");
        // With no error the fulfillment is sent; with an error only the error's toString is
        // logged.
        run(rp, 13, t, null);
        run(rp, 13, t, e);
        // The SDK logs each fulfillment it is handed; binding to the store then fails in the background.
        assertEquals(1, Collections.frequency(logs("Kiwi"), "Appstore SDK - Production Mode: d: sendNotifyFulfillment"));
        assertEquals(List.of(e.toString()), logs(ERR));
    }

    @Test public void label14LogsStoredUserIdAndResumes() {
        LogConfig.level = LogLevel.DEBUG;
        E4.CancellableContinuation k = new E4.CancellableContinuation();
        // Returns Unit and resumes k with Unit; the DEBUG line is written only because the level
        // was raised.
        assertSame(Unit.INSTANCE, run(k, 14, "u1", 1));
        assertSame(Unit.INSTANCE, k.result);
        assertEquals(List.of("Block store: User ID: u1 stored in Block store."), logs("[Purchases] - DEBUG"));
    }

    @Test public void label15HandsErrorToBillingHelper() {
        BillingHelper bh = new BillingHelper();
        run(bh, 15, cb, e);
        // The helper records the error and then hands it to the callback.
        assertSame(e, bh.lastError);
        assertEquals(List.of(e), got);
    }

    @Test public void label16LogsOfflineErrorAndCallsBothCallbacks() {
        run(new ResultCache(x -> got.add("cache")), 16, (ErrorReporter) got::add, e);
        // The cache's callback runs before the error reporter, and the original error is logged
        // along with it.
        assertEquals(List.of("cache", e), got);
        assertEquals(List.of("Error computing offline CustomerInfo. Will return original error. Creation error: " + e),
                logs(ERR));
    }

    List<String> records(PurchaseCallbacks callbacks, StoreTransaction... ts) {
        // LinkedHashMap keeps insertion order, so records come out in the order of the
        // transactions given.
        Map<String, Object> byToken = new LinkedHashMap<>();
        for (StoreTransaction t : ts) {
            byToken.put(t.purchaseToken, t);
        }
        new PurchasesContinuation(got::add, new ActivePurchasesSource(), callbacks).invoke(byToken);
        List<String> out = new ArrayList<>();
        for (Object o : (List<?>) got.get(0)) {
            PurchaseRecord r = (PurchaseRecord) o;
            // Each record is formatted as token, product id, offering id, entitlements.
            out.add(r.transaction.purchaseToken + " " + r.productId + " " + r.offeringId + " " + r.entitlements);
        }
        return out;
    }

    @Test public void label17TurnsActivePurchasesIntoRecords() {
        // Taken before the call, so with the bound read after it, the expiration must fall within
        // one day after the call.
        long from = System.currentTimeMillis() + DAY;
        assertEquals(List.of("t1 p1 off [pro]"), records(new PurchaseCallbacks(Map.of("p1", new ProductInfo("off",
                List.of("pro")))), tx("o1", "t1", SUBS, PURCHASED, GOOGLE_PURCHASE, "p1")));
        long at = ((PurchaseRecord) ((List<?>) got.get(0)).get(0)).expirationDate.getTime();
        assertTrue(at >= from && at <= System.currentTimeMillis() + DAY);
    }

    @Test public void label17LeavesPendingOutAndRecordsUnknownProducts() {
        // Pending t2 is left out; t3 has two products, giving one record each, with a null
        // offering and no entitlements since neither product is known.
        assertEquals(List.of("t3 p2 null []", "t3 p3 null []"), records(new PurchaseCallbacks(Map.of()),
                tx(null, "t2", SUBS, PENDING, GOOGLE_PURCHASE, "p1"), tx(null, "t3", INAPP, PURCHASED, GOOGLE_PURCHASE, "p2", "p3")));
        // The in-app purchase has no expiration date.
        assertNull(((PurchaseRecord) ((List<?>) got.get(0)).get(0)).expirationDate);
    }

    @Test public void label18ClearsSameRegistration() {
        CallbackGuard g = new CallbackGuard();
        g.registration = new E4.DisposableHandle();
        // The registration is cleared because the payload is the same handle.
        run(g, 18, g.registration, null);
        assertNull(g.registration);
    }

    @Test public void label18KeepsNewerRegistration() {
        CallbackGuard g = new CallbackGuard();
        E4.DisposableHandle newer = new E4.DisposableHandle();
        g.registration = newer;
        // A different handle leaves the newer registration in place, whatever the invoked value.
        run(g, 18, new E4.DisposableHandle(), new CancellationException());
        assertSame(newer, g.registration);
    }

    @Test public void label19CachesTokenStoreUserId() {
        TokenHandler th = new TokenHandler(null);
        run(th, 19, tx("o1", "t1", INAPP, PURCHASED, AMAZON_PURCHASE, "p1"), "tok");
        // The token maps to the transaction's store user id, "su".
        assertEquals("su", th.tokenCache.get("tok"));
    }

    @Test public void label20MapsStorePurchaseToTransaction() {
        // Purchase state 2 becomes PENDING; the type comes from the invoked value, and the source
        // is GOOGLE_PURCHASE.
        run((ProductCallback) got::add, 20, new Purchase("o1", "t1", List.of("p1"), 5L, 2, "{}", "sig"), SUBS);
        StoreTransaction t = (StoreTransaction) got.get(0);
        assertEquals("o1 t1 [p1] SUBS PENDING 5 GOOGLE_PURCHASE", t.orderId + " " + t.purchaseToken + " " + t.productIds
                + " " + t.type + " " + t.purchaseState + " " + t.purchaseTime + " " + t.source);
    }

    @Test public void label21LaunchesFlowAndLogsFailedResult() {
        StoreClient c = new StoreClient();
        v0.BillingFlowParams params = new v0.BillingFlowParams();
        run(null, 21, params, c);
        // The flow is launched with the same params object.
        assertSame(params, c.lastLaunch);
        c.setLaunchResponse(new BillingResponse(0, "ok"));
        run(null, 21, params, c);
        // Over both launches only one ERROR line appears, and it carries code 1.
        assertEquals(List.of("Failed to launch the billing flow, code 1: Purchase flow not completed"), logs(ERR));
    }

    @Test public void label22JoinsPurchaseLists() {
        new PurchasesContinuation(sink, List.of("s")).invoke(List.of("i"));
        // The payload's list comes before the invoked list.
        assertEquals(List.of(List.of("s", "i")), got);
    }

    boolean hasToken(String token, StoreTransaction... ts) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (StoreTransaction t : ts) {
            // Keys get a "#" suffix, so a match must come from each transaction's token, not from
            // the map key.
            m.put(t.purchaseToken + "#", t);
        }
        got.clear();
        new PurchasesContinuation(token, sink).invoke(m);
        return (Boolean) got.get(0);
    }

    @Test public void label23FindsTokenAmongPurchases() {
        assertTrue(hasToken("t2", tx("o1", "t1", INAPP, PURCHASED, GOOGLE_PURCHASE, "p1"),
                tx("o2", "t2", INAPP, PURCHASED, GOOGLE_PURCHASE, "p2")));
    }

    @Test public void label23FalseForEmptyOrOtherTokens() {
        assertFalse(hasToken("t2"));
        assertFalse(hasToken("t2", tx("o1", "t1", INAPP, PURCHASED, GOOGLE_PURCHASE, "p1")));
    }

    @Test public void label24QueriesPurchasesByType() {
        StoreClient c = new StoreClient();
        c.setPurchases("subs", new BillingResponse(0, "ok"), List.of(new Purchase("o1", "t1", List.of("p1"), 5L, 1, "{}", "s"),
                new Purchase("o2", "t2", List.of("p2"), 5L, 1, "{}", "s")));
        // Of the two subscriptions the store returns, only p1 is asked for, so one transaction
        // comes back, typed SUBS.
        run(new ProductFetcher(new ProductQuery(SUBS), sink, cb), 24, Set.of("p1"), c);
        Collection<?> ts = ((Map<?, ?>) got.get(0)).values();
        StoreTransaction t = (StoreTransaction) ts.iterator().next();
        assertEquals("1 t1 SUBS", ts.size() + " " + t.purchaseToken + " " + t.type);
    }

    @Test public void label24TurnsStoreProblemIntoError() {
        // UNKNOWN is queried as "inapp".
        StoreClient c = new StoreClient();
        c.setPurchases("inapp", new BillingResponse(6, "service error"), List.of());
        run(new ProductFetcher(new ProductQuery(UNKNOWN), sink, cb), 24, Set.of(), c);
        BillingResult r = (BillingResult) got.get(0);
        // Response code 6 becomes StoreProblemError, with the queried type and the store's answer
        // in the message.
        assertEquals(ErrorCode.StoreProblemError, r.code);
        assertEquals("Error querying inapp purchases: Store client answered 6 service error", r.message);
    }

    @Test public void label25MergesMapsForFetcher() {
        run(new ProductFetcher(null, null, cb), 25, Map.of("a", 1, "b", 2), Map.of("b", 3));
        // Where keys clash, the invoked map's value wins: b becomes 3.
        assertEquals(List.of(Map.of("a", 1, "b", 3)), got);
    }

    String place(OfferingsResponse placements) throws Exception {
        ResultHolder h = new ResultHolder();
        Offering main = new Offering("main", null, null), fb = new Offering("fb", null, null);
        // Placement "home" with targeting "tg" is resolved against offerings main and fb.
        run("home", 26, new PlacementHelper(h), new OfferingsResult(Map.of("main", main, "fb", fb), main, placements, "tg"));
        // The offering loads on the scope's one thread: a task queued behind it runs once it is done.
        ((ExecutorService) DateFormatter.scope).submit(() -> { }).get();
        // The holder must be completed, even when the value is null.
        assertTrue(h.completed);
        Offering o = (Offering) h.value;
        return o == null ? null : o.identifier + " " + o.placementId + " " + o.targeting;
    }

    @Test public void label26LoadsOfferingOfPlacement() throws Exception {
        assertEquals("main home tg", place(new OfferingsResponse(Map.of("home", "main"), "fb")));
    }

    @Test public void label26PlacementFallbackRules() throws Exception {
        // A placement mapped to an offering that doesn't exist gives null, not the fallback; an
        // unmapped placement uses fallback fb; null placements give null.
        assertNull(place(new OfferingsResponse(Map.of("home", "gone"), "fb")));
        assertEquals("fb home tg", place(new OfferingsResponse(Map.of("other", "main"), "fb")));
        assertNull(place(null));
    }

    Map<?, ?> emitted(StoreTransaction t) {
        got.clear();
        run((PurchaseListener) got::add, 27, t, Map.of("id", "u1"));
        return (Map<?, ?>) got.get(0);
    }

    @Test public void label27EmitsPurchaseResultMap() {
        Map<String, Object> txMap = Map.of("transactionIdentifier", "o1", "productIdentifier", "p1",
                "purchaseDateMillis", 1000L, "purchaseDate", "1970-01-01T00:00:01.000Z", "purchaseToken", "t1",
                "originalJson", "{}", "signature", "sig");
        // Only the first product id is used, and 1000 ms is formatted as an ISO UTC date.
        assertEquals(Map.of("productIdentifier", "p1", "customerInfo", Map.of("id", "u1"), "transaction", txMap),
                emitted(tx("o1", "t1", INAPP, PURCHASED, GOOGLE_PURCHASE, "p1", "p2")));
    }

    @Test public void label27TransactionIdFallsBackToTokenForAmazonOnly() {
        // With no order id, the token fills in for Amazon purchases only; Google purchases give
        // null.
        assertEquals("t1", ((Map<?, ?>) emitted(tx(null, "t1", INAPP, PURCHASED, AMAZON_PURCHASE, "p1")).get("transaction"))
                .get("transactionIdentifier"));
        assertNull(((Map<?, ?>) emitted(tx(null, "t1", INAPP, PURCHASED, GOOGLE_PURCHASE, "p1")).get("transaction"))
                .get("transactionIdentifier"));
    }

    @Test public void defaultEmitsResultNameWithCustomerInfo() {
        // A label with no case of its own sends the result's name with the customer info.
        run((PurchaseListener) got::add, 99, ResultData.RESTORED, Map.of("id", "u1"));
        assertEquals(List.of(Map.of("result", "RESTORED", "customerInfo", Map.of("id", "u1"))), got);
    }
}
