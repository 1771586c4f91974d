/*
 * Supplies an IdentityFieldsEvent with no fields set as analytics extras.
 */
package app.analytics

import valsavik.analytics3.IdentityFieldsEvent

class SettingsProvider() : ContextExtrasProvider<IdentityFieldsEvent>() {

  override fun build() = IdentityFieldsEvent()
}
