/*
 * Declares no members; Default is its single shared, stateless instance.
 */
package app.model

interface Instances {
  /**
   * Default implementation.
   */
  object Default : Instances
}
