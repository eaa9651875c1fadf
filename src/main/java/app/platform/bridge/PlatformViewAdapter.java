/*
 * Routes calls from many callback interfaces onto one wrapped delegate whose type is fixed by the
 * constructor used. Platform-view and text-input methods cast it to the Flutter controller or
 * plugin, menu methods to an action-menu handler or cascading popup, task listeners to a latch,
 * the store call to a request, and billing methods to a listener or helper. Each method casts the
 * delegate to the type it expects, so an instance used through an interface that doesn't match its
 * constructor fails at that cast with a ClassCastException. Two static helpers read the
 * advertising id and route log messages by source. The text-input methods share state on the
 * plugin: startTextInput sets restartInputPending, and updateEditingValue consumes it.
 */
package app.platform.bridge;

import adid.AdIdClient;
import adid.AdIdInfo;
import appinit.ContextAttachable;
import autofill.SessionHolder;
import blockstore.BlockstoreCallback;
import blockstore.BlockstoreClientImpl;
import blockstore.BlockstoreServiceClient;
import blockstore.BlockstoreServiceProxy;
import blockstoredata.StoreBytesRequest;
import callbacks.Noop;
import channels.EditState;
import channels.InputConfiguration;
import channels.ProviderHelper;
import channels.ViewCreationRequest;
import channels.ViewResizeRequest;
import channels.ViewTouch;
import channels.ViewsHandler;
import cmsdata.ContentWrapper;
import cmsdata.EncryptedPart;
import cmsdata.EnvelopeStructure;
import content.ByteContent;
import crypto.CipherFactory;
import crypto.ProviderLookup;
import der.DerStreamReader;
import envelope.EnvelopeException;
import errors.ExceptionLogMessage;
import app.purchases.flow.PurchasesContinuation;
import geometry.BoundsAccumulator;
import gmstasks.ClientCall;
import listeners.FailureListener;
import listeners.SuccessListener;
import listeners.TaskCompletion;
import app.purchases.errors.ErrorSource;
import app.purchases.errors.ErrorSourceMapping;
import app.purchases.errors.LogConfig;
import app.purchases.errors.PurchasesLog;
import mappers.OfferingsCallback;
import menu.CascadingPopup;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuModel;
import menu.ShownMenu;
import menu.SubMenuModel;
import messages.LogMessage;
import playservices.PlayServicesUnavailableException;
import app.purchases.impl.BillingResult;
import app.purchases.impl.LogLevel;
import app.purchases.impl.Logger;
import app.purchases.impl.OfferingsResult;
import receivers.PurchasesReceiver;
import results.ResizeCallback;
import runnables.HoverRunnable;
import support.InputTarget;
import support.PurchaseListener;
import typed.TypedContent;
import util.ErrorMapper;
import util.OfferingsMapper;
import util.RecipientStoreBuilder;
import widget.ActionMenuHandler;
import widget.HoverListener;
import widget.MenuListener;
import widget.PopupListener;
import app.billing.worker.BillingTask;

import android.app.Application;
import android.graphics.Rect;
import android.os.Build;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.internal.BoundServiceClient;

import io.flutter.plugin.editing.ListenableEditingState;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.plugin.editing.ValueHolder;
import io.flutter.plugin.platform.PlatformViewWrapper;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugin.platform.VirtualDisplayController;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

import javax.crypto.NoSuchPaddingException;

/**
 * One implementation shared by several callback interfaces. The wrapped object's
 * type depends on which of those interfaces the instance is used through.
 */
