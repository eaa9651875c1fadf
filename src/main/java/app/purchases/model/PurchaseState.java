/*
 * State of a store purchase; PurchaseMapper maps unrecognized store codes to UNSPECIFIED_STATE.
 */
package app.purchases.model;

public enum PurchaseState {
    UNSPECIFIED_STATE, PURCHASED, PENDING
}
