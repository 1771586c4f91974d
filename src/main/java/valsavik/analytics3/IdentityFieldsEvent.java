/*
 * Builds the pap_schema.identity_fields event, tagged active; it declares no setters of its own.
 */
package valsavik.analytics3;

import java.util.Arrays;
import java.util.List;

import valsavik.analytics2.BaseEvent;

public class IdentityFieldsEvent extends BaseEvent {
  public static final List<String> TAGS = Arrays.asList("active");

  public IdentityFieldsEvent() {
    super("pap_schema.identity_fields", TAGS, true);
  }
}
