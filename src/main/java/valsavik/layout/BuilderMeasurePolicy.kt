/*
 * Wraps a builder lambda as an a1. Each call to a gets a new P0 from W.a(), has the builder fill
 * it for the given size and layout direction, closes it, then passes it to L0.a. Two policies are
 * equal only when they hold the same lambda instance.
 */
package valsavik.layout

import valsavik.C0.k
import valsavik.D0.L0
import valsavik.D0.P0
import valsavik.D0.W
import valsavik.D0.a1
import valsavik.q1.d
import valsavik.q1.s

public class BuilderMeasurePolicy(builder: (P0, k, s) -> Unit) : a1 {
  public val builder: (P0, k, s) -> Unit

  init {
    this.builder = builder
  }

  public override fun a(size: k, layoutDirection: s, density: d): L0 {
    val builder: P0 = W.a()

    this.builder(builder, size, layoutDirection)
    builder.close()

    return L0.a(builder)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    val otherPolicy: BuilderMeasurePolicy? = (other as? BuilderMeasurePolicy)

    // Lambdas are compared by reference, and a non-BuilderMeasurePolicy becomes null here and
    // fails the comparison.
    if ((otherPolicy?.builder !== this.builder)) return false

    return true
  }

  public override fun hashCode(): Int {
    // The hash uses the same builder that equals compares, so equal policies share a hash.
    return this.builder.hashCode()
  }
}
