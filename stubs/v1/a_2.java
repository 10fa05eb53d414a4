// Stand-in for the services library's service client base, under a short name.
package v1;

public abstract class a_2 extends client.BaseClient {}
