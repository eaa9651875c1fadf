/*
 * Turns each one-argument callback result into an action on two captured objects, with an integer
 * label fixed at construction choosing the branch inside invoke. The typed constructors each fix
 * one label, and the three-argument constructor accepts any label. In every branch the argument
 * and both captured values are cast to the types that branch expects. Branches update shared
 * objects, log store errors, complete pending requests, build maps for a purchase listener, or
 * pass the result on to another callback. A branch that touches shared state takes that object's
 * own lock, such as the counter, the PurchasesImpl instance, the receipt cache or the guard's lock
 * object.
 */
package app.purchases.flow;

import app.purchases.billing.BillingHelper;

import app.purchases.callbacks.ErrorDelegate;
import app.purchases.callbacks.ErrorHandler;
import app.purchases.callbacks.ResultData;

import app.purchases.common.DateFormatter;
import app.purchases.common.OfferingsLoader;

import app.purchases.errors.ErrorSource;
import app.purchases.errors.ErrorSourceMapping;
import app.purchases.errors.LogConfig;
import app.purchases.errors.PurchasesLog;

import app.purchases.google.StoreProblemException;
import play.TokenHandler;

import app.purchases.guards.CallbackGuard;

import app.purchases.hybrid.PurchaseListener;

import app.purchases.identifiers.CustomerInfoSink;
import app.purchases.identifiers.DeviceIdentifierStore;
import app.purchases.identifiers.IdentifierCounter;

import app.purchases.identity.FetchContext;
import app.purchases.identity.IdentityManager;

import app.purchases.impl.BillingResult;
import app.purchases.impl.CustomerInfo;
import app.purchases.impl.CustomerInfoState;
import app.purchases.impl.ErrorCallbackWrapper;
import app.purchases.impl.ErrorCode;
import app.purchases.impl.ErrorDispatcher;
import app.purchases.impl.FetchReason;
import app.purchases.impl.GoogleErrorWrapper;
import app.purchases.impl.LogLevel;
import app.purchases.impl.Logger;
import app.purchases.impl.Offering;
import app.purchases.impl.OfferingsResponse;
import app.purchases.impl.OfferingsResult;
import app.purchases.impl.ProductCallback;
import app.purchases.impl.ProductType;
import app.purchases.impl.PurchasesErrorWrapper;
import app.purchases.impl.PurchasesImpl;
import app.purchases.impl.StoreErrorWrapper;

import app.purchases.listeners.ErrorCallback;

import app.purchases.mappers.OfferingMapper;
import app.purchases.mappers.PurchaseMapper;
import app.purchases.mappers.ResultMapper;

import app.purchases.model.PurchaseSource;
import app.purchases.model.PurchaseState;
import app.purchases.model.StoreTransaction;

import app.purchases.offerings.ConsumableHelper;

import app.purchases.placements.PlacementHelper;

import app.purchases.receipts.FulfillmentHandler;
import app.purchases.receipts.FulfillmentNotifier;
import app.purchases.receipts.ReceiptCache;
import app.purchases.receipts.ReceiptProcessor;

import app.purchases.records.ErrorReporter;
import app.purchases.records.ProductInfo;
import app.purchases.records.PurchaseCallbacks;
import app.purchases.records.PurchaseRecord;

import app.purchases.sequences.SequenceMapper;

import app.purchases.sessions.SessionHolder;
import app.purchases.sessions.SessionState;

import app.purchases.sources.ActivePurchasesSource;

import app.purchases.store.ProductFetcher;

import app.purchases.tasks.DelayedTask;
import app.purchases.tasks.ResultCache;

import text.StringFormatter;

import F4.HandlerContext;

import android.app.Activity;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * A one-argument callback whose branch is chosen by label; owner and payload hold the two captured
 * values, and their types depend on label. Every branch returns Unit.INSTANCE.
 */
public final class PurchasesContinuation extends Lambda implements Function1 {
    /**
     * Picks the branch in invoke and never changes after construction. Labels 0 through 27 each
     * have their own case, and any other value runs the default branch, which emits a result map
     * to a listener.
     */
    public final int label;
    /**
     * First captured value. Its runtime type must match what the chosen branch casts it to, or
     * invoke fails with ClassCastException. For example, label 9 expects a PurchasesImpl and label
     * 26 expects the placement id String.
     */
    public final Object owner;
    /**
     * Second captured value, cast per branch like owner. Some branches use it as the real data and
     * ignore the invoke argument, as label 4 does with its BillingResult.
     */
    public final Object payload;

