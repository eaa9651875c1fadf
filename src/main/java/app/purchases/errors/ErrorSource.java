package app.purchases.errors;

/**
 * Where a log line comes from; ErrorSourceMapping gives each one its level.
 */
public enum ErrorSource {
    DEBUG, GOOGLE_ERROR, GOOGLE_WARNING, INFO, PURCHASE, RC_ERROR, RC_SUCCESS, USER, OFFERING, WARNING,
    AMAZON_WARNING, AMAZON_ERROR, RC_WARNING, ERROR
}
