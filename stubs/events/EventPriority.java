// Stand-in for the transport event priority.
package events;

public enum EventPriority { DEFAULT }
