package valsavik.providers

import valsavik.analytics2.EventListener
import valsavik.injection.InjectedComponent
import java.util.Optional

/**
 * Holds the event listener and, when present, the component it was given.
 */
class ViewItemPresenter(
    val eventListener: EventListener,
    val appContext: Optional<InjectedComponent>,
)
