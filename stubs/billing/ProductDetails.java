// Stand-in for the billing library's product details: an id and a formatted price.
package billing;

public class ProductDetails implements store.Product {
    public final String productId;
    private final PriceInfo priceInfo;

    public ProductDetails(String productId, String formattedPrice) {
        this.productId = productId;
        this.priceInfo = new PriceInfo(formattedPrice);
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public static class PriceInfo {
        public final String formattedPrice;

        PriceInfo(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }
    }
}
