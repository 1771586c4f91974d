/*
 * Always reports NO_FOREIGN_ACCOUNT as the foreign user provider in analytics extras.
 */
package app.analytics

import valsavik.analytics3.ForeignAccountProvider
import valsavik.analytics3.ForeignUserFieldsEvent

class ForeignUserProvider : ContextExtrasProvider<ForeignUserFieldsEvent>() {
  override fun build(): ForeignUserFieldsEvent {
    return ForeignUserFieldsEvent().setForeignUserProvider(ForeignAccountProvider.NO_FOREIGN_ACCOUNT)
  }
}
