package valsavik.action

/**
 * A factory for constructing action instances.
 */
fun interface ActionFactory<Args : Any, A : Action> {

  /** Creates an [Action] with the provided [args]. */
  fun create(args: Args): A
}