public final class PlatformViewAdapter implements ClientCall, MenuListener, ViewsHandler, HoverListener, MenuCallback,
        PopupListener, SuccessListener, FailureListener, ProviderLookup, ContextAttachable, PurchasesReceiver {

    /**
     * Assigned exactly once by whichever constructor runs. Every instance method reads it only
     * through a cast, which makes the constructor choice a precondition for the methods that can
     * be called.
     */
    public final Object delegate;

    /**
     * Only the request is kept; accept later casts the delegate back to StoreBytesRequest and
     * writes it into the outgoing parcel.
     */
    public PlatformViewAdapter(BlockstoreClientImpl client, StoreBytesRequest request) {
        this.delegate = request;
    }

    public PlatformViewAdapter(Object obj) {
        this.delegate = obj;
    }

    /**
     * Copies the holder's current value at construction time, so a later reassignment of
     * source.value is not seen by this adapter.
     */
    public PlatformViewAdapter(ValueHolder source) {
        this.delegate = source.value;
    }

    /**
     * Parses a DER-encoded envelope in two stages: one object is read into a ContentWrapper, then
     * its payload is decoded as an EnvelopeStructure, and the recipient store is built from the
     * recipients, the algorithm and the encrypted content. IO errors, unexpected element types
     * (ClassCastException) and bad arguments from either stage are all rethrown as
     * EnvelopeException with the cause attached, so callers handle a single exception type.
     */
    public PlatformViewAdapter(byte[] bs) throws EnvelopeException {
        DerStreamReader reader = new DerStreamReader(bs);
        ContentWrapper wrapper;
        try {
            wrapper = ContentWrapper.from(reader.readNext());
            if (wrapper == null) {
                throw new EnvelopeException("No content found.");
            }
        } catch (IOException e) {
            throw new EnvelopeException("IOException reading content.", e);
        } catch (ClassCastException e) {
            throw new EnvelopeException("Malformed content.", e);
        } catch (IllegalArgumentException e) {
            throw new EnvelopeException("Malformed content.", e);
        }
        try {
            EnvelopeStructure structure = EnvelopeStructure.from(wrapper.payload);
            EncryptedPart encryptedPart = structure.encryptedPart;
            // The encrypted bytes are wrapped and tagged with the part's content type before the
            // recipient store is built from them.
            ByteContent content = new ByteContent(encryptedPart.encryptedContent.bytes, 1);
            this.delegate = RecipientStoreBuilder.build(structure.recipients, encryptedPart.algorithm,
                    new TypedContent(encryptedPart.contentType, 12, content));
            // Every catch below throws, so the final field is assigned exactly once on this normal
            // exit path.
            return;
        } catch (ClassCastException e) {
            throw new EnvelopeException("Malformed content.", e);
        } catch (IllegalArgumentException e) {
            throw new EnvelopeException("Malformed content.", e);
        }
    }

    public PlatformViewAdapter(int kind) {
        // 11 wraps a concurrent map; every other value wraps a single-count latch.
        switch (kind) {
            case 11:
                this.delegate = new ConcurrentHashMap<>();
                return;
            default:
                // A count of one means a single countDown from either onComplete or onFailure
                // releases every thread waiting on this latch.
                this.delegate = new CountDownLatch(1);
                return;
        }
    }

    public PlatformViewAdapter(Application application) {
        // Keeps the application-wide context instead of the Application instance itself.
        this.delegate = application.getApplicationContext();
    }

    /**
     * Reads the advertising id.
     *
     * @param applicationContext context used for the lookup
     * @return the id, or null when ad tracking is limited, the id is all zeros, or the lookup fails
     */
    public static String fetchInstallId(Application applicationContext) {
        try {
            // Any of the failures caught below ends the method with null after a log entry; none
            // of them propagates to the caller.
            AdIdInfo info = AdIdClient.getInfo(applicationContext);
            String advertisingId = info.id;

            // With limited ad tracking enabled, control falls out of the try and the method
            // returns null without logging.
            if (!info.isLimitAdTrackingEnabled()) {
                if ("00000000-0000-0000-0000-000000000000".equals(advertisingId)) {
                    // The method reference defers building the text: the message is produced only
                    // if log decides to emit it.
                    log(ErrorSource.WARNING, new LogMessage(ErrorSource.WARNING, 24)::invoke);
                    return null;
                }
                return advertisingId;
            }

        } catch (PlayServicesUnavailableException e) {
            // Each failure kind is logged at GOOGLE_ERROR with its own message code and the
            // exception attached.
            log(ErrorSource.GOOGLE_ERROR, new ExceptionLogMessage(ErrorSource.GOOGLE_ERROR, 13, e)::invoke);
        } catch (TimeoutException e2) {
            log(ErrorSource.GOOGLE_ERROR, new ExceptionLogMessage(ErrorSource.GOOGLE_ERROR, 14, e2)::invoke);
        } catch (IOException e3) {
            log(ErrorSource.GOOGLE_ERROR, new ExceptionLogMessage(ErrorSource.GOOGLE_ERROR, 15, e3)::invoke);
        } catch (NullPointerException e4) {
            log(ErrorSource.GOOGLE_ERROR, new ExceptionLogMessage(ErrorSource.GOOGLE_ERROR, 16, e4)::invoke);
        } catch (NoSuchMethodError e5) {
            // A missing method in the ad-id library is logged by message code alone, without the
            // error object.
            log(ErrorSource.GOOGLE_ERROR, new LogMessage(ErrorSource.GOOGLE_ERROR, 25)::invoke);
        }

        return null;
    }

    // Sends the message to the handler call for the level mapped from the source, if that level is enabled.
    private static void log(ErrorSource source, Supplier<String> message) {
        // ORDINAL_MAP turns the source's ordinal into a case number; the cases group sources into
        // debug, error, warn and info output, and any source mapped elsewhere is dropped silently
        // by the default branch.
        switch (ErrorSourceMapping.ORDINAL_MAP[source.ordinal()]) {
            case 1:
            case 5:
            case 8:
            case 9: {
                LogLevel level = LogLevel.DEBUG;
                Logger logger = PurchasesLog.getHandler();
                // Enum compareTo follows declaration order, so the message passes only when the
                // configured level is declared no later than DEBUG; the same rule applies to the
                // WARN and INFO branches.
                if (LogConfig.getLevel().compareTo(level) <= 0) {
                    // The tag is the fixed prefix plus the level name, for example "[Purchases] -
                    // DEBUG"; message.get() runs only after the level check passes.
                    logger.debug("[Purchases] - " + level.name(), message.get());
                }
                break;
            }
            case 2:
            case 6:
            case 12:
            case 14:
                // Error output skips the level check entirely and is always sent, with a null
                // throwable.
                PurchasesLog.getHandler().error(message.get(), null);
                break;
            case 3:
            case 10:
            case 11:
            case 13: {
                LogLevel level = LogLevel.WARN;
                Logger logger = PurchasesLog.getHandler();
                if (LogConfig.getLevel().compareTo(level) <= 0) {
                    logger.warn("[Purchases] - " + level.name(), message.get());
                }
                break;
            }
            case 4:
            case 7: {
                LogLevel level = LogLevel.INFO;
                Logger logger = PurchasesLog.getHandler();
                if (LogConfig.getLevel().compareTo(level) <= 0) {
                    logger.info("[Purchases] - " + level.name(), message.get());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // Binder-side half of the store call: the framework supplies the bound client and the task
        // completion, and the completion is handed to the callback that receives the reply.
        BoundServiceClient<BlockstoreServiceProxy> client = (BlockstoreServiceClient) obj;
        TaskCompletion completion = (TaskCompletion) obj2;
        BlockstoreCallback callback = new BlockstoreCallback(completion, 0);
        BlockstoreServiceProxy service = client.getService();
        StoreBytesRequest request = (StoreBytesRequest) this.delegate;
        Parcel parcel = Parcel.obtain();
        // The write order here must match what the remote service reads: interface token, callback
        // binder, then the request.
        parcel.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
        parcel.writeStrongBinder(callback);
        // Following the usual AIDL convention, a 1 before a parcelable marks it as present
        // (non-null) ahead of its fields.
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        // The transaction code selects the remote method; the outcome arrives later through the
        // callback binder, not through a return value.
        service.send(parcel, 10);
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Closing a submenu also closes its root menu, so the whole cascade is dismissed before
        // the handler's callback is told.
        SubMenuModel subMenu = menu instanceof SubMenuModel ? (SubMenuModel) menu : null;
        if (subMenu != null) {
            subMenu.parentMenu.getRootMenu().close(false);
        }
        MenuCallback callback = ((ActionMenuHandler) this.delegate).callback;
        // Without a registered callback the close is handled only locally.
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public void setTextureMode(boolean enabled) {
        ((PlatformViewsController) this.delegate).textureMode = enabled;
    }

    @Override
    public void attachToContext(Application applicationContext,
                                PurchasesContinuation callback) {
        // Queues the billing work on the helper instead of running it now; the task keeps this
        // adapter, the context and the continuation that later receives the result.
        ProviderHelper.enqueue((ProviderHelper) this.delegate,
                new BillingTask(this, applicationContext, callback));
    }

    @Override
    public void setViewOffset(int viewId, double top, double left) {
        PlatformViewsController controller = (PlatformViewsController) this.delegate;
        // Virtual-display views take no margin offset and are skipped without a log entry.
        if (controller.usesVirtualDisplay(viewId)) {
            return;
        }
        PlatformViewWrapper view = controller.viewWrappers.get(viewId);
        if (view == null) {
            Log.e("PlatformViewsController", "Setting offset for unknown platform view with id: " + viewId);
            return;
        }
        // Assumes the wrapper's layout params are MarginLayoutParams; the offset is applied as top
        // and left margins in physical pixels.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = controller.toPhysicalPixels(top);
        params.leftMargin = controller.toPhysicalPixels(left);
        // Setting the params back is what makes the view re-lay out with the new margins.
        view.setLayoutParams(params);
    }

    @Override
    public void setViewLayoutDirection(int viewId, int direction) {
        PlatformViewsController controller = (PlatformViewsController) this.delegate;
        // Only LTR and RTL are accepted; any other value throws before any view lookup happens.
        if (direction != View.LAYOUT_DIRECTION_LTR && direction != View.LAYOUT_DIRECTION_RTL) {
            throw new IllegalStateException("Trying to set unknown direction value: " + direction + "(view id: " + viewId + ")");
        }
        if (controller.usesVirtualDisplay(viewId)) {
            // For a virtual-display view the display controller must be registered, or
            // requireNonNull throws; the method then logs and returns.
            VirtualDisplayController displayController = controller.virtualDisplayControllers.get(viewId);
            Objects.requireNonNull(displayController);
            Log.e("PlatformViewsController", "Setting direction to a null view with id: " + viewId);
            return;
        }
        if (controller.platformViews.get(viewId) != null) {
            throw new ClassCastException();
        }
        // Ids known neither as virtual-display nor as platform views are logged and otherwise
        // ignored.
        Log.e("PlatformViewsController", "Setting direction to an unknown view with id: " + viewId);
    }

    @Override
    public void onComplete(Object result) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public void clearViewFocus(int viewId) {
        PlatformViewsController controller = (PlatformViewsController) this.delegate;
        if (controller.usesVirtualDisplay(viewId)) {
            // Same lookup rule as setViewLayoutDirection: a missing display controller throws, a
            // present one leads to a log entry and return.
            VirtualDisplayController displayController = controller.virtualDisplayControllers.get(viewId);
            Objects.requireNonNull(displayController);
            Log.e("PlatformViewsController", "Clearing focus on a null view with id: " + viewId);
            return;
        }
        if (controller.platformViews.get(viewId) != null) {
            throw new ClassCastException();
        }
        Log.e("PlatformViewsController", "Clearing focus on an unknown view with id: " + viewId);
    }

    @Override
    public boolean shouldHandleFocus(MenuModel menu) {
        ActionMenuHandler handler = (ActionMenuHandler) this.delegate;
        // The handler's own top-level menu is never handed to the callback; false is returned for
        // it directly.
        if (menu == handler.menu) {
            return false;
        }
        // Any other menu must be a SubMenuModel with a non-null item; the result then comes from
        // the callback, or false when none is set.
        Objects.requireNonNull(((SubMenuModel) menu).item);
        MenuCallback callback = handler.callback;
        return callback != null && callback.shouldHandleFocus(menu);
    }

    @Override
    public long createPlatformView(ViewCreationRequest request) {
        PlatformViewsController controller = (PlatformViewsController) this.delegate;
        // The checks run in this order, so the first failing one decides the message: duplicate
        // id, detached texture registry, missing view, then unregistered type.
        PlatformViewsController.checkCreationRequest(controller, request);
        int viewId = request.viewId;
        if (controller.viewWrappers.get(viewId) != null) {
            throw new IllegalStateException("Trying to create an already created platform view, view id: " + viewId);
        }
        if (controller.textureRegistry == null) {
            throw new IllegalStateException("Texture registry is null. This means that platform views controller was detached, view id: " + viewId);
        }
        if (controller.flutterView == null) {
            throw new IllegalStateException("Flutter view is null. This means the platform views controller doesn't have an attached view, view id: " + viewId);
        }
        String viewType = request.viewType;
        if (controller.registry.factories.get(viewType) == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
        }
        throw new ClassCastException();
    }

    @Override
    public void resizePlatformView(ViewResizeRequest request, ResizeCallback callback) {
        PlatformViewsController controller = (PlatformViewsController) this.delegate;
        // Logical sizes become physical pixels before the view kind is inspected.
        int width = controller.toPhysicalPixels(request.newWidth);
        int height = controller.toPhysicalPixels(request.newHeight);
        int viewId = request.viewId;
        if (!controller.usesVirtualDisplay(viewId)) {
            if (controller.platformViews.get(viewId) != null) {
                throw new ClassCastException();
            }
            Log.e("PlatformViewsController", "Resizing unknown platform view with id: " + viewId);
            return;
        }
        VirtualDisplayController displayController = controller.virtualDisplayControllers.get(viewId);
        TextInputPlugin textInputPlugin = controller.textInputPlugin;
        if (textInputPlugin != null) {
            // When the plugin's current input target has kind 3, the input connection is locked
            // before the display is resized.
            if (textInputPlugin.inputTarget.kind == 3) {
                textInputPlugin.inputConnectionLocked = true;
            }
            Objects.requireNonNull(displayController);
        }
        Objects.requireNonNull(displayController);
        if (width == 0 && height == 0) {
            throw null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            throw null;
        }
        throw null;
    }

    @Override
    public void scheduleViewRemoval(MenuModel menu, MenuEntry item) {
        CascadingPopup popup = (CascadingPopup) this.delegate;
        // A null token removes every pending callback and message on the popup's handler, not just
        // those for this menu.
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList<ShownMenu> shownMenus = popup.shownMenus;
        int index = -1;
        int i = 0;
        // Finds the first shown menu that is this exact menu object, compared by reference; a menu
        // that is not shown ends the method with nothing posted.
        while (true) {
            if (i >= shownMenus.size()) {
                break;
            }
            if (menu == shownMenus.get(i).menu) {
                index = i;
                break;
            }
            i++;
        }
        if (index == -1) {
            return;
        }
        ShownMenu next = null;
        // next is the menu shown right after the found one, or null when it is last; for shown
        // menus [A, B, C] and menu B, index is 1 and next is C.
        if (index + 1 < shownMenus.size()) {
            next = shownMenus.get(index + 1);
        }
        // The menu serves as the token, so removeScheduledCallbacks with the same menu cancels
        // this runnable before its 200 ms delay ends.
        popup.handler.postAtTime(new HoverRunnable(this, next, item, menu, 2), menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public Object getOpenSslProvider() throws NoSuchAlgorithmException, NoSuchPaddingException {
        CipherFactory factory = (CipherFactory) this.delegate;
        // Providers are tried in this fixed order and ones not installed are skipped; if only the
        // second is installed, the list holds just that one.
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList<Provider> providers = new ArrayList<>();
        for (int i = 0; i < providerNames.length; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Iterator<Provider> iterator = providers.iterator();
        while (iterator.hasNext()) {
            // The first provider for which the factory succeeds wins; exceptions from a failing
            // provider are swallowed and the next one is tried.
            try {
                return factory.create(iterator.next());
            } catch (Exception e) {
            }
        }
        // With no usable named provider the factory runs with null, and its exceptions reach the
        // caller.
        return factory.create(null);
    }

    @Override
    public void removeScheduledCallbacks(MenuModel menu, MenuItem menuItem) {
        ((CascadingPopup) this.delegate).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void disposePlatformView(int viewId) {
        if (((PlatformViewsController) this.delegate).platformViews.get(viewId) != null) {
            throw new ClassCastException();
        }
        // An id with no registered platform view is logged and ignored.
        Log.e("PlatformViewsController", "Disposing unknown platform view with id: " + viewId);
    }

    @Override
    public void createHybridCompositionView(ViewCreationRequest request) {
        PlatformViewsController controller = (PlatformViewsController) this.delegate;
        PlatformViewsController.checkCreationRequest(controller, request);
        // Hybrid Composition creation is refused while surface control is enabled, before the view
        // type is checked.
        if (controller.surfaceControlFlag.IsSurfaceControlEnabled()) {
            throw new IllegalStateException("Trying to create a Hybrid Composition view with HC++ enabled.");
        }
        String viewType = request.viewType;
        if (controller.registry.factories.get(viewType) == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
        }
        throw new ClassCastException();
    }

    @Override
    public void sendTouchEvent(ViewTouch touch) {
        int viewId = touch.viewId;
        PlatformViewsController controller = (PlatformViewsController) this.delegate;
        // Density is read up front because pointer sizes and positions below are scaled by it.
        float density = controller.context.getResources().getDisplayMetrics().density;
        if (!controller.usesVirtualDisplay(viewId)) {
            if (controller.platformViews.get(viewId) != null) {
                throw new ClassCastException();
            }
            Log.e("PlatformViewsController", "Sending touch to an unknown view with id: " + viewId);
            return;
        }
        VirtualDisplayController displayController = controller.virtualDisplayControllers.get(viewId);
        long motionEventId = touch.motionEventId;
        int pointerCount = touch.pointerCount;
        // The tracker keeps recent motion events by id plus a min-heap of their ids; this block
        // prunes it up to the current event.
        PurchaseListener tracker = controller.motionEventTracker;
        Objects.requireNonNull(tracker);
        LongSparseArray eventsById = tracker.eventsById;
        PriorityQueue pendingIds = tracker.pendingIds;
        // The heap yields the smallest id first, so every stored event older than this one is
        // evicted; with pending ids [3, 5, 7] and id 5, 3 is removed here, 5 is polled next and 7
        // stays.
        while (!pendingIds.isEmpty() && ((Long) pendingIds.peek()).longValue() < motionEventId) {
            eventsById.remove(((Long) pendingIds.poll()).longValue());
        }
        if (!pendingIds.isEmpty() && ((Long) pendingIds.peek()).longValue() == motionEventId) {
            pendingIds.poll();
        }
        // The stored event for this id is fetched and removed from the map, so it is not kept past
        // this call.
        MotionEvent motionEvent = (MotionEvent) eventsById.get(motionEventId);
        eventsById.remove(motionEventId);
        ArrayList<MotionEvent.PointerCoords> coordsList = new ArrayList<>();
        Iterator coordsIterator = touch.rawPointerCoords.iterator();
        while (coordsIterator.hasNext()) {
            List values = (List) coordsIterator.next();
            MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
            // Each raw pointer is a list of nine doubles in fixed order; entries 0 to 2 are copied
            // as they are and entries 3 to 8 (tool and touch sizes, x and y) are scaled from
            // logical to physical pixels, so x of 10.0 at density 2.75 becomes 27.5.
            pointerCoords.orientation = (float) ((Double) values.get(0)).doubleValue();
            pointerCoords.pressure = (float) ((Double) values.get(1)).doubleValue();
            pointerCoords.size = (float) ((Double) values.get(2)).doubleValue();
            pointerCoords.toolMajor = (float) (((Double) values.get(3)).doubleValue() * density);
            pointerCoords.toolMinor = (float) (((Double) values.get(4)).doubleValue() * density);
            pointerCoords.touchMajor = (float) (((Double) values.get(5)).doubleValue() * density);
            pointerCoords.touchMinor = (float) (((Double) values.get(6)).doubleValue() * density);
            pointerCoords.x = (float) (((Double) values.get(7)).doubleValue() * density);
            pointerCoords.y = (float) (((Double) values.get(8)).doubleValue() * density);
            coordsList.add(pointerCoords);
        }
        // When the list has no more than pointerCount entries, toArray fills the given array and
        // leaves any spare slots null; a longer list gets a new array of its own size.
        MotionEvent.PointerCoords[] pointerCoordsArr = coordsList.toArray(new MotionEvent.PointerCoords[pointerCount]);
        ArrayList<MotionEvent.PointerProperties> propertiesList = new ArrayList<>();
        Iterator propertiesIterator = touch.rawPointerProperties.iterator();
        while (propertiesIterator.hasNext()) {
            List values = (List) propertiesIterator.next();
            MotionEvent.PointerProperties pointerProperties = new MotionEvent.PointerProperties();
            // Pointer id and tool type arrive boxed as Integer and are unboxed into the
            // properties.
            pointerProperties.id = (Integer) values.get(0);
            pointerProperties.toolType = (Integer) values.get(1);
            propertiesList.add(pointerProperties);
        }
        MotionEvent.PointerProperties[] pointerPropertiesArr = propertiesList.toArray(new MotionEvent.PointerProperties[pointerCount]);
        // The event is rebuilt from the message fields; the boxed down and event times are unboxed
        // here, so either being null throws.
        MotionEvent event = MotionEvent.obtain(
                touch.downTime.longValue(), touch.eventTime.longValue(), touch.action,
                touch.pointerCount, pointerPropertiesArr, pointerCoordsArr, touch.metaState, touch.buttonState, touch.xPrecision,
                touch.yPrecision, touch.deviceId, touch.edgeFlags, touch.source, touch.flags
        );
        Objects.requireNonNull(displayController);
        displayController.dispatchTouchEvent(event);
        // The event comes from the shared pool and is dispatched synchronously.
        event.recycle();
    }

    @Override
    public void onOfferingsReceived(OfferingsResult offerings) {
        // The offerings are mapped and delivered to the listener delegate through the callback
        // wrapper, not returned.
        OfferingsMapper.map(offerings, new OfferingsCallback((PurchaseListener) this.delegate, 19));
    }

    @Override
    public void onError(BillingResult error) {
        ((PurchaseListener) this.delegate).complete(ErrorMapper.map(error, Noop.INSTANCE));
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.delegate).countDown();
    }

    public void startTextInput(int clientId, InputConfiguration configuration) {
        TextInputPlugin plugin = (TextInputPlugin) this.delegate;
        // The old client is cleared before any new state is installed, so nothing from the
        // previous session carries over.
        plugin.clearTextInputClient();
        plugin.configuration = configuration;
        plugin.inputTarget = new InputTarget(2, clientId);
        // The plugin detaches from the old editing state before replacing it, so that state no
        // longer notifies the plugin.
        plugin.editingState.removeEditingStateListener(plugin);
        SessionHolder autofill = configuration.autofill;
        // The new editing state is seeded from the autofill edit state when the configuration
        // carries one, and starts without it otherwise.
        plugin.editingState = new ListenableEditingState(autofill != null ? autofill.editState : null, plugin.view);
        plugin.updateAutofillConfiguration(configuration);
        // With restartInputPending set, the next updateEditingValue skips the composing
        // comparison and calls restartInput on the view.
        plugin.restartInputPending = true;
        if (plugin.inputTarget.kind == 3) {
            plugin.inputConnectionLocked = false;
        }
        // Dropping the stored client rect means no geometry from the previous client is used until
        // setEditableTransform runs again.
        plugin.lastClientRect = null;
        // The listener is attached last, once the configuration, target and state are all in
        // place.
        plugin.editingState.addEditingStateListener(plugin);
    }

    public void setEditableTransform(double width, double height, double[] transform) {
        TextInputPlugin plugin = (TextInputPlugin) this.delegate;
        double[] minMax = new double[4];
        // The transform is affine when the perspective entries 3 and 7 are zero and entry 15 is
        // one; the accumulator uses this flag.
        boolean isAffine = transform[3] == 0.0d && transform[7] == 0.0d && transform[15] == 1.0d;
        // The corner (0, 0) maps to entries 12 and 13 divided by entry 15; that point seeds
        // minMax, laid out as minX, maxX, minY, maxY.
        minMax[0] = minMax[1] = transform[12] / transform[15];
        minMax[2] = minMax[3] = transform[13] / transform[15];
        BoundsAccumulator accumulator = new BoundsAccumulator(isAffine, transform, minMax);
        // The other three corners of the width by height box are added, so minMax ends up as the
        // bounds of the transformed rectangle.
        accumulator.add(width, 0.0d);
        accumulator.add(width, height);
        accumulator.add(0.0d, height);
        float density = plugin.view.getContext().getResources().getDisplayMetrics().density;
        // Left and top are truncated while right and bottom are rounded up; minX 10.4 and maxX
        // 50.2 at density 2 give left 20 and right 101.
        plugin.lastClientRect = new Rect((int) (minMax[0] * density), (int) (minMax[2] * density), (int) Math.ceil(minMax[1] * density), (int) Math.ceil(minMax[3] * density));
    }

    public void updateEditingValue(EditState editState) {
        TextInputPlugin plugin = (TextInputPlugin) this.delegate;
        // A restart already pending from startTextInput skips the comparison entirely.
        if (!plugin.restartInputPending) {
            EditState previous = plugin.lastEditState;
            if (previous != null) {
                int start = previous.composingStart;
                // Only a non-empty composing region in the previous state is compared; without
                // one, restartInputPending keeps its current value.
                if (start >= 0 && previous.composingEnd > start) {
                    int newEnd = editState.composingEnd;
                    int newStart = editState.composingStart;
                    int newLength = newEnd - newStart;
                    int length = previous.composingEnd - start;
                    boolean restart = true;
                    // Composing regions of equal length are compared character by character, and
                    // restart becomes false only when every character matches; a length change
                    // keeps restart true.
                    if (length == newLength) {
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                restart = false;
                                break;
                            } else if (previous.text.charAt(start + i) != editState.text.charAt(newStart + i)) {
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                    plugin.restartInputPending = restart;
                }
            }
        }
        // The new state is kept as the baseline for the next call's comparison.
        plugin.lastEditState = editState;
        plugin.editingState.setEditingState(editState);
        if (plugin.restartInputPending) {
            // The restart runs at most once per pending flag; clearing it afterwards means later
            // updates restart only when their composing text differs again.
            plugin.inputMethodManager.restartInput(plugin.view);
            plugin.restartInputPending = false;
        }
    }
}
