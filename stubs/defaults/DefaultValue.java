// Stand-in for a default provided value.
package defaults;

public class DefaultValue {}
