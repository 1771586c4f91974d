package valsavik.injection

/**
 * A component that can be handed to a presenter, when one is present.
 */
interface InjectedComponent
