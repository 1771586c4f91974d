/*
 * Final class with no members, so it cannot be subclassed.
 */
package app.misc;

public final class Constants {
}
