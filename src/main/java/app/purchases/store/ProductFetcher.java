/*
 * Queries the store client for one product type's purchases and passes on the matching ones, keyed
 * by a SHA-1 of each purchase token. queryPurchases throws StoreProblemException on a missing or
 * non-zero answer and otherwise filters the purchases by product id. Each match is mapped through
 * PurchaseMapper, and the map goes to onReceive, whose DelayedTask forwards it to onSuccess.
 */
package app.purchases.store;

import app.purchases.google.StoreProblemException;
import app.purchases.impl.ProductType;
import app.purchases.mappers.PurchaseMapper;
import app.purchases.tasks.DelayedTask;
import billingapi.BillingConnection;
import billingapi.BillingResponse;
import com.android.billingclient.api.Purchase;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function1;

/**
 * Queries the store client for the purchases of one product type.
 */
public class ProductFetcher {
    public ProductQuery query;
    public Function1 onError;
    public Function1 onSuccess;

    public ProductFetcher(ProductQuery query, Function1 onError, Function1 onSuccess) {
        this.query = query;
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    // onReceive gets the store's purchases of the type that match productIds (all when it is empty), as
    // transactions by hashed token; a non-0 answer from the store is a store problem.
    public static void queryPurchases(ProductFetcher fetcher, BillingConnection client, String productType, Set productIds,
            DelayedTask onReceive) throws StoreProblemException {
        // One-element array that lets the lambda hand the response out. It is read right after
        // queryPurchases returns, so a callback that has not run by then leaves it null.
        BillingResponse[] answer = new BillingResponse[1];
        List<Purchase> owned = new ArrayList<>();
        client.queryPurchases(productType, (response, purchases) -> {
            answer[0] = response;
            owned.addAll(purchases);
        });
        BillingResponse response = answer[0];
        if (response == null || response.responseCode != 0) {
            String detail = response == null ? "no answer" : response.responseCode + " " + response.debugMessage;
            throw new StoreProblemException("Error querying " + productType + " purchases",
                    new IllegalStateException("Store client answered " + detail));
        }
        // Only "subs" gives SUBS; any other string, e.g. "inapp", is treated as INAPP.
        ProductType type = "subs".equals(productType) ? ProductType.SUBS : ProductType.INAPP;
        Map<String, Object> byHashedToken = new LinkedHashMap<>();
        for (Purchase purchase : owned) {
            // Example: the id set {a} keeps a purchase of [a, b] and drops one of [c]; a null or
            // empty set keeps every purchase.
            if (productIds == null || productIds.isEmpty() || !Collections.disjoint(productIds, purchase.productIds)) {
                // Purchases that share a token share one key, so the later one wins; LinkedHashMap
                // keeps the store's order.
                byHashedToken.put(sha1(purchase.purchaseToken),
                        PurchaseMapper.toStoreTransaction(purchase, type, null, null, null, null));
            }
        }
        onReceive.invoke(byHashedToken);
    }

    static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            // %040x pads to 40 hex digits, so a digest that starts with a zero byte keeps its
            // leading zeros.
            return String.format("%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
