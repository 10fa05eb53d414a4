// Stand-in for the services library's listener marker; compile-only.
package u1;

public interface e_2 {}
