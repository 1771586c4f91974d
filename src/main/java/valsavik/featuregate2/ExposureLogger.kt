package valsavik.featuregate2

interface ExposureLogger {
    /**
     * All arguments are nullable; from ExperimentInteractorBase, populationId is never null.
     */
    fun logExposure(name:String?, variant:String?, populationId:String?)
}