    /**
     * Label 5: when customer info arrives, it is stored in the session's updater and then passed
     * to callback.
     */
    public PurchasesContinuation(SessionState sessionState, Function1 callback) {
        super(1);
        this.label = 5;
        this.owner = sessionState;
        this.payload = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The invoke argument is the asynchronous result, and its type depends on label: a
        // CustomerInfo, a BillingResult, a Map, a List, a Sequence, a String, a ProductType or a
        // client connection.
        switch (this.label) {
            case 0: {
                ((HandlerContext) this.owner).handler.removeCallbacks((B.PostedRunnable) this.payload);
                return Unit.INSTANCE;
            }
            case 1: {
                Unit unit = Unit.INSTANCE;
                // Label 1 receives a completion cause, which may be null. Owner is notified first,
                // then the holder's queue is closed with the same cause, and finally the messages
                // still queued are failed.
                Throwable error = (Throwable) obj;
                ((K.CompletionHandler) this.owner).invoke(error);
                G4.BufferedChannel channel = ((SessionHolder) this.payload).queue;
                // Closing the queue first stops new messages from being added during the drain, so
                // the loop below can finish.
                channel.close(error, false);
                // Drain the messages still queued and fail each one with the closing cause.
                Unit delivered;
                // Each pass makes one receive attempt that does not wait. The loop stops on the
                // first pass that yields no message.
                do {
                    // Stays at this starting value when the queue is open but the receive index
                    // has already reached the send count, which means nothing is queued.
                    Object received = G4.ChannelResult.FAILED;
                    AtomicLongFieldUpdater receivers = G4.BufferedChannel.RECEIVERS;
                    long receiveIndex = receivers.get(channel);
                    AtomicLongFieldUpdater senders = G4.BufferedChannel.SENDERS;
                    long sendState = senders.get(channel);
                    receive: {
                        if (!channel.isClosed(sendState, true)) {
                            // The send count is the masked low part of the senders word. A receive
                            // index below it means at least one cell may hold a message.
                            if (receiveIndex < (sendState & G4.BufferedChannel.COUNT)) {
                                J4.Symbol waiter = G4.ChannelMarkers.INTERRUPTED_RECEIVE;
                                G4.ChannelSegment segment = (G4.ChannelSegment) G4.BufferedChannel.RECEIVE_SEGMENT.get(channel);
                                while (!channel.isClosed(senders.get(channel), true)) {
                                    // Claims the next cell index atomically and splits it into a
                                    // segment id and a cell offset. With a segment size of 32,
                                    // index 70 gives segment 2, cell 6.
                                    long index = receivers.getAndIncrement(channel);
                                    long segmentSize = G4.ChannelMarkers.SEGMENT_SIZE;
                                    long segmentId = index / segmentSize;
                                    int cell = (int) (index % segmentSize);
                                    if (segment.id != segmentId) {
                                        G4.ChannelSegment found = channel.findSegmentReceive(segmentId, segment);
                                        // When no segment is found for that id, the loop goes on
                                        // and claims the next index instead of reading this one.
                                        if (found == null) {
                                            continue;
                                        }
                                        segment = found;
                                    }
                                    Object result = channel.updateCellReceive(segment, cell, index, waiter);
                                    // On the suspend marker, a cancellation hook is registered if
                                    // the waiter supports one. The loop then waits for buffer
                                    // expansion at this index, gives the cell up, and leaves
                                    // received unchanged.
                                    if (result == G4.ChannelMarkers.SUSPEND) {
                                        E4.Waiter cancellable;
                                        if (waiter instanceof E4.Waiter) {
                                            cancellable = (E4.Waiter) waiter;
                                        } else {
                                            cancellable = null;
                                        }
                                        if (cancellable != null) {
                                            cancellable.invokeOnCancellation(segment, cell);
                                        }
                                        channel.waitExpandBufferCompletion(index);
                                        segment.onCellGivenUp();
                                        break receive;
                                    }
                                    // Any result other than FAILED is a real element and ends the
                                    // attempt. The no-waiter suspend marker cannot come back here
                                    // because a waiter was passed, so it throws.
                                    if (result != G4.ChannelMarkers.FAILED) {
                                        if (result == G4.ChannelMarkers.SUSPEND_NO_WAITER) {
                                            throw new IllegalStateException("unexpected");
                                        }
                                        segment.cleanPrevious();
                                        received = result;
                                        break receive;
                                    }
                                    // A FAILED cell lets earlier segments be cleaned only while
                                    // the index is still below the senders counter. The loop then
                                    // tries the next index.
                                    if (index < channel.sendersCounter()) {
                                        segment.cleanPrevious();
                                    }
                                }
                                // Reached when the queue closes during the loop. The attempt then
                                // yields a closed result that carries the close cause.
                                received = new G4.ClosedResult(channel.closeCause());
                            }
                        } else {
                            received = new G4.ClosedResult(channel.closeCause());
                        }
                    }
                    // A failed result counts as no message, which ends the drain loop below.
                    if (received instanceof G4.FailedResult) {
                        received = null;
                    }
                    if (received != null) {
                        // Each drained message's ack is completed exceptionally: with the closing
                        // error if there is one, or with a CancellationException when the cause
                        // was null.
                        E4.CompletableDeferred ack = ((K.UpdateMessage) received).ack;
                        Throwable cause = error == null
                                ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                                : error;
                        ack.makeCompleting(new E4.CompletedExceptionally(cause, false));
                        delivered = unit;
                    } else {
                        delivered = null;
                    }
                } while (delivered != null);
                return unit;
            }
            case 2: {
                Map map = (Map) obj;
                // Label 2 passes the identifier map, together with the String captured in payload,
                // to the owning store.
                Intrinsics.checkNotNullParameter(map, "deviceIdentifiers");
                ((DeviceIdentifierStore) this.owner).onIdentifiersReady((String) this.payload, map);
                return Unit.INSTANCE;
            }
            case 3: {
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(map, "deviceIdentifiers");
                ((Function1) this.owner).invoke(map);
                IdentifierCounter counter = ((DeviceIdentifierStore) this.payload).counter;
                int count;
                // The count is read and decremented under the counter's lock, so concurrent
                // fetches lose no decrement; this runs only after the callback has received the map.
                synchronized (counter) {
                    count = counter.count;
                    counter.setCount(count - 1);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Label 4 only null-checks the argument. The error passed on is the BillingResult
                // captured in payload, and nothing happens when the owning callback is null.
                Intrinsics.checkNotNullParameter((BillingResult) obj, "it");
                Function1 callback = (Function1) this.owner;
                if (callback != null) {
                    BillingResult error = (BillingResult) this.payload;
                    callback.invoke(new PurchasesErrorWrapper(error));
                }
                return Unit.INSTANCE;
            }
            case 5: {
                CustomerInfo customerInfo = (CustomerInfo) obj;
                Intrinsics.checkNotNullParameter(customerInfo, "customerInfo");
                ((SessionState) this.owner).customerInfoUpdater.update(customerInfo);
                ((Function1) this.payload).invoke(customerInfo);
                return Unit.INSTANCE;
            }
            case 6: {
                CustomerInfo customerInfo = (CustomerInfo) obj;
                Intrinsics.checkNotNullParameter(customerInfo, "customerInfo");
                // Label 6 calls a nullable two-argument callback with the captured transaction and
                // the fresh customer info, and does nothing when the callback is null.
                Function2 callback = (Function2) this.owner;
                if (callback != null) {
                    callback.invoke((StoreTransaction) this.payload, customerInfo);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                String countryCode = (String) obj;
                Intrinsics.checkNotNullParameter(countryCode, "countryCode");
                ((PurchasesImpl) this.owner).countryCode = countryCode;
                ((ErrorDispatcher) this.payload).onSuccess.invoke(countryCode);
                return Unit.INSTANCE;
            }
            case 8: {
                BillingResult error = (BillingResult) obj;
                // Label 8 treats a non-null argument as failure and routes it to the dispatcher. A
                // null argument means success.
                if (error != null) {
                    ((ErrorDispatcher) this.owner).onError(error);
                } else {
                    PurchasesImpl purchases = (PurchasesImpl) this.payload;
                    // Under the PurchasesImpl lock, the state is replaced by a copy of the current
                    // one built with an empty map and false, so no other thread reads a
                    // half-updated state.
                    synchronized (purchases) {
                        CustomerInfoState state = purchases.stateProvider.getState();
                        Map emptyMap = Collections.EMPTY_MAP;
                        Intrinsics.checkNotNullExpressionValue(emptyMap, "emptyMap()");
                        purchases.setState(CustomerInfoState.copy(state, null, emptyMap, false, 29));
                    }
                    // Outside the lock, all work uses the current app user id. Identity is
                    // refreshed first, then customer info is fetched with the dispatcher as
                    // callback, then offerings are fetched, and finally the backup manager is told
                    // the data changed.
                    PurchasesImpl current = (PurchasesImpl) this.payload;
                    String appUserId = current.userManager.getCurrentAppUserId();
                    FetchContext fetchContext = FetchContext.IdentityChange;
                    ErrorDispatcher dispatcher = (ErrorDispatcher) this.owner;
                    boolean appInBackground = current.stateProvider.getState().appInBackground;
                    IdentityManager identityManager = current.identityManager;
                    Intrinsics.checkNotNullParameter(fetchContext, "fetchContext");
                    identityManager.refresh(appInBackground, appUserId, fetchContext, false);
                    current.customerInfoFetcher.fetch(appUserId, FetchReason.FETCH_CURRENT, appInBackground, current.isFirstFetch(), false, dispatcher);
                    current.offeringsFetcher.fetch(appUserId, appInBackground, null, null);
                    ((PurchasesImpl) this.payload).backupManager.dataChanged();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                BillingResult error = (BillingResult) obj;
                PurchasesImpl purchases = (PurchasesImpl) this.owner;
                // Label 9 requires a non-null error and wraps it with the GOOGLE_ERROR source for
                // logging. Because the source is fixed, the same mapped branch below runs on every
                // call.
                Intrinsics.checkNotNullParameter(error, "error");
                ErrorSource source = ErrorSource.GOOGLE_ERROR;
                StoreErrorWrapper message = new StoreErrorWrapper(source, error, 1);
                // Mapped values 1, 5, 8 and 9 log at debug; 2, 6, 12 and 14 log as errors; 3, 10,
                // 11 and 13 log as warnings; 4 and 7 log at info. Any other value logs nothing.
                switch (ErrorSourceMapping.ORDINAL_MAP[source.ordinal()]) {
                    case 1:
                    case 5: {
                        LogLevel level = LogLevel.DEBUG;
                        Logger logger = PurchasesLog.logger;
                        // Debug, info and warn entries are written only when the configured level
                        // compares at or below the entry's level. The message text is fetched only
                        // inside that check.
                        if (LogConfig.level.compareTo(level) <= 0) {
                            logger.debug(StringFormatter.prefixed(level, new StringBuilder("[Purchases] - ")), (String) message.get());
                        }
                        break;
                    }
                    case 2:
                    case 6:
                    case 12:
                    case 14:
                        // Error entries ignore the configured level and are always written.
                        PurchasesLog.logger.error((String) message.get(), null);
                        break;
                    case 7: {
                        LogLevel level = LogLevel.INFO;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(level) <= 0) {
                            logger.info(StringFormatter.prefixed(level, new StringBuilder("[Purchases] - ")), (String) message.get());
                        }
                        break;
                    }
                    case 3:
                    case 10:
                    case 11:
                    case 13: {
                        LogLevel level = LogLevel.WARN;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(level) <= 0) {
                            logger.warn(StringFormatter.prefixed(level, new StringBuilder("[Purchases] - ")), (String) message.get());
                        }
                        break;
                    }
                    case 4: {
                        LogLevel level = LogLevel.INFO;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(level) <= 0) {
                            logger.info(StringFormatter.prefixed(level, new StringBuilder("[Purchases] - ")), (String) message.get());
                        }
                        break;
                    }
                    case 8:
                    case 9: {
                        LogLevel level = LogLevel.DEBUG;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(level) <= 0) {
                            logger.debug(StringFormatter.prefixed(level, new StringBuilder("[Purchases] - ")), (String) message.get());
                        }
                        break;
                    }
                    default:
                        break;
                }
                // After logging, pending state is cleared and state refreshed before the handler
                // receives the error, so the handler sees the reset state.
                purchases.clearPendingState();
                purchases.refreshState();
                purchases.dispatchError((ErrorHandler) this.payload, error);
                return Unit.INSTANCE;
            }
            case 10: {
                BillingResult error = (BillingResult) obj;
                Intrinsics.checkNotNullParameter(error, "error");
                PurchasesImpl purchases = (PurchasesImpl) this.owner;
                ErrorDelegate delegate = (ErrorDelegate) this.payload;
                // Label 10 never calls the delegate directly. It wraps the delegate and the error
                // in a task that PurchasesImpl runs on the main thread.
                ErrorCallbackWrapper task = new ErrorCallbackWrapper(delegate, error, 1);
                purchases.runOnMain(task);
                return Unit.INSTANCE;
            }
            case 11: {
                Sequence sequence = (Sequence) obj;
                Intrinsics.checkNotNullParameter(sequence, "sequence");
                Function1 callback = (Function1) this.owner;
                SessionHolder holder = (SessionHolder) this.payload;
                // Label 11 maps the sequence lazily, as Kotlin sequences do, so SequenceMapper
                // runs only when the callback iterates the result.
                callback.invoke(SequencesKt.map(sequence, new SequenceMapper(holder, 1)));
                return Unit.INSTANCE;
            }
            case 12: {
                BillingResult error = (BillingResult) obj;
                Intrinsics.checkNotNullParameter(error, "error");
                ReceiptCache receiptCache = (ReceiptCache) this.owner;
                List key = (List) this.payload;
                Iterable waiting;
                // Label 12 removes the waiter list for this key while holding the cache lock, so
                // each waiter is taken out exactly once even if errors for the key arrive
                // concurrently.
                synchronized (receiptCache) {
                    Map pending;
                    synchronized (receiptCache) {
                        pending = receiptCache.pendingRequests;
                    }
                    waiting = (List) pending.remove(key);
                }
                // The list is null when no request for the key was pending. Each pair's second
                // element is an error callback, and these run outside the lock.
                if (waiting != null) {
                    for (Pair pair : (Iterable<Pair>) waiting) {
                        ((Function1) pair.getSecond()).invoke(error);
                    }
                }
                return Unit.INSTANCE;
            }
            case 13: {
                BillingResult error = (BillingResult) obj;
                // Label 13 logs a non-null error. On success, the store transaction's purchase
                // token is reported as the receipt id with FULFILLED through
                // PurchasingService.notifyFulfillment.
                if (error != null) {
                    PurchasesLog.logError(error);
                } else {
                    FulfillmentHandler fulfillmentHandler = ((ReceiptProcessor) this.owner).fulfillmentHandler;
                    String receiptId = ((StoreTransaction) this.payload).purchaseToken;
                    FulfillmentResult fulfillmentResult = FulfillmentResult.FULFILLED;
                    ((FulfillmentNotifier) fulfillmentHandler).getClass();
                    Intrinsics.checkNotNullParameter(receiptId, "receiptId");
                    Intrinsics.checkNotNullParameter(fulfillmentResult, "fulfillmentResult");
                    PurchasingService.notifyFulfillment(receiptId, fulfillmentResult);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                // Label 14 ignores the argument. It logs the stored user id at debug and then
                // resumes the captured continuation with Unit.
                String userId = (String) this.payload;
                LogLevel level = LogLevel.DEBUG;
                Logger logger = PurchasesLog.logger;
                if (LogConfig.level.compareTo(level) <= 0) {
                    logger.debug(StringFormatter.prefixed(level, new StringBuilder("[Purchases] - ")),
                            "Block store: User ID: " + userId + " stored in Block store.");
                }
                E4.CancellableContinuation continuation = (E4.CancellableContinuation) this.owner;
                Unit unit = Unit.INSTANCE;
                PurchasesLog.resume(continuation, unit);
                return unit;
            }
            case 15: {
                BillingResult error = (BillingResult) obj;
                Intrinsics.checkNotNullParameter(error, "error");
                // Label 15 hands the error and the payload callback to BillingHelper.handleError
                // unchanged.
                BillingHelper.handleError((BillingHelper) this.owner, error, (Function1) this.payload);
                return Unit.INSTANCE;
            }
            case 16: {
                BillingResult error = (BillingResult) obj;
                Intrinsics.checkNotNullParameter(error, "error");
                // Label 16 always logs at error level, then calls the cache's optional error
                // callback, and then reports the same error through the payload reporter.
                PurchasesLog.logger.error(String.format("Error computing offline CustomerInfo. Will return original error. Creation error: %s", error), null);
                ErrorCallback errorCallback = ((ResultCache) this.owner).errorCallback;
                if (errorCallback != null) {
                    errorCallback.onError(error);
                }
                ((ErrorReporter) this.payload).report(error);
                return Unit.INSTANCE;
            }
            case 17: {
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(map, "activePurchasesByHashedToken");
                Iterable values = map.values();
                ArrayList settled = new ArrayList<>();
                for (Object value : values) {
                    // Label 17 skips PENDING transactions, so only settled ones produce records.
                    if (((StoreTransaction) value).purchaseState != PurchaseState.PENDING) {
                        settled.add(value);
                    }
                }
                PurchaseCallbacks callbacks = (PurchaseCallbacks) this.payload;
                ArrayList records = new ArrayList<>();
                int size = settled.size();
                int index = 0;
                while (index < size) {
                    Object item = settled.get(index);
                    index++;
                    StoreTransaction transaction = (StoreTransaction) item;
                    ProductType type = transaction.type;
                    Date date;
                    // Subscriptions get a date one day after the current time, computed for each
                    // transaction. For example, now = 1,000,000 ms gives 1,000,000 + 86,400,000 =
                    // 87,400,000 ms. Every other product type gets null.
                    switch (type) {
                        case SUBS: {
                            long now = new Date().getTime();
                            long later = TimeUnit.DAYS.toMillis(1L) + now;
                            date = new Date(later);
                            break;
                        }
                        default:
                            date = null;
                            break;
                    }
                    Iterable productIds = transaction.productIds;
                    // Sizes the list to the product id count when productIds is a Collection, and
                    // to 10 otherwise.
                    int capacity = CollectionsKt.collectionSizeOrDefault(productIds, 10);
                    ArrayList productRecords = new ArrayList<>(capacity);
                    for (String productId : (Iterable<String>) productIds) {
                        ProductInfo info = (ProductInfo) callbacks.productsById.get(productId);
                        // A product id missing from productsById still produces a record, with a
                        // null offering id and an empty entitlement list.
                        String offeringId = info != null ? info.offeringId : null;
                        List entitlements = info != null ? info.entitlements : CollectionsKt.emptyList();
                        productRecords.add(new PurchaseRecord(productId, offeringId, transaction, entitlements, date));
                    }
                    CollectionsKt.addAll(records, productRecords);
                }
                ((CustomerInfoSink) this.owner).onRecords(records);
                return Unit.INSTANCE;
            }
            case 18: {
                CallbackGuard callbackGuard = (CallbackGuard) this.owner;
                Object lock = callbackGuard.lock;
                E4.DisposableHandle registration = (E4.DisposableHandle) this.payload;
                // Label 18 clears the registration under the guard's lock, and only if it is still
                // the captured one, so a newer registration made in the meantime is kept.
                synchronized (lock) {
                    if (callbackGuard.registration == registration) {
                        callbackGuard.registration = null;
                    }
                }
                return Unit.INSTANCE;
            }
            case 19: {
                String token = (String) obj;
                Intrinsics.checkNotNullParameter(token, "token");
                ((TokenHandler) this.owner).tokenCache.put(token, ((StoreTransaction) this.payload).storeUserId);
                return Unit.INSTANCE;
            }
            case 20: {
                ProductType productType = (ProductType) obj;
                Intrinsics.checkNotNullParameter(productType, "type");
                ((ProductCallback) this.owner).onTransaction(PurchaseMapper.toStoreTransaction((Purchase) this.payload, productType, null, null, null, null));
                return Unit.INSTANCE;
            }
            case 21: {
                billingapi.BillingConnection client = (billingapi.BillingConnection) obj;
                Intrinsics.checkNotNullParameter(client, "$this$withConnectedClient");
                // Label 21 launches the billing flow on the owner activity with the payload
                // params. Response code 0 counts as success; any other code is only logged here,
                // with the same level mapping as label 9.
                billingapi.BillingResponse billingResult = client.launchBillingFlow((Activity) this.owner, (v0.BillingFlowParams) this.payload);
                if (billingResult.responseCode == 0) {
                    billingResult = null;
                }
                if (billingResult != null) {
                    ErrorSource source = ErrorSource.GOOGLE_ERROR;
                    GoogleErrorWrapper message = new GoogleErrorWrapper(source, billingResult, 1);
                    switch (ErrorSourceMapping.ORDINAL_MAP[source.ordinal()]) {
                        case 1:
                        case 5: {
                            LogLevel level = LogLevel.DEBUG;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(level) <= 0) {
                                logger.debug(StringFormatter.prefixed(level, new StringBuilder("[Purchases] - ")), (String) message.get());
                            }
                            break;
                        }
                        case 2:
                        case 6:
                        case 12:
                        case 14:
                            PurchasesLog.logger.error((String) message.get(), null);
                            break;
                        case 7: {
                            LogLevel level = LogLevel.INFO;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(level) <= 0) {
                                logger.info(StringFormatter.prefixed(level, new StringBuilder("[Purchases] - ")), (String) message.get());
                            }
                            break;
                        }
                        case 3:
                        case 10:
                        case 11:
                        case 13: {
                            LogLevel level = LogLevel.WARN;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(level) <= 0) {
                                logger.warn(StringFormatter.prefixed(level, new StringBuilder("[Purchases] - ")), (String) message.get());
                            }
                            break;
                        }
                        case 4: {
                            LogLevel level = LogLevel.INFO;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(level) <= 0) {
                                logger.info(StringFormatter.prefixed(level, new StringBuilder("[Purchases] - ")), (String) message.get());
                            }
                            break;
                        }
                        case 8:
                        case 9: {
                            LogLevel level = LogLevel.DEBUG;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(level) <= 0) {
                                logger.debug(StringFormatter.prefixed(level, new StringBuilder("[Purchases] - ")), (String) message.get());
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return Unit.INSTANCE;
            }
            case 22: {
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "inAppPurchasesList");
                ((Function1) this.owner).invoke(CollectionsKt.plus((List) this.payload, list));
                return Unit.INSTANCE;
            }
            case 23: {
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(map, "purchases");
                Function1 callback = (Function1) this.owner;
                Collection values = map.values();
                String purchaseToken = (String) this.payload;
                boolean found = false;
                // Label 23 checks whether any stored transaction has the payload token; areEqual
                // also treats two null tokens as a match. The callback gets false when the map is
                // empty.
                if (values == null || !values.isEmpty()) {
                    for (Object value : values) {
                        if (Intrinsics.areEqual(((StoreTransaction) value).purchaseToken, purchaseToken)) {
                            found = true;
                            break;
                        }
                    }
                }
                callback.invoke(found);
                return Unit.INSTANCE;
            }
            case 24: {
                // Label 24 uses "inapp" for the INAPP type and as the fallback for types other
                // than INAPP and SUBS, and "subs" for SUBS.
                String defaultType = "inapp";
                billingapi.BillingConnection client = (billingapi.BillingConnection) obj;
                Intrinsics.checkNotNullParameter(client, "$this$invoke");
                ProductFetcher productFetcher = (ProductFetcher) this.owner;
                ProductType productType = productFetcher.query.productType;
                Intrinsics.checkNotNullParameter(productType, "<this>");
                String typeName;
                switch (productType) {
                    case INAPP:
                        typeName = "inapp";
                        break;
                    case SUBS:
                        typeName = "subs";
                        break;
                    default:
                        typeName = null;
                        break;
                }
                try {
                    ProductFetcher.queryPurchases(productFetcher, client, typeName != null ? typeName : defaultType, (Set) this.payload, new DelayedTask(17, productFetcher));
                } catch (StoreProblemException e) {
                    // A StoreProblemException becomes a StoreProblemError whose text joins the
                    // message and the cause's message. A message "Connection lost" with no cause
                    // gives "Connection lost: null".
                    Function1 onError = productFetcher.onError;
                    ErrorCode code = ErrorCode.StoreProblemError;
                    StringBuilder builder = new StringBuilder().append(e.getMessage()).append(": ");
                    Throwable cause = e.getCause();
                    String text = builder.append(cause != null ? cause.getMessage() : null).toString();
                    onError.invoke(new BillingResult(code, text));
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(map, "unconsumedInApps");
                ProductFetcher productFetcher = (ProductFetcher) this.owner;
                // Label 25 merges the maps. On a duplicate key, the unconsumed in-app entry
                // replaces the payload entry, because Kotlin's plus lets the right-hand map win.
                Map merged = MapsKt.plus((Map) this.payload, map);
                productFetcher.onSuccess.invoke(merged);
                return Unit.INSTANCE;
            }
            case 26: {
                OfferingsResult offeringsResult = (OfferingsResult) obj;
                PlacementHelper placementHelper = (PlacementHelper) this.payload;
                Intrinsics.checkNotNullParameter(offeringsResult, "it");
                // Label 26 resolves the placement id captured in owner to an offering from the
                // offerings result.
                String placementId = (String) this.owner;
                Intrinsics.checkNotNullParameter(placementId, "placementId");
                OfferingsResponse placements = offeringsResult.placements;
                Offering offering;
                if (placements != null) {
                    Map offeringIds = placements.offeringIdsByPlacement;
                    String offeringId = (String) offeringIds.get(placementId);
                    Offering placed;
                    if (offeringId != null) {
                        placed = offeringsResult.getOffering(offeringId);
                    } else {
                        placed = null;
                    }
                    String fallbackId = placements.fallbackOfferingId;
                    // With placements {home: A} and fallback F, the placement "home" gives A if A
                    // exists and null if it does not, and "other" gives F. Without placement data
                    // the result is always null.
                    Offering fallback = fallbackId != null ? offeringsResult.getOffering(fallbackId) : null;
                    boolean containsKey = offeringIds.containsKey(placementId);
                    // An explicit placement entry without a matching offering disables the fallback.
                    if (placed == null) {
                        if (containsKey) {
                            placed = null;
                        } else {
                            placed = fallback;
                        }
                    }
                    if (placed != null) {
                        offering = OfferingMapper.forPlacement(placed, placementId, offeringsResult.targeting);
                    } else {
                        offering = null;
                    }
                } else {
                    offering = null;
                }
                // A resolved offering is loaded in a coroutine launched on DateFormatter.scope.
                // Otherwise the helper's result completes with null right away, so callers never
                // wait for a load that will not start.
                if (offering != null) {
                    ConsumableHelper consumableHelper = new ConsumableHelper(placementHelper, 1);
                    E4.Builders.launch(DateFormatter.scope, new OfferingsLoader(consumableHelper, offering, null));
                } else {
                    placementHelper.result.complete(null);
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(map, "map");
                PurchaseListener purchaseListener = (PurchaseListener) this.owner;
                StoreTransaction transaction = (StoreTransaction) this.payload;
                // Label 27 requires at least one product id, since the first id is read by index.
                // It builds the map with productIdentifier, customerInfo and a nested transaction
                // map, and emits it.
                Object firstProductId = transaction.productIds.get(0);
                Pair productPair = new Pair("productIdentifier", firstProductId);
                Pair customerInfoPair = new Pair("customerInfo", map);
                long purchaseTime = transaction.purchaseTime;
                String purchaseToken = transaction.purchaseToken;
                String orderId = transaction.orderId;
                String transactionId = null;
                // The transaction id is the order id when there is one. Without an order id,
                // Amazon purchases use the purchase token and other sources get null.
                if (orderId == null) {
                    if (transaction.source == PurchaseSource.AMAZON_PURCHASE) {
                        transactionId = purchaseToken;
                    }
                } else {
                    transactionId = orderId;
                }
                Pair[] pairs = new Pair[3];
                pairs[0] = productPair;
                pairs[1] = customerInfoPair;
                // Seven transaction entries are set by index below. mapOf keeps their insertion
                // order in the emitted map.
                Pair[] transactionPairs = new Pair[7];
                transactionPairs[0] = new Pair("transactionIdentifier", transactionId);
                Object productId = CollectionsKt.first(transaction.productIds);
                transactionPairs[1] = new Pair("productIdentifier", productId);
                Long purchaseTimeMillis = purchaseTime;
                transactionPairs[2] = new Pair("purchaseDateMillis", purchaseTimeMillis);
                // The purchase time is sent twice: as raw milliseconds and as a formatted date
                // string.
                String purchaseDate = DateFormatter.format(new Date(purchaseTime));
                transactionPairs[3] = new Pair("purchaseDate", purchaseDate);
                Pair tokenPair = new Pair("purchaseToken", purchaseToken);
                String originalJson = transaction.originalJson.toString();
                Pair jsonPair = new Pair("originalJson", originalJson);
                String signature = transaction.signature;
                Pair signaturePair = new Pair("signature", signature);
                transactionPairs[4] = tokenPair;
                transactionPairs[5] = jsonPair;
                transactionPairs[6] = signaturePair;
                Map transactionMap = MapsKt.mapOf(transactionPairs);
                pairs[2] = new Pair("transaction", transactionMap);
                purchaseListener.emit(MapsKt.mapOf(pairs));
                return Unit.INSTANCE;
            }
            default: {
                Pair[] pairs = new Pair[2];
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(map, "map");
                PurchaseListener purchaseListener = (PurchaseListener) this.owner;
                // The default branch, used for any label outside 0 through 27, emits the mapped
                // result name together with the customer info map.
                String result = ResultMapper.toResultName((ResultData) this.payload);
                pairs[0] = new Pair("result", result);
                pairs[1] = new Pair("customerInfo", map);
                purchaseListener.emit(MapsKt.mapOf(pairs));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Label 17: the sink is owner and the product callbacks are payload. The active purchases
     * source is not stored.
     */
    public PurchasesContinuation(CustomerInfoSink sink, ActivePurchasesSource source, PurchaseCallbacks callbacks) {
        super(1);
        this.label = 17;
        this.owner = sink;
        this.payload = callbacks;
    }

    /**
     * Accepts any label without checks. Callers must pass owner and payload of the types that
     * label's branch casts to.
     */
    public PurchasesContinuation(Object obj, int label, Object obj2) {
        super(1);
        this.label = label;
        this.owner = obj;
        this.payload = obj2;
    }

    /**
     * Label 23: the callback becomes owner and the token becomes payload, the reverse of the
     * parameter order.
     */
    public PurchasesContinuation(String purchaseToken, Function1 callback) {
        super(1);
        this.label = 23;
        this.owner = callback;
        this.payload = purchaseToken;
    }

    /**
     * Label 11: a callback that receives the mapped sequence, and the holder passed to
     * SequenceMapper.
     */
    public PurchasesContinuation(Function1 callback, SessionHolder holder) {
        super(1);
        this.label = 11;
        this.owner = callback;
        this.payload = holder;
    }

    /**
     * Label 3: a callback for the identifier map, and the store whose counter is decremented
     * afterward.
     */
    public PurchasesContinuation(Function1 callback, DeviceIdentifierStore store) {
        super(1);
        this.label = 3;
        this.owner = callback;
        this.payload = store;
    }

    /**
     * Label 22: a callback, and the list that is placed ahead of the in-app purchases.
     */
    public PurchasesContinuation(Function1 callback, List list) {
        super(1);
        this.label = 22;
        this.owner = callback;
        this.payload = list;
    }
}
