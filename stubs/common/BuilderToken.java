// Stand-in for the billing library's builder marker type (compile-only).
package common;

public class BuilderToken {
}
