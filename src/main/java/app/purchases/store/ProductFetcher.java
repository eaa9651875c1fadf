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
import u4.l_2;

// Queries the purchases of one product type; `purchases` holds those the store has reported, by type.
public class ProductFetcher {
    public Object query;
    public v4.h_2 onError;
    public Object onSuccess;
    public Map<String, List<Purchase>> purchases = new LinkedHashMap<>();

    public ProductFetcher(ProductQuery query, v4.h_2 onError, l_2 onSuccess) {
        this.query = query;
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    // The client has no purchase query: its answer for the type tells whether it serves that type now.
    // onReceive gets the matching purchases (all when productIds is empty) as transactions by hashed token.
    public static void queryPurchases(ProductFetcher fetcher, BillingConnection client, String productType, Set productIds,
            DelayedTask onReceive) throws StoreProblemException {
        BillingResponse response = client.checkFeature(productType);
        if (response == null || response.responseCode != 0) {
            String detail = response == null ? "no answer" : response.responseCode + " " + response.debugMessage;
            throw new StoreProblemException("Error querying " + productType + " purchases",
                    new IllegalStateException("Store client answered " + detail));
        }
        ProductType type = "subs".equals(productType) ? ProductType.SUBS : ProductType.INAPP;
        List<Purchase> owned;
        synchronized (fetcher) {
            owned = new ArrayList<>(fetcher.purchases.getOrDefault(productType, Collections.emptyList()));
        }
        Map<String, Object> byHashedToken = new LinkedHashMap<>();
        for (Purchase purchase : owned) {
            if (productIds == null || productIds.isEmpty() || !Collections.disjoint(productIds, purchase.productIds)) {
                byHashedToken.put(sha1(purchase.purchaseToken),
                        PurchaseMapper.toStoreTransaction(purchase, type, null, null, null, null));
            }
        }
        onReceive.g(byHashedToken);
    }

    static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
