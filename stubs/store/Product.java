// Stand-in for the type the game keeps store products under.
package store;

public interface Product {
}
