/*
 * Holds the product type that a ProductFetcher queries for.
 */
package app.purchases.store;

import app.purchases.impl.ProductType;

public class ProductQuery {
    public ProductType productType;

    public ProductQuery(ProductType productType) {
        this.productType = productType;
    }
}
