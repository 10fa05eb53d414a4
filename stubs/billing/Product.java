// Stand-in for the billing library's product to query: an id and a type.
package billing;

import billingsupport.ProductBuilder;

public class Product {
    public final String productId;
    public final String productType;

    public Product(ProductBuilder builder) {
        this.productId = builder.productId;
        this.productType = builder.productType;
    }
}
