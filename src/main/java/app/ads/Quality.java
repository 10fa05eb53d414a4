/*
 * Four quality levels, ordered from LOW to HIGH by declaration.
 */
package app.ads;

public enum Quality {
    LOW,
    MEDIUM_LOW,
    MEDIUM_HIGH,
    HIGH
}
