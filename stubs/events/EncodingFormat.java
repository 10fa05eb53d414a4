// Stand-in for a transport payload encoding name.
package events;

public class EncodingFormat {}
