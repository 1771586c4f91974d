package app.analytics2

import valsavik.action.Action
import valsavik.violet.UserAnalytics
import valsavik.violet.UserAnalyticsLogger
import valsavik.violet.VioletPresenter
import valsavik.viewstate.PersistentState
import valsavik.viewstate.TransientState

/**
 * Fixes the presenter's middle type parameter to the TransientState marker. Analytics go to
 * UserAnalyticsLogger unless another adapter is passed.
 */
abstract class AnalyticsStateViewModel<PS : PersistentState, ActionT : Action>(
    initialState: PS,
    userAnalyticsAdapter: UserAnalytics = UserAnalyticsLogger,
    debugMode: Boolean = false,
) : VioletPresenter<PS, TransientState, ActionT>(initialState, userAnalyticsAdapter, debugMode)
