package valsavik.keyset

/*
 * Looks up string resources by id
 */
interface StringProvider {
    /**
     * Returns the text for a string resource id.
     */
    fun getString(resId: Int): String
    /**
     * Returns the resource text with value filled into its format argument.
     */
    fun formatString(resId: Int, value: Any): String
}
