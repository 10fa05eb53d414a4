// Stand-in for the work database's insertion statement, a kind of shared statement.
package app.util.tags;

import db.Database;
import queries.SharedStatement;

public class QueryAdapter extends SharedStatement {
    public QueryAdapter(Object owner, Database database, int kind) {
        super(owner, database, kind);
    }
}
