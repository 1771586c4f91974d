/*
 * Final class that declares no fields or methods.
 */
package app.viewtree;

public final class LiveDataConstants {
}
