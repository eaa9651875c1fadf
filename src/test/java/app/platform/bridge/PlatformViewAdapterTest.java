/*
 * Robolectric tests for PlatformViewAdapter, which wraps a different delegate depending on which
 * constructor it is given: a block-store client, a purchases helper, a menu handler, a cascading
 * popup, a cipher factory, a count, envelope bytes, a purchase listener, a platform views
 * controller or a text input plugin. Each test builds one adapter, calls the forwarding method and
 * checks the delegate's visible effect, captured callback arguments or ShadowLog lines. Instance
 * fields are rebuilt for every test, but CountingImm.restarts and AdIdClient are static, so tests
 * reset them. Security providers registered by one test are removed in a finally block.
 */
package app.platform.bridge;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import adid.AdIdClient;
import adid.AdIdInfo;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import app.purchases.flow.PurchasesContinuation;
import app.purchases.identifiers.*;
import app.purchases.impl.*;
import autofill.SessionHolder;
import blockstore.*;
import blockstoredata.StoreBytesData;
import channels.*;
import crypto.CipherFactory;
import envelope.EnvelopeException;
import io.flutter.plugin.editing.ListenableEditingState;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugin.platform.PlatformViewWrapper;
import io.flutter.plugin.platform.VirtualDisplayController;
import java.security.Provider;
import java.security.Security;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import listeners.TaskCompletion;
import menu.*;
import org.bouncycastle.asn1.*;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;
import support.PurchaseListener;
import util.RecipientStore;
import widget.ActionMenuHandler;

