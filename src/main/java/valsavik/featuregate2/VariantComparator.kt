package valsavik.featuregate2

interface VariantComparator {
    /**
     * In toGate, the first argument is the received variant name and the second is the enum
     * constant's key.
     */
    fun isSameVariant(variant1Name:String, variant2Name:String):Boolean
}
