/*
 * Copies a store product's id, type, title, currency and one-time price into the app's
 * GmProductDetails bean.
 */
package payutil;

import android.util.Pair;

import com.android.billingclient.api.ProductDetails;
import com.talvavan.pay.bean.GmProductDetails;

import pay.gm.BillingManager;

/**
 * The store product as the app's own bean.
 */
public class PurchaseSkuMapper {

    public static GmProductDetails toSkuData(ProductDetails details) {
        GmProductDetails product = new GmProductDetails();
        product.setProductId(details.getProductId());
        product.setProductType(details.getProductType());
        product.setName(details.getTitle());
        // A product without a one-time offer gets currency "" and price 0.
        Pair<String, Long> price = BillingManager.getCurrencyAndPrice(details);
        product.setPriceCurrencyCode(price.first);
        product.setPriceAmountMicros(price.second);
        return product;
    }
}