/**
 * The class-level config installs CountingImm for every test, so each restartInput call on the
 * input method manager goes through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlatformViewAdapterTest.CountingImm.class)
public class PlatformViewAdapterTest {
    @Implements(InputMethodManager.class)
    public static class CountingImm extends ShadowInputMethodManager {
        /**
         * Static, so the count carries over between tests; each test that reads it sets it to zero
         * first.
         */
        static int restarts;

        @Implementation
        @Override
        protected void restartInput(View view) {
            restarts++;
        }
    }

    /**
     * AdIdClient holds its info statically, so this clears it after each test to keep a value set
     * by one test from being seen by the next.
     */
    @After
    public void resetAdId() {
        AdIdClient.setInfo(null);
    }

    /**
     * Keeps only the message text of entries logged under the tag, in logging order, so whole
     * lists can be compared with assertEquals.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void blockStoreAcceptStoresBytesAndCompletes() {
        BlockstoreService svc = new BlockstoreService();
        TaskCompletion done = new TaskCompletion();
        byte[] bytes = {1, 2, 3};
        // The adapter is built from the client and the data, then handed the service client and
        // the completion to accept.
        new PlatformViewAdapter(new BlockstoreClientImpl(), new StoreBytesData(bytes, "key"))
                .accept(new BlockstoreServiceClient(svc), done);
        // The bytes are stored under the key given in StoreBytesData, and the completion result is
        // 3, the array's length.
        assertArrayEquals(bytes, svc.stored.get("key"));
        assertEquals(3, done.getResult());
    }

    @Test
    public void attachToContextStoresAndForwardsDeviceIdentifiers() {
        AdIdClient.setInfo(new AdIdInfo("ad-1", false));
        // Passing Runnable::run as the executor runs the work on the calling thread, so the
        // identifiers are stored before attachToContext returns.
        PlatformViewAdapter adapter = new PlatformViewAdapter(new ProviderHelper(Runnable::run));
        // With limit-tracking off, the ad id is sent as "$gpsAdId"; the other two keys carry the
        // string "true".
        Map expected = Map.of("$gpsAdId", "ad-1", "$ip", "true", "$deviceVersion", "true");
        DeviceIdentifierStore store = new DeviceIdentifierStore(new IdentifierCounter(1));
        adapter.attachToContext(getApplication(), new PurchasesContinuation(store, 2, "user"));
        assertEquals(expected, store.attributesByUser.get("user"));

        DeviceIdentifierStore counted = new DeviceIdentifierStore(new IdentifierCounter(1));
        // Wrapping the label-2 continuation in an outer one built with the same store both stores
        // the map for "u3" and counts the counter down from 1 to 0.
        adapter.attachToContext(getApplication(),
                new PurchasesContinuation(new PurchasesContinuation(counted, 2, "u3"), counted));
        assertEquals(expected, counted.attributesByUser.get("u3"));
        assertEquals(0, ((IdentifierCounter) counted.counter).count);
    }

    @Test
    public void fetchInstallIdBranches() {
        AdIdClient.setInfo(new AdIdInfo("ad-1", false));
        assertEquals("ad-1", PlatformViewAdapter.fetchInstallId(getApplication()));
        AdIdClient.setInfo(new AdIdInfo("ad-1", true));
        // A limit-tracking flag of true gives null without any WARN line.
        assertNull(PlatformViewAdapter.fetchInstallId(getApplication()));
        assertEquals(List.of(), logs("[Purchases] - WARN"));

        AdIdClient.setInfo(new AdIdInfo("00000000-0000-0000-0000-000000000000", false));
        assertNull(PlatformViewAdapter.fetchInstallId(getApplication()));
        // Logs pile up within a test, so this list holding one line shows that only the zeroed id
        // produced a warning.
        assertEquals(List.of("The advertising id is all zeros, so it is not sent."), logs("[Purchases] - WARN"));

        // A failure from AdIdClient also gives null, and the exception's message is appended to
        // the ERROR line.
        AdIdClient.setFailure(new TimeoutException("slow"));
        assertNull(PlatformViewAdapter.fetchInstallId(getApplication()));
        assertEquals(List.of("Timed out getting the advertising id: slow"), logs("[Purchases] - ERROR"));
    }

    /**
     * Collects the arguments the menu callback receives, in call order.
     */
    private final List<Object> told = new ArrayList<>();
    private final Menu root = new Menu(null);
    private final SubMenuModel sub = new SubMenuModel(root, "item");
    /**
     * The callback answers true to every focus question, so any false from the adapter comes from
     * the handler itself.
     */
    private final PlatformViewAdapter menus = new PlatformViewAdapter(new ActionMenuHandler(root, new MenuCallback() {
        public void onCloseMenu(MenuModel m, boolean all) {
            told.addAll(List.of(m, all));
        }

        public boolean shouldHandleFocus(MenuModel m) {
            return true;
        }
    }));

    @Test
    public void menuCloseClosesRootAndTellsCallback() {
        menus.onCloseMenu(sub, true);
        // Closing a submenu with all=true closes the root menu as well, and the callback gets the
        // same submenu and flag.
        assertTrue(root.closed);
        assertEquals(List.of(sub, true), told);
    }

    @Test
    public void menuFocusIsCallbacksAnswerForSubmenusOnly() {
        // The root gets false even though the callback answers true; only a submenu gets the
        // callback's answer, and with a null callback even a submenu gets false.
        assertFalse(menus.shouldHandleFocus(root));
        assertTrue(menus.shouldHandleFocus(sub));
        assertFalse(new PlatformViewAdapter(new ActionMenuHandler(root, null)).shouldHandleFocus(sub));
    }

    /**
     * Root and sub are shown in that order, and the handler runs on the paused main looper, so
     * idleFor decides exactly when posted work runs.
     */
    private final CascadingPopup popup = new CascadingPopup(new Handler(Looper.getMainLooper()),
            new ArrayList<>(List.of(new ShownMenu(root), new ShownMenu(sub))));

    @Test
    public void hoverClosesNextShownMenuAfter200ms() {
        boolean[] stale = {false};
        // This unrelated post at 50 ms never runs, so scheduling a removal drops earlier posts on
        // the same handler.
        popup.handler.postDelayed(() -> stale[0] = true, 50);
        new PlatformViewAdapter(popup).scheduleViewRemoval(root, new MenuEntry());
        // At 199 ms nothing has run; one more millisecond reaches the 200 ms delay and the next
        // shown menu, sub, closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertFalse(sub.closed || stale[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(sub.closed);
    }

    @Test
    public void hoverRemovalCancelsThatMenusPost() {
        PlatformViewAdapter adapter = new PlatformViewAdapter(popup);
        adapter.scheduleViewRemoval(root, new MenuEntry());
        // Removing the callbacks for root cancels the pending close, so even after 500 ms sub
        // stays open.
        adapter.removeScheduledCallbacks(root, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(sub.closed);
    }

    private static Provider fake(String name, boolean aes) {
        // Provider's constructor is protected, hence the anonymous subclass; the AES entry points
        // at a BouncyCastle class only when aes is true.
        Provider p = new Provider(name, "1", "test") {};
        if (aes) {
            p.put("Cipher.AES", "org.bouncycastle.jcajce.provider.symmetric.AES$ECB");
        }
        // Removing before adding lets a test re-register a name with or without AES; addProvider
        // puts it at the end of the provider list.
        Security.removeProvider(name);
        Security.addProvider(p);
        return p;
    }

    @Test
    public void openSslProviderOrderThenNullFallback() throws Exception {
        PlatformViewAdapter adapter = new PlatformViewAdapter(new CipherFactory("AES/ECB/NoPadding"));
        try {
            Provider android = fake("AndroidOpenSSL", true);
            Provider gms = fake("GmsCore_OpenSSL", true);
            // With both providers offering AES, the GmsCore one is picked over AndroidOpenSSL.
            assertSame(gms, ((Cipher) adapter.getOpenSslProvider()).getProvider());
            fake("GmsCore_OpenSSL", false);
            assertSame(android, ((Cipher) adapter.getOpenSslProvider()).getProvider());
            fake("AndroidOpenSSL", false);
            // When neither named provider has AES, the cipher comes from whatever provider
            // Cipher.getInstance chooses by default.
            assertEquals(Cipher.getInstance("AES/ECB/NoPadding").getProvider(),
                    ((Cipher) adapter.getOpenSslProvider()).getProvider());
        } finally {
            // Unregisters both fakes so later tests see the default provider list.
            Security.removeProvider("AndroidOpenSSL");
            Security.removeProvider("GmsCore_OpenSSL");
        }
    }

    @Test
    public void taskLatchReleasedOnCompleteOrFailure() {
        PlatformViewAdapter completed = new PlatformViewAdapter(0);
        completed.onComplete("r");
        PlatformViewAdapter failed = new PlatformViewAdapter(0);
        failed.onFailure(new Exception("x"));
        // Either callback leaves the latch the adapter holds at a count of zero.
        assertEquals(0, ((CountDownLatch) completed.delegate).getCount());
        assertEquals(0, ((CountDownLatch) failed.delegate).getCount());
    }

    private static DERSequence seq(ASN1Encodable... items) {
        return new DERSequence(items);
    }

    /**
     * A recipient sequence: version 2, an implicitly tagged one-byte key id, an algorithm sequence
     * and an 8-byte encrypted key.
     */
    private static ASN1Encodable recipient(int keyId) {
        return seq(new ASN1Integer(2), new DERTaggedObject(false, 0, new DEROctetString(new byte[] {(byte) keyId})),
                seq(new ASN1ObjectIdentifier("1.2.840.113549.1.1.1")), new DEROctetString(new byte[8]));
    }

    @Test
    public void envelopeWithTwoRecipientsParsesIntoStore() throws Exception {
        // The outer sequence's explicitly tagged body holds a version, a set of two recipients and
        // the content sequence: a type, an algorithm with a 16-byte parameter and implicitly
        // tagged content bytes 7, 8, 9.
        byte[] blob = seq(new ASN1ObjectIdentifier("1.2.840.113549.1.7.3"), new DERTaggedObject(true, 0, seq(
                new ASN1Integer(2), new DERSet(new ASN1Encodable[] {recipient(1), recipient(2)}),
                seq(new ASN1ObjectIdentifier("1.2.840.113549.1.7.1"),
                        seq(new ASN1ObjectIdentifier("2.16.840.1.101.3.4.1.2"), new DEROctetString(new byte[16])),
                        new DERTaggedObject(false, 0, new DEROctetString(new byte[] {7, 8, 9})))))).getEncoded();
        // Parsing happens in the constructor, and the result is a RecipientStore held as the
        // adapter's delegate.
        RecipientStore store = (RecipientStore) new PlatformViewAdapter(blob).delegate;
        assertEquals(2, store.recipients.size());
        assertEquals("2.16.840.1.101.3.4.1.2", store.algorithm.identifier.getAlgorithm().getId());
        assertArrayEquals(new byte[] {7, 8, 9}, store.content.content.bytes);
    }

    @Test
    public void envelopeErrorsNameTheProblem() throws Exception {
        // Empty input, a sequence header that claims 5 bytes but has only 1, a bare integer, and a
        // sequence with only the type and no body.
        byte[][] inputs = {new byte[0], {0x30, 0x05, 0x02}, new ASN1Integer(1).getEncoded(),
                seq(new ASN1ObjectIdentifier("1.2.840.113549.1.7.3")).getEncoded()};
        List<String> messages = new ArrayList<>();
        for (byte[] input : inputs) {
            try {
                new PlatformViewAdapter(input);
                // fail() throws an AssertionError, not an EnvelopeException, so an input that
                // parses would fail the test here.
                fail();
            } catch (EnvelopeException e) {
                messages.add(e.getMessage());
            }
        }
        assertEquals(List.of("No content found.", "IOException reading content.", "Malformed content.",
                "Malformed content."), messages);
    }

    @Test
    public void offeringsAndErrorsReachListenerMapped() {
        PurchaseListener listener = new PurchaseListener();
        PlatformViewAdapter adapter = new PlatformViewAdapter(listener);
        Offering a = new Offering("a", null, null);
        adapter.onOfferingsReceived(new OfferingsResult(Map.of("a", a, "b", new Offering("b", null, null)), a, null, null));
        // The current offering and every offering become maps keyed by identifier.
        assertEquals(Map.of("current", Map.of("identifier", "a"),
                "all", Map.of("a", Map.of("identifier", "a"), "b", Map.of("identifier", "b"))), listener.result);
        adapter.onError(new BillingResult(ErrorCode.NetworkError, "down"));
        // NetworkError maps to code 4, and its readable name is sent beside the store's message.
        assertEquals(Map.of("code", 4, "message", "down", "readableErrorCode", "NetworkError"), listener.result);
    }

    private final PlatformViewsController controller = new PlatformViewsController(getApplication());
    private final PlatformViewAdapter views = new PlatformViewAdapter(controller);

    /**
     * Returns the IllegalStateException's message, or null if the call returns normally; any other
     * exception type propagates.
     */
    private String rejection(Runnable call) {
        try {
            call.run();
            return null;
        } catch (IllegalStateException e) {
            return e.getMessage();
        }
    }

    @Test
    public void platformViewsSetTextureModeAndLogUnknownIds() {
        // No view is registered under id 5, so each call below only logs one "unknown" line, in
        // call order, and none throws.
        views.setTextureMode(true);
        assertTrue(controller.textureMode);
        views.setViewOffset(5, 1, 2);
        views.clearViewFocus(5);
        views.resizePlatformView(new ViewResizeRequest(5, 10, 10), null);
        views.disposePlatformView(5);
        ViewTouch touch = new ViewTouch();
        touch.viewId = 5;
        views.sendTouchEvent(touch);
        assertEquals(List.of("Setting offset for unknown platform view with id: 5",
                "Clearing focus on an unknown view with id: 5", "Resizing unknown platform view with id: 5",
                "Disposing unknown platform view with id: 5", "Sending touch to an unknown view with id: 5"),
                logs("PlatformViewsController"));
    }

    @Test
    public void platformViewsMoveAndTouchKnownViews() {
        FrameLayout engineView = new FrameLayout(getApplication());
        PlatformViewWrapper wrapper = new PlatformViewWrapper(getApplication());
        // The wrapper needs a FrameLayout parent so that its layout params are
        // FrameLayout.LayoutParams.
        engineView.addView(wrapper);
        controller.viewWrappers.put(5, wrapper);
        views.setViewOffset(5, 10, 20);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) wrapper.getLayoutParams();
        // The first offset argument, 10, becomes the top margin and the second, 20, the left
        // margin, each converted to physical pixels.
        assertEquals(controller.toPhysicalPixels(10), params.topMargin);
        assertEquals(controller.toPhysicalPixels(20), params.leftMargin);
        float[] touchedAt = new float[2];
        View embedded = new View(getApplication());
        embedded.setOnTouchListener((v, event) -> {
            touchedAt[0] = event.getX();
            touchedAt[1] = event.getY();
            return true;
        });
        // Id 6 is served by a virtual display, so the touch goes to the embedded view's listener.
        controller.virtualDisplayControllers.put(6, new VirtualDisplayController(embedded));
        controller.motionEventTracker = new PurchaseListener();
        ViewTouch touch = new ViewTouch();
        touch.viewId = 6;
        touch.pointerCount = 1;
        // The two last coordinate values, 10 and 20, reach the view as x and y multiplied by the
        // display density.
        touch.rawPointerCoords = List.of(List.of(0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 10.0, 20.0));
        touch.rawPointerProperties = List.of(List.of(0, MotionEvent.TOOL_TYPE_FINGER));
        touch.downTime = 0L;
        touch.eventTime = 0L;
        touch.action = MotionEvent.ACTION_DOWN;
        views.sendTouchEvent(touch);
        float density = getApplication().getResources().getDisplayMetrics().density;
        assertArrayEquals(new float[] {10 * density, 20 * density}, touchedAt, 0.01f);
        // No log lines means both ids were found.
        assertTrue(logs("PlatformViewsController").isEmpty());
    }

    @Test
    public void layoutDirectionIsZeroOrOneOnly() {
        // Any value other than 0 or 1 throws, and the message includes the view id.
        assertEquals("Trying to set unknown direction value: 2(view id: 5)",
                rejection(() -> views.setViewLayoutDirection(5, 2)));
        views.setViewLayoutDirection(5, 1);
        // Direction 1 is accepted, but view 5 is not registered, so one "unknown" line is logged.
        assertEquals(1, logs("PlatformViewsController").size());
    }

    @Test
    public void createPlatformViewChecksInOrder() {
        Runnable create = () -> views.createPlatformView(new ViewCreationRequest(5, "map"));
        controller.viewWrappers.put(5, new PlatformViewWrapper(getApplication()));
        assertEquals("Trying to create an already created platform view, view id: 5", rejection(create));
        controller.viewWrappers.remove(5);
        assertEquals("Texture registry is null. This means that platform views controller was detached, view id: 5",
                rejection(create));
        controller.textureRegistry = new Object();
        assertEquals("Flutter view is null. This means the platform views controller doesn't have an attached view,"
                + " view id: 5", rejection(create));
        controller.flutterView = new Object();
        assertEquals("Trying to create a platform view of unregistered type: map", rejection(create));
    }

    @Test
    public void hybridCompositionRejectsHcppThenUnregisteredType() {
        Runnable create = () -> views.createHybridCompositionView(new ViewCreationRequest(5, "map"));
        // The HC++ flag is checked before the type lookup, so only when it is false does the
        // unregistered type surface.
        controller.surfaceControlFlag = () -> true;
        assertEquals("Trying to create a Hybrid Composition view with HC++ enabled.", rejection(create));
        controller.surfaceControlFlag = () -> false;
        assertEquals("Trying to create a platform view of unregistered type: map", rejection(create));
    }

    private final TextInputPlugin plugin = new TextInputPlugin(new View(getApplication()));
    private final PlatformViewAdapter text = new PlatformViewAdapter(plugin);

    @Test
    public void startTextInputSetsClientAndRestartsOnce() {
        // Resets the shared restart counter before it is measured below.
        CountingImm.restarts = 0;
        ListenableEditingState old = plugin.editingState;
        old.addEditingStateListener(plugin);
        plugin.lastClientRect = new Rect();
        InputConfiguration config = new InputConfiguration(new SessionHolder(new EditState("hi", 0, 2)));
        text.startTextInput(7, config);
        // Start sets the target kind to 2 with client id 7, keeps the configuration and its
        // autofill, marks a restart pending, and clears the client rect.
        assertEquals(Arrays.asList(2, 7, config, config.autofill, true, null),
                Arrays.asList(plugin.inputTarget.kind, plugin.inputTarget.clientId, plugin.configuration, plugin.autofill,
                        plugin.restartInputPending, plugin.lastClientRect));
        assertEquals("hi", plugin.editingState.text);
        // The new editing state has the plugin as its only listener, and the plugin is removed
        // from the old state.
        assertEquals(List.of(plugin), plugin.editingState.listeners);
        assertTrue(old.listeners.isEmpty());
        text.updateEditingValue(new EditState("hey", -1, -1));
        // Sending the same value twice leads to one restart only, after which none is pending.
        text.updateEditingValue(new EditState("hey", -1, -1));
        assertEquals("hey", plugin.editingState.text);
        assertEquals(1, CountingImm.restarts);
        assertFalse(plugin.restartInputPending);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void editableTransformTruncatesLeftTopAndCeilsRightBottom() {
        // An identity matrix with a translation of -0.75 in x and 10.2 in y, stored in elements 12
        // and 13.
        double[] translate = new double[16];
        translate[0] = translate[5] = translate[10] = translate[15] = 1;
        translate[12] = -0.75;
        translate[13] = 10.2;
        text.setEditableTransform(25.3, 5.1, translate);
        // xhdpi gives a density of 2: left is -1.5, truncated to -1; top is 20.4, truncated to 20;
        // right is 49.1, rounded up to 50; bottom is 30.6, rounded up to 31.
        assertEquals(new Rect(-1, 20, 50, 31), plugin.lastClientRect);
    }

    @Test
    public void composingChangeRestartsOnlyWhenCharactersDiffer() {
        CountingImm.restarts = 0;
        // The last state's composing range 3 to 5 covers "ab".
        plugin.lastEditState = new EditState("xxxab", 3, 5);
        // The new range 0 to 2 also covers "ab", so the characters match and there is no restart.
        text.updateEditingValue(new EditState("abyyy", 0, 2));
        assertEquals(0, CountingImm.restarts);
        // "ac" differs, which causes one restart; sending it again matches the now-updated last
        // state, so the count stays at 1.
        text.updateEditingValue(new EditState("acyyy", 0, 2));
        text.updateEditingValue(new EditState("acyyy", 0, 2));
        assertEquals(1, CountingImm.restarts);
    }
}
