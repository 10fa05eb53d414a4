// Stand-in for the billing library's product builder.
package billingsupport;

public class ProductBuilder {
    public String productId;
    public String productType;
}
