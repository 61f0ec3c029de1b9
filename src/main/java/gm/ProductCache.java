/*
 * Keeps one process-wide map of store product details keyed by product id. save replaces any
 * earlier entry with the same id, and get returns null for an id never saved.
 */
package gm;

import com.android.billingclient.api.ProductDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * The store products last queried, by product id.
 */
public class ProductCache {

    private static final ProductCache INSTANCE = new ProductCache();

    private final Map<String, ProductDetails> products = new HashMap<>();

    public static ProductCache getInstance() {
        return INSTANCE;
    }

    public void save(ProductDetails details) {
        products.put(details.getProductId(), details);
    }

    public ProductDetails get(String productId) {
        return products.get(productId);
    }
}
