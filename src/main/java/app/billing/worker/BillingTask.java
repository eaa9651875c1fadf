/*
 * Bundles several unrelated deferred actions into one Runnable. The kind field picks a branch in
 * run(), and that branch casts target and argument to the types it needs and does one short job.
 * The jobs include finishing a scheduled job, ending a view transition, timing out pending store
 * data requests, reporting print job outcomes, running commands with failure capture or under a
 * guard, forwarding billing failures, building an install-attributes payload and applying a
 * typeface. The largest branch reacts to a billing connection response for a TokenHandler: it
 * fails the handler, logs, schedules a reconnect with a doubling delay, or on success resets that
 * backoff and may report diagnostics. No cast or side effect happens at construction, so a kind
 * paired with the wrong objects only fails later, inside run(), with a ClassCastException.
 */
package app.billing.worker;

import app.purchases.impl.BillingResult;
import app.purchases.impl.ErrorCode;
import app.purchases.impl.Logger;
import app.purchases.impl.LogLevel;
import app.purchases.impl.GoogleErrorWrapper;

import app.purchases.errors.ErrorSource;
import app.purchases.errors.ErrorSourceMapping;
import app.purchases.errors.PurchasesLog;
import logging.ExceptionPoster;
import app.purchases.errors.LogConfig;
import logging.PlayStoreInfo;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Typeface;
import android.os.Handler;
import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.view.View;
import android.view.ViewGroup;

import component.ComponentHost;
import component.Listener;
import component.ListenerTask;

import com.amazon.device.iap.model.RequestId;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import sync.Guard;

import collections.MapUtils;

import tuple.KeyValue;

import attributes.InstallKeys;
import attributes.ConsentKeys;
import attributes.FlagKeys;

import java.util.Objects;

import support.ErrorDetails;
import support.BillingErrors;
import support.Payloads;

import widget.TypefaceTarget;
import widget.ErrorCallback;

import amazon.ProductDataHandler;
import amazon.ProductRequest;
import amazon.UserDataHandler;
import amazon.UserDataRequest;

import callbacks.FailureCallback;

import printing.PrintJobWatcher;

import bridge.ResultChannel;

import billingapi.BillingConnection;
import billingapi.BillingResponse;

import play.TokenHandler;
import play.TokenLogMessage;

import scheduling.PendingTask;

import diagnostics.DiagnosticsEntry;

import messages.StaticMessage;

import text.StringFormatter;

import app.platform.bridge.PlatformViewAdapter;
import app.purchases.flow.PurchasesContinuation;

/**
 * Instances never change after construction because all three fields are final. Running the same
 * task twice repeats its branch against the same target and argument. For the timeout branches a
 * second run is harmless, because the request entry is already gone.
 */
public final class BillingTask implements Runnable {

    /**
     * Selects the branch of run(). Values 0 to 11 each have their own case, and any other value,
     * negative ones included, falls to the default branch, which applies a typeface.
     */
    public final int kind;

    /**
     * Receiver of the action. Its expected type depends on kind, for example a
     * JobInfoSchedulerService for 0, a ViewGroup for 1 or an Application for 11. run() casts it
     * with no instanceof check.
     */
    public final Object target;

    /**
     * Second operand, cast per kind like target. For kind 4 it is a one-element boolean array that
     * the task writes back into. For kind 9 it is the TokenHandler whose reconnect state the
     * response updates.
     */
    public final Object argument;

    /**
     * Fixes kind to 11, so run() builds the install-attributes payload. The adapter instance is
     * not kept, since run() calls fetchInstallId through the class and needs only the Application
     * and the continuation.
     */
    public BillingTask(PlatformViewAdapter platformViewAdapter, Application application, PurchasesContinuation purchasesContinuation) {
        this.kind = 11;
        this.target = application;
        this.argument = purchasesContinuation;
    }

