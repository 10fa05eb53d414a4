// Stand-in for a shared database statement.
package queries;

import db.Database;

public class SharedStatement {
    public SharedStatement(Object owner, Database database, int kind) {}
}
