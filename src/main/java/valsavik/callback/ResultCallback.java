package valsavik.callback;

import valsavik.experiments.ExperimentStatus;

/**
 * Callback used to handle updated {@link ExperimentStatus}.
 */
public interface ResultCallback {

    /**
     * Called when {@link ExperimentStatus} is updated.
     *
     * @param experimentId {@link ExperimentStatus} id.
     * @param newStatus Updated {@link ExperimentStatus}.
     */
    void onResult(String experimentId, ExperimentStatus newStatus);
}
