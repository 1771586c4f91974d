// Stand-in for the server API's member permission type (members the callers use only).
package valsavik.sharing2;

/**
 * The callers only carry it in a member's list of permissions, so it holds no fields.
 */
public class Permission {
}
