package valsavik.featuregate2

/**
 * ignoreCase defaults to false, so matching is case-sensitive unless true is passed.
 */
class IgnoreCaseVariantComparator(private val ignoreCase:Boolean = false):VariantComparator {

    override fun isSameVariant(variant1Name:String, variant2Name:String):Boolean {
        return variant1Name.equals(variant2Name, ignoreCase)
    }
    
    
}
