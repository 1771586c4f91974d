package valsavik.experiments

/**
 * The status of an experiment, as handed to a ResultCallback.
 */
class ExperimentStatus
