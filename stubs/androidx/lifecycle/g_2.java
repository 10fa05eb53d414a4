// Stand-in for a lifecycle event.
package androidx.lifecycle;

public class g_2 {}
