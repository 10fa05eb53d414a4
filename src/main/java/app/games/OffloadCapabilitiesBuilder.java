/*
 * Mutable builder for OffloadCapabilities, and both its constructors start all flags false. build
 * refuses only a secondary flag set without formatSupported: false, true, false throws, while
 * true, false, true succeeds.
 */
package app.games;

public final class OffloadCapabilitiesBuilder {
  public boolean formatSupported;
  public boolean secondaryOffloadA;
  public boolean secondaryOffloadB;

  public OffloadCapabilitiesBuilder(int i) {
    formatSupported = false;
    secondaryOffloadA = false;
    secondaryOffloadB = false;
  }

  public final OffloadCapabilities build() {
    if (formatSupported || (!secondaryOffloadA && !secondaryOffloadB)) {
      return new OffloadCapabilities(this);
    }

    throw new IllegalStateException(
        "Secondary offload attribute fields are true but primary isFormatSupported is false");
  }

  public OffloadCapabilitiesBuilder() {
    formatSupported = false;
    secondaryOffloadA = false;
    secondaryOffloadB = false;
  }
}
