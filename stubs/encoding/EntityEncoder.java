// Stand-in for an entity encoder.
package encoding;

public interface EntityEncoder extends EncoderBase {}
