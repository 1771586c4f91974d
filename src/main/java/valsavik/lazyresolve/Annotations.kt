/*
 * Lets a resolve context wrap an owner's annotations in a LazyAnnotations view, with Java defaults
 * left off.
 */
package valsavik.lazyresolve

import valsavik.annotations.Annotations
import valsavik.javamodel.AnnotationOwner

fun ResolveContext.createLazyAnnotations(annotationsOwner: AnnotationOwner): Annotations {
    return LazyAnnotations(this, annotationsOwner)
}
