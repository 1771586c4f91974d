/*
 * Holds int identifiers for three strings; the values skip 2131820546 between the second and
 * third.
 */
package valsavik.resources;

public final class StringIds {
    public static int account_limit_description = 2131820544;
    public static int device_limit_description = 2131820545;
    public static int shared_items_count = 2131820547;
}
