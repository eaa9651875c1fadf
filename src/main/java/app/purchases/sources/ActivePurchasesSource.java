package app.purchases.sources;

/**
 * Marks where active purchases come from; the records continuation is built with one.
 */
public class ActivePurchasesSource {
}
