/*
 * Builds the pap_schema.foreign_user_fields event, tagged active. Its one field, the provider, is
 * stored by constant name through withValue. A null provider throws NullPointerException, and the
 * setter returns this.
 */
package valsavik.analytics3;

import java.util.Arrays;
import java.util.List;

import valsavik.analytics2.BaseEvent;

public class ForeignUserFieldsEvent extends BaseEvent {
  public static final List<String> TAGS = Arrays.asList("active");

  public ForeignUserFieldsEvent() {
    super("pap_schema.foreign_user_fields", TAGS, true);
  }

  public ForeignUserFieldsEvent setForeignUserProvider(ForeignAccountProvider mangledForeignUserProvider) {
    withValue("foreign_user_provider", mangledForeignUserProvider.toString());
    return this;
  }
}
