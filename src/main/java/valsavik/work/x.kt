package valsavik.work

/**
 * An [N] built from an [x.a].
 */
class x(builder: x.a) : N(builder.d(), builder.g(), builder.e()) {

  /**
   * A builder for [x]s.
   */
  class a(workerClass: Class<out androidx.work.c>) : N.a<x.a, x>(workerClass) {
    /**
     * Validates the collected settings at build time, not when each setting is applied.
     */
    override fun b(): x {

      // Backoff criteria cannot be combined with an idle-mode requirement.
      return if (c() && g().j.j()) {
        throw IllegalArgumentException("Cannot set backoff criteria on an idle mode job")
      } else x(this)
    }

    /**
     * Returns this builder so chained calls keep the concrete builder type.
     */
    override fun f(): x.a {
      return this
    }
  }

  companion object {
    /**
     * Creates an [x] with default settings for the given worker class.
     *
     * @param workerClass The worker class to set on the [x]
     * @return The created [x]
     */
    @JvmStatic
    fun e(workerClass: Class<out androidx.work.c>): x {
      // Applies no settings beyond the worker class.
      return x.a(workerClass).a()
    }
  }
}
