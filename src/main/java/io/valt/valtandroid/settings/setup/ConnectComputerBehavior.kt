/*
 * Drives the connect-computer setup option, which is always reported available. Because of that,
 * the base launch flow never skips it. updateValue asks the remote data source to send a
 * connect-device email. On a true result it moves the view host to the email-sent screen, carrying
 * the analytics surface that launch stored. On false it shows an error. launch must run before
 * updateValue, because the lateinit surface is read inside the coroutine.
 */
package io.valt.valtandroid.settings.setup

import valsavik.analytics.ActionSurface as AnalyticsActionSurface
import valsavik.factory2.SetupOption
import valsavik.setup.RemoteDataSource
import valsavik.di.ViewHost
import valsavik.navigation.Dismissable
import valsavik.setup2.putAnalyticsActionSurface
import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal
import io.valt.valtandroid.settings.setup.view.ConnectComputerScreen
import io.valt.valtandroid.settings.setup.view.SendComputerEmailScreen
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConnectComputerBehavior(
    private val ioDispatcher: CoroutineDispatcher,
    viewHost: ViewHost,
    dataSource: SetupDataSourceLocal,
    private val remoteDataSource: RemoteDataSource
): SetupBehavior<Unit>(
    SetupOption.ConnectComputer,
    ConnectComputerScreen::class,
    viewHost = viewHost,
    dataSource = dataSource
) {

    /**
     * Read once at construction, so it holds the account email as it was when this behavior was
     * built.
     */
    val accountEmail = dataSource.currentAccount.email

    override fun isAvailable(): Boolean {
        return true
    }

    /**
     * Only delegates to the base flow; the overriding function inherits the base defaults for
     * transitionToScreen and callback.
     */
    override fun launch(analyticsActionSurface: AnalyticsActionSurface, transitionToScreen: Boolean, callback: Dismissable?) {
        super.launch(analyticsActionSurface, transitionToScreen, callback)
    }

    /**
     * The argument is ignored. The request runs in GlobalScope on ioDispatcher, so it is not bound
     * to any screen's lifetime, and the stored callback is not dismissed on either outcome.
     */
    fun updateValue(value: Unit) {
        GlobalScope.launch(ioDispatcher) {
            val result = remoteDataSource.sendConnectDeviceEmail()
            if (result) {
                viewHost.transitionTo {
                    SendComputerEmailScreen().also {
                        it.putAnalyticsActionSurface(analyticsActionSurface)
                    }
                }
            } else {
                viewHost.showErrorMessage(Exception("Send connect device email failed"))
            }
        }
    }
}
