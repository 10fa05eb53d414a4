/*
 * Value key made of an int type and a String value, used as client options; two keys are equal
 * only when both parts match.
 */
package games.connect;

import java.util.Arrays;

import api.ClientOptions;
import common.ObjectUtil;

/** Options identifying the connecting client. */
public final class ConnectionKey implements ClientOptions {
  public final int type;
  public final String value;

  public ConnectionKey(int type, String value) {
    this.type = type;
    this.value = value;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }

    if (obj == this) {
      return true;
    }

    if (!(obj instanceof ConnectionKey)) {
      return false;
    }

    ConnectionKey that = (ConnectionKey) obj;
    return this.type == that.type && ObjectUtil.equal(this.value, that.value);
  }

  @Override
  public int hashCode() {
    // Hashes the boxed type together with the value, so equal keys give equal hashes.
    return Arrays.hashCode(new Object[] {this.type, this.value});
  }
}