    /**
     * Note the parameter order target, kind, argument, which differs from the field order. The
     * caller must pair kind with objects of exactly the types run() casts to for that kind.
     */
    public BillingTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Meant to be posted to a handler or executor. All work happens here, on whatever thread runs
     * the task.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Every case ends in its own return, so no branch falls through into the next one.
        switch (this.kind) {
            case 0: {
                // The cast is to the scheduler service subtype, so target must be that class and
                // not just any JobService.
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters parameters = (JobParameters) this.argument;
                // Passing false for the reschedule flag tells the job scheduler not to queue this
                // job again.
                service.jobFinished(parameters, false);
                return;
            }
            case 1: {
                ViewGroup viewGroup = (ViewGroup) this.target;
                // Ends the transition for this child. The group drops the child it kept around for
                // an earlier startViewTransition call.
                viewGroup.endViewTransition((View) this.argument);
                return;
            }
            case 2: {
                // Acts as a timeout for one pending product data request, looked up by its
                // RequestId.
                ProductDataHandler handler = (ProductDataHandler) this.target;
                RequestId requestId = (RequestId) this.argument;
                ProductRequest request;
                // The removal happens under the handler's monitor, so it is atomic against any
                // other code that locks the same handler to change pendingRequests. Whichever side
                // removes the entry first owns the request.
                synchronized (handler) {
                    request = handler.pendingRequests.remove(requestId);
                }
                // A null result means the request is no longer pending, so nothing is reported and
                // its callback is never failed twice by this path.
                if (request != null) {
                    // The SKU collection is printed with its own toString, so the message shows
                    // exactly which SKUs were asked for when the timeout hit.
                    String message = String.format("Timeout error trying to get Amazon product data for SKUs: %s. Please check that the SKUs are correct.", request.skus.toString());
                    BillingResult error = new BillingResult(ErrorCode.UnknownError, message);
                    // The failure is delivered after the lock is released, so callback code never
                    // runs while holding the handler's monitor.
                    request.callback.fail(error);
                }
                return;
            }
            case 3: {
                // Same timeout pattern as kind 2, but for user data requests. Its message carries
                // no request details.
                UserDataHandler handler = (UserDataHandler) this.target;
                RequestId requestId = (RequestId) this.argument;
                UserDataRequest request;
                synchronized (handler) {
                    request = handler.pendingRequests.remove(requestId);
                }
                if (request != null) {
                    BillingResult error = new BillingResult(ErrorCode.UnknownError, "Timeout error trying to get Amazon user data.");
                    // Fails with UnknownError, the same code as the product timeout, so callers
                    // can tell the two apart only by the message.
                    request.callback.fail(error);
                }
                return;
            }
            case 4: {
                // Checks a print job once. The argument is a one-element flag that this task
                // clears when the job reaches an end state, so whoever re-posts the check can
                // stop.
                PrintJobWatcher watcher = (PrintJobWatcher) this.target;
                boolean[] pending = (boolean[]) this.argument;
                ResultChannel channel = watcher.channel;
                PrintJob printJob = watcher.printJob;
                // A missing print job is treated as failed
                int state = printJob == null ? PrintJobInfo.STATE_FAILED : printJob.getInfo().getState();
                // Completed reports success with no message, canceled reports failure with no
                // message, and failed reports failure with text. Any other state, such as queued
                // or started, sends nothing and leaves pending[0] unchanged, so the job counts as
                // still pending.
                if (state == PrintJobInfo.STATE_COMPLETED) {
                    channel.finish(watcher, true, null);
                    pending[0] = false;
                } else if (state == PrintJobInfo.STATE_CANCELED) {
                    channel.finish(watcher, false, null);
                    pending[0] = false;
                } else if (state == PrintJobInfo.STATE_FAILED) {
                    channel.finish(watcher, false, "Unable to print");
                    pending[0] = false;
                }
                return;
            }
            case 5: {
                // Reports a print that ended in an exception. The cast means argument must be an
                // Exception, not just any Throwable.
                PrintJobWatcher watcher = (PrintJobWatcher) this.target;
                Throwable exception = (Exception) this.argument;
                ResultChannel channel = watcher.channel;
                PrintJob printJob = watcher.printJob;
                // The success flag still follows the job: it is true only when a job exists and
                // isCompleted returns true. So an exception after completion reports true together
                // with the message. The message may be null when the exception carries none.
                channel.finish(watcher, printJob != null && printJob.isCompleted(), exception.getMessage());
                return;
            }
            case 6: {
                // Runs an arbitrary command and keeps any failure from escaping run().
                Runnable runnable = (Runnable) this.target;
                ResultChannel channel = (ResultChannel) this.argument;
                try {
                    runnable.run();
                } catch (Throwable throwable) {
                    PurchasesLog.logger.error("Exception running command: " + throwable, null);
                    Handler handler = channel.handler;
                    if (handler != null) {
                        handler.post(new ExceptionPoster(throwable, 0));
                    }
                }
                return;
            }
            case 7: {
                ComponentHost host = (ComponentHost) this.target;
                Listener listener = (Listener) this.argument;
                // The listener is not called here. It is wrapped with its host in a ListenerTask
                // and submitted to the host's executor, so it runs on that executor's thread, not
                // the current one.
                host.executor.execute(new ListenerTask(listener, host));
                return;
            }
            case 8: {
                Guard guard = (Guard) this.target;
                Runnable runnable = (Runnable) this.argument;
                // The finally block releases the guard even when the runnable throws. The
                // exception still propagates out of run() after the release, so a failed command
                // cannot leave the guard held.
                try {
                    runnable.run();
                } finally {
                    guard.release();
                }
                return;
            }
            case 9: {
                // Handles a billing connection response for a TokenHandler. Codes are tested in
                // this order: -2 and 3 fail the handler; 4, 7 and 8 are only logged; any other
                // nonzero code is either among 6, 12, -1, 1 and 2, which log and may schedule a
                // reconnect, or is ignored; 0 takes the connected path.
                BillingResponse response = (BillingResponse) this.target;
                TokenHandler tokenHandler = (TokenHandler) this.argument;
                int responseCode = response.responseCode;
                if (responseCode == -2 || responseCode == 3) {
                    // The description is built before the branch, so both error messages below
                    // embed the same text.
                    String description = ErrorDetails.describe(response);
                    BillingResult error;
                    // Objects.equals is null-safe, so a null debugMessage simply takes the else
                    // branch. Only this exact text yields StoreProblemError with setup advice. Any
                    // other message lets BillingErrors.fromResponse derive the error from the
                    // response code.
                    if (Objects.equals(response.debugMessage, "Google Play In-app Billing API version is less than 3")) {
                        String message = String.format("Billing is not available in this device. Make sure there's an account configured in Play Store. Reopen the Play Store or clean its caches if this keeps happening. Original error message: %s", description);
                        error = new BillingResult(ErrorCode.StoreProblemError, message);
                        // Each branch logs its error before the handler is failed, so the entry is
                        // written even if fail() throws.
                        PurchasesLog.logError(error);
                    } else {
                        error = BillingErrors.fromResponse(String.format("Billing is not available in this device. %s", description), response.responseCode);
                        PurchasesLog.logError(error);
                    }
                    // The handler is failed once and the method returns. This path never schedules
                    // a reconnect and never touches the backoff delay.
                    tokenHandler.fail(error);
                    return;
                } else if (responseCode == 4 || responseCode == 7 || responseCode == 8) {
                    // These codes are only logged: the handler is neither failed nor reconnected,
                    // and its reconnect state stays as it was.
                    ErrorSource errorSource = ErrorSource.GOOGLE_WARNING;
                    GoogleErrorWrapper googleErrorWrapper = new GoogleErrorWrapper(errorSource, response, 3);
                    // ORDINAL_MAP turns the source's ordinal into a branch number from 1 to 14
                    // that picks the log call. A number outside that range logs nothing. Branches
                    // that call error() always log. The others log only when LogConfig.level
                    // compares at or below the message's own level, so a message ranked below the
                    // configured threshold is dropped.
                    int logCase = ErrorSourceMapping.ORDINAL_MAP[errorSource.ordinal()];
                    if (logCase == 1) {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            // get() on the wrapper is called only after a branch has decided to
                            // log, so a filtered message never has its text fetched.
                            logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 2) {
                        // error() gets a null throwable and has no LogConfig.level gate, unlike
                        // the debug, info and warn branches.
                        PurchasesLog.logger.error((String) googleErrorWrapper.get(), null);
                    } else if (logCase == 3) {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 4) {
                        LogLevel logLevel = LogLevel.INFO;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.info(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 5) {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 6) {
                        PurchasesLog.logger.error((String) googleErrorWrapper.get(), null);
                    } else if (logCase == 7) {
                        LogLevel logLevel = LogLevel.INFO;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.info(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 8) {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 9) {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 10) {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 11) {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 12) {
                        PurchasesLog.logger.error((String) googleErrorWrapper.get(), null);
                    } else if (logCase == 13) {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 14) {
                        PurchasesLog.logger.error((String) googleErrorWrapper.get(), null);
                    }
                    // Returns without touching the TokenHandler, whatever log branch ran.
                    return;
                } else if (responseCode != 0) {
                    // Only these response codes lead to a reconnect attempt
                    if (!(responseCode == 6 || responseCode == 12 || responseCode == -1 || responseCode == 1 || responseCode == 2)) {
                        return;
                    }
                    ErrorSource errorSource = ErrorSource.GOOGLE_WARNING;
                    // Built with 2 instead of the 3 used for the log-only codes, but the log level
                    // is still chosen by the same ORDINAL_MAP lookup.
                    GoogleErrorWrapper googleErrorWrapper = new GoogleErrorWrapper(errorSource, response, 2);
                    // Kept in a local because the reconnect warnings below look up a second source
                    // in the same table.
                    int[] mapping = ErrorSourceMapping.ORDINAL_MAP;
                    int logCase = mapping[errorSource.ordinal()];
                    if (logCase == 1) {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 2) {
                        PurchasesLog.logger.error((String) googleErrorWrapper.get(), null);
                    } else if (logCase == 3) {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 4) {
                        LogLevel logLevel = LogLevel.INFO;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.info(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 5) {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 6) {
                        PurchasesLog.logger.error((String) googleErrorWrapper.get(), null);
                    } else if (logCase == 7) {
                        LogLevel logLevel = LogLevel.INFO;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.info(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 8) {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 9) {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 10) {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 11) {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 12) {
                        PurchasesLog.logger.error((String) googleErrorWrapper.get(), null);
                    } else if (logCase == 13) {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) googleErrorWrapper.get());
                        }
                    } else if (logCase == 14) {
                        PurchasesLog.logger.error((String) googleErrorWrapper.get(), null);
                    }
                    // When a reconnect is already in progress, nothing is scheduled and the delay
                    // is not doubled. Only a StaticMessage warning is logged, so repeated failures
                    // while reconnecting do not add extra scheduled attempts.
                    if (tokenHandler.reconnecting) {
                        ErrorSource warningSource = ErrorSource.WARNING;
                        // The message is picked by the fixed number 22 rather than built from the
                        // handler, so it carries no per-handler detail.
                        StaticMessage staticMessage = new StaticMessage(warningSource, 22);
                        int warningCase = mapping[warningSource.ordinal()];
                        if (warningCase == 1) {
                            LogLevel logLevel = LogLevel.DEBUG;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) staticMessage.get());
                            }
                        } else if (warningCase == 2) {
                            PurchasesLog.logger.error((String) staticMessage.get(), null);
                        } else if (warningCase == 3) {
                            LogLevel logLevel = LogLevel.WARN;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) staticMessage.get());
                            }
                        } else if (warningCase == 4) {
                            LogLevel logLevel = LogLevel.INFO;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.info(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) staticMessage.get());
                            }
                        } else if (warningCase == 5) {
                            LogLevel logLevel = LogLevel.DEBUG;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) staticMessage.get());
                            }
                        } else if (warningCase == 6) {
                            PurchasesLog.logger.error((String) staticMessage.get(), null);
                        } else if (warningCase == 7) {
                            LogLevel logLevel = LogLevel.INFO;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.info(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) staticMessage.get());
                            }
                        } else if (warningCase == 8) {
                            LogLevel logLevel = LogLevel.DEBUG;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) staticMessage.get());
                            }
                        } else if (warningCase == 9) {
                            LogLevel logLevel = LogLevel.DEBUG;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) staticMessage.get());
                            }
                        } else if (warningCase == 10) {
                            LogLevel logLevel = LogLevel.WARN;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) staticMessage.get());
                            }
                        } else if (warningCase == 11) {
                            LogLevel logLevel = LogLevel.WARN;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) staticMessage.get());
                            }
                        } else if (warningCase == 12) {
                            PurchasesLog.logger.error((String) staticMessage.get(), null);
                        } else if (warningCase == 13) {
                            LogLevel logLevel = LogLevel.WARN;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) staticMessage.get());
                            }
                        } else if (warningCase == 14) {
                            PurchasesLog.logger.error((String) staticMessage.get(), null);
                        }
                    } else {
                        // First failure while not reconnecting: log a TokenLogMessage built from
                        // the handler, then mark it reconnecting and schedule the attempt.
                        ErrorSource warningSource = ErrorSource.WARNING;
                        TokenLogMessage tokenLogMessage = new TokenLogMessage(warningSource, tokenHandler, 2);
                        int warningCase = mapping[warningSource.ordinal()];
                        if (warningCase == 1) {
                            LogLevel logLevel = LogLevel.DEBUG;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) tokenLogMessage.get());
                            }
                        } else if (warningCase == 2) {
                            PurchasesLog.logger.error((String) tokenLogMessage.get(), null);
                        } else if (warningCase == 3) {
                            LogLevel logLevel = LogLevel.WARN;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) tokenLogMessage.get());
                            }
                        } else if (warningCase == 4) {
                            LogLevel logLevel = LogLevel.INFO;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.info(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) tokenLogMessage.get());
                            }
                        } else if (warningCase == 5) {
                            LogLevel logLevel = LogLevel.DEBUG;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) tokenLogMessage.get());
                            }
                        } else if (warningCase == 6) {
                            PurchasesLog.logger.error((String) tokenLogMessage.get(), null);
                        } else if (warningCase == 7) {
                            LogLevel logLevel = LogLevel.INFO;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.info(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) tokenLogMessage.get());
                            }
                        } else if (warningCase == 8) {
                            LogLevel logLevel = LogLevel.DEBUG;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) tokenLogMessage.get());
                            }
                        } else if (warningCase == 9) {
                            LogLevel logLevel = LogLevel.DEBUG;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) tokenLogMessage.get());
                            }
                        } else if (warningCase == 10) {
                            LogLevel logLevel = LogLevel.WARN;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) tokenLogMessage.get());
                            }
                        } else if (warningCase == 11) {
                            LogLevel logLevel = LogLevel.WARN;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) tokenLogMessage.get());
                            }
                        } else if (warningCase == 12) {
                            PurchasesLog.logger.error((String) tokenLogMessage.get(), null);
                        } else if (warningCase == 13) {
                            LogLevel logLevel = LogLevel.WARN;
                            Logger logger = PurchasesLog.logger;
                            if (LogConfig.level.compareTo(logLevel) <= 0) {
                                logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) tokenLogMessage.get());
                            }
                        } else if (warningCase == 14) {
                            PurchasesLog.logger.error((String) tokenLogMessage.get(), null);
                        }
                        // The flag is set before scheduling, so any failure handled while this
                        // attempt is pending takes the branch above and does not schedule a second
                        // one.
                        tokenHandler.reconnecting = true;
                        // The attempt uses the delay from before it is doubled. Starting from 1000
                        // after a successful connection, successive scheduled attempts wait 1000,
                        // 2000, 4000 and so on up to 512000. The next doubling would give 1024000,
                        // which the cap cuts to 900000, where it then stays.
                        tokenHandler.scheduleReconnect(tokenHandler.reconnectDelay);
                        // Exponential backoff, capped at 15 minutes
                        tokenHandler.reconnectDelay = Math.min(tokenHandler.reconnectDelay * 2, 900000L);
                    }
                    // Returns on both sub-branches. The handler is not failed, so callers wait for
                    // the reconnect outcome.
                    return;
                } else {
                    // Connected path for code 0: log at the DEBUG source, drop any pending
                    // reconnect task, reset the backoff, then optionally run a feature check for
                    // diagnostics.
                    ErrorSource connectedSource = ErrorSource.DEBUG;
                    TokenLogMessage connectedMessage = new TokenLogMessage(connectedSource, tokenHandler, 1);
                    int logCase = ErrorSourceMapping.ORDINAL_MAP[connectedSource.ordinal()];
                    if (logCase == 1) {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) connectedMessage.get());
                        }
                    } else if (logCase == 2) {
                        PurchasesLog.logger.error((String) connectedMessage.get(), null);
                    } else if (logCase == 3) {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) connectedMessage.get());
                        }
                    } else if (logCase == 4) {
                        LogLevel logLevel = LogLevel.INFO;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.info(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) connectedMessage.get());
                        }
                    } else if (logCase == 5) {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) connectedMessage.get());
                        }
                    } else if (logCase == 6) {
                        PurchasesLog.logger.error((String) connectedMessage.get(), null);
                    } else if (logCase == 7) {
                        LogLevel logLevel = LogLevel.INFO;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.info(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) connectedMessage.get());
                        }
                    } else if (logCase == 8) {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) connectedMessage.get());
                        }
                    } else if (logCase == 9) {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) connectedMessage.get());
                        }
                    } else if (logCase == 10) {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) connectedMessage.get());
                        }
                    } else if (logCase == 11) {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) connectedMessage.get());
                        }
                    } else if (logCase == 12) {
                        PurchasesLog.logger.error((String) connectedMessage.get(), null);
                    } else if (logCase == 13) {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = PurchasesLog.logger;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(StringFormatter.prefixed(logLevel, new StringBuilder("[Purchases] - ")), (String) connectedMessage.get());
                        }
                    } else if (logCase == 14) {
                        PurchasesLog.logger.error((String) connectedMessage.get(), null);
                    }
                    PendingTask pendingTask;
                    // Only the read of pendingTask holds the handler's monitor. cancel() runs
                    // after the monitor is released, so other code locking the handler never waits
                    // on it.
                    synchronized (tokenHandler) {
                        pendingTask = tokenHandler.pendingTask;
                    }
                    // A null task means no reconnect was scheduled, so there is nothing to cancel.
                    if (pendingTask != null) {
                        pendingTask.cancel();
                    }
                    tokenHandler.resetConnectionState();
                    // Resets the delay to 1000, the base the doubling on the reconnect path grows
                    // from.
                    tokenHandler.reconnectDelay = 1000L;
                    // Without an error callback there is nowhere to send diagnostics, so the
                    // feature check is skipped and the connection is never queried.
                    if (tokenHandler.errorCallback == null) {
                        return;
                    }
                    BillingConnection billingConnection = tokenHandler.billingConnection;
                    BillingResponse featureResponse = null;
                    if (billingConnection != null) {
                        // A null connection leaves featureResponse null, and nothing is reported.
                        featureResponse = billingConnection.checkFeature("fff");
                    }
                    if (featureResponse != null) {
                        int featureCode = featureResponse.responseCode;
                        // Only a -2 result from the check leads to a report. Every other result is
                        // ignored.
                        if (featureCode == -2) {
                            ErrorCallback errorCallback = tokenHandler.errorCallback;
                            String debugMessage = featureResponse.debugMessage;
                            DiagnosticsEntry diagnosticsEntry = DiagnosticsEntry.PRODUCT_DETAILS_NOT_SUPPORTED;
                            PlayStoreInfo playStoreInfo = errorCallback.config;
                            String playStoreVersion = playStoreInfo.playStoreVersion;
                            // Null Play Store or Play Services versions become empty strings, so
                            // those two keys always have a string value. The debug message is
                            // passed unchanged and may be null.
                            KeyValue storeVersionPair = new KeyValue("play_store_version", playStoreVersion == null ? "" : playStoreVersion);
                            String playServicesVersion = playStoreInfo.playServicesVersion;
                            KeyValue[] pairs = new KeyValue[4];
                            pairs[0] = storeVersionPair;
                            pairs[1] = new KeyValue("play_services_version", playServicesVersion != null ? playServicesVersion : "");
                            // The code is boxed with Integer.valueOf, so this value is an Integer
                            // while the other three are strings.
                            pairs[2] = new KeyValue("billing_response_code", Integer.valueOf(featureCode));
                            pairs[3] = new KeyValue("billing_debug_message", debugMessage);
                            // mapOf receives the four pairs in this order. The map is reported
                            // under DiagnosticsEntry.PRODUCT_DETAILS_NOT_SUPPORTED through the
                            // callback.
                            errorCallback.report(diagnosticsEntry, MapUtils.mapOf(pairs));
                        }
                    }
                    return;
                }
            }
            case 10:
                ((FailureCallback) this.target).fail((BillingResult) this.argument);
                return;
            case 11: {
                // Builds a three-entry attribute map: the install id under InstallKeys' key, and
                // the literal string "true", not a boolean, under the ConsentKeys and FlagKeys
                // keys.
                KeyValue[] attributePairs = new KeyValue[3];
                Application application = (Application) this.target;
                PurchasesContinuation continuation = (PurchasesContinuation) this.argument;
                // fetchInstallId runs on the thread executing this task, not when the task was
                // built, so the id is read at run time.
                String installId = PlatformViewAdapter.fetchInstallId(application);
                attributePairs[0] = new KeyValue(InstallKeys.entry.key, installId);
                attributePairs[1] = new KeyValue(ConsentKeys.entry.key, "true");
                attributePairs[2] = new KeyValue(FlagKeys.entry.key, "true");
                // The map is wrapped by Payloads.of, and the continuation is invoked on the same
                // thread that runs this task.
                continuation.invoke(Payloads.of(MapUtils.mapOf(attributePairs)));
                return;
            }
            default:
                ((TypefaceTarget) this.target).apply((Typeface) this.argument);
                return;
        }
    }
}
