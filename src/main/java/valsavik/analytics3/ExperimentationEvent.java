/*
 * Builds the predefined.exposure.alrero.experimentation event, tagged active, recording app, host,
 * population, feature and variant identifiers, plus whether the exposure was implicit. String
 * values pass to withValue unchanged and the boolean becomes "true" or "false". Each setter
 * returns this, so the calls can be chained.
 */
package valsavik.analytics3;

import java.util.Arrays;
import java.util.List;

import valsavik.analytics2.BaseEvent;

public class ExperimentationEvent extends BaseEvent {
  public static final List<String> TAGS = Arrays.asList("active");

  public ExperimentationEvent() {
    super("predefined.exposure.alrero.experimentation", TAGS, true);
  }

  public ExperimentationEvent setAppId(String mangledAppId) {
    withValue("app_id", mangledAppId);
    return this;
  }

  public ExperimentationEvent setExperimentVariant(String mangledExperimentVariant) {
    withValue("experiment_variant", mangledExperimentVariant);
    return this;
  }

  public ExperimentationEvent setFeature(String mangledFeature) {
    withValue("feature", mangledFeature);
    return this;
  }

  public ExperimentationEvent setHostId(String mangledHostId) {
    withValue("host_id", mangledHostId);
    return this;
  }

  public ExperimentationEvent setIsImplicit(boolean mangledIsImplicit) {
    // Written as literal text, so readers of the event see "true" or "false".
    withValue("is_implicit", mangledIsImplicit ? "true" : "false");
    return this;
  }

  public ExperimentationEvent setPopulationId(String mangledPopulationId) {
    withValue("population_id", mangledPopulationId);
    return this;
  }
}
