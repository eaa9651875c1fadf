package app.purchases.impl;

/**
 * Holder of PurchasesImpl's static side.
 */
public class PurchasesCompanion {
}
