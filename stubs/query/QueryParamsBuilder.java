// Stand-in for the billing library's query parameters builder.
package query;

import billing.Product;
import common.BuilderToken;

import java.util.List;

public class QueryParamsBuilder {
    public List<Product> products;

    public QueryParamsBuilder(BuilderToken token) {
    }
}
