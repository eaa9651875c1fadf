/*
 * Product kinds; ProductFetcher maps "subs" to SUBS and any other type string to INAPP.
 */
package app.purchases.impl;

public enum ProductType {
    INAPP, SUBS, UNKNOWN
}
