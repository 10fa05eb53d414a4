/*
 * Immutable snapshot of three offload flags copied from an OffloadCapabilitiesBuilder, with value
 * equality. DEFAULT is the all-false snapshot.
 */
package app.games;

public final class OffloadCapabilities {
  public static final OffloadCapabilities DEFAULT;
  public final boolean formatSupported;
  public final boolean secondaryOffloadA;
  public final boolean secondaryOffloadB;

  static {
    OffloadCapabilitiesBuilder builder = new OffloadCapabilitiesBuilder(0);
    DEFAULT = new OffloadCapabilities(builder);
  }

  public OffloadCapabilities(OffloadCapabilitiesBuilder offloadCapabilitiesBuilder) {
    formatSupported = offloadCapabilitiesBuilder.formatSupported;
    secondaryOffloadA = offloadCapabilitiesBuilder.secondaryOffloadA;
    secondaryOffloadB = offloadCapabilitiesBuilder.secondaryOffloadB;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Compares exact classes, so only another OffloadCapabilities can be equal.
    if (object == null || OffloadCapabilities.class != object.getClass()) {
      return false;
    }
    OffloadCapabilities offloadCapabilities = (OffloadCapabilities) object;
    return formatSupported == offloadCapabilities.formatSupported
        && secondaryOffloadA == offloadCapabilities.secondaryOffloadA
        && secondaryOffloadB == offloadCapabilities.secondaryOffloadB;
  }

  @Override
  public final int hashCode() {
    // Combines the flags as ((a*31)+b)*31+c, counting each true as 1. For example, true, true,
    // false gives (31+1)*31+0 = 992, and DEFAULT hashes to 0.
    return (((formatSupported ? 1 : 0) * 31) + (secondaryOffloadA ? 1 : 0)) * 31
        + (secondaryOffloadB ? 1 : 0);
  }
}
