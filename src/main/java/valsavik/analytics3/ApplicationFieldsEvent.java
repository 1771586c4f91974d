/*
 * Builds the pap_schema.application_fields analytics event, tagged active, by passing its name,
 * tag list and a true flag to BaseEvent. Each setter stores one string field through withValue and
 * returns the same object, so calls can be chained.
 */
package valsavik.analytics3;

import java.util.Arrays;
import java.util.List;

import valsavik.analytics2.BaseEvent;

public class ApplicationFieldsEvent extends BaseEvent {
  public static final List<String> TAGS = Arrays.asList("active");

  public ApplicationFieldsEvent() {
    super("pap_schema.application_fields", TAGS, true);
  }

  public ApplicationFieldsEvent setBuildChannel(String mangledBuildChannel) {
    withValue("build_channel", mangledBuildChannel);
    return this;
  }

  public ApplicationFieldsEvent setBuildVersion(String mangledBuildVersion) {
    withValue("build_version", mangledBuildVersion);
    return this;
  }

  public ApplicationFieldsEvent setProductName(String mangledProductName) {
    withValue("product_name", mangledProductName);
    return this;
  }
}
