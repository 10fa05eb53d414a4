// Stand-in for the billing library's product query parameters.
package billing;

import java.util.List;

import query.QueryParamsBuilder;

public class ProductQueryParams {
    public final List<Product> products;

    public ProductQueryParams(QueryParamsBuilder builder) {
        this.products = builder.products;
    }
}
