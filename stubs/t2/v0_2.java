// Stand-in for an analytics config flag.
package t2;

public class v0_2 {}
