// Stand-in for a lifecycle state.
package androidx.lifecycle;

public enum h_2 { INITIALIZED, CREATED }
