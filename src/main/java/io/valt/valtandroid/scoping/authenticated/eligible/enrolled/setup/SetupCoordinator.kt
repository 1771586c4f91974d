/*
 * Base for the setup coordinator. It types Coordinator to the setup data source and requires
 * subclasses to map a SetupOption to its SetupBehavior, with the caller choosing the returned
 * type.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup

import valsavik.factory2.SetupOption
import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal
import io.valt.valtandroid.scoping.Coordinator
import io.valt.valtandroid.settings.setup.SetupBehavior

abstract class SetupCoordinator(dataSource: SetupDataSourceLocal) :
    Coordinator<SetupDataSourceLocal>(dataSource) {

    abstract fun <B : SetupBehavior<*>> behaviorFor(behavior: SetupOption): B
}
