package app.purchases.callbacks;

/**
 * How a presented paywall ended.
 */
public enum ResultData {
    PURCHASED, RESTORED, CANCELLED, ERROR, NOT_PRESENTED
}
