// Stand-in for an encodable report event.
package reports;

public class Event {}
