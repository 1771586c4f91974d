/*
 * Lets an enum satisfy FeatureVariant by reusing its built-in name as the key.
 */
package valsavik.gating

interface FeatureNamed : FeatureVariant {
    val name: String

    override val key: String
        get() = name
}
