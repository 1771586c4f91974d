/*
 * Shows an owner's source annotations as descriptors, converting each one through
 * JavaAnnotationMapper with settings taken from the resolve context. Conversion goes through a
 * function that the context's storage manager builds, and iteration and lookup share it. Both
 * paths also use JavaAnnotationMapper.findMapped to supply mapped annotations that are not in the
 * owner's own list.
 */
package valsavik.lazyresolve

import valsavik.annotationmapping.JavaAnnotationMapper
import valsavik.annotations.AnnotationDescriptor
import valsavik.annotations.Annotations
import valsavik.builtins.KnownNames
import valsavik.javamodel.AnnotationOwner
import valsavik.javamodel.SourceAnnotation
import valsavik.names.FqName

class LazyAnnotations(
    val context: ResolveContext,
    val annotationOwner: AnnotationOwner,
    val useJavaDefaults: Boolean = false
) : Annotations {

    /**
     * Built once per instance by the storage manager, from a resolver that reads this object's
     * context and useJavaDefaults.
     */
    private val annotationCache = context.components.storageManager.createMemoizedFunction(AnnotationResolver(this))

    // The owner may carry an implicit annotation even when its own list is empty
    override fun isEmpty() = annotationOwner.annotations.isEmpty() && !annotationOwner.hasImplicitAnnotation

    /**
     * Mapped source annotations come first, followed by the implicit annotation looked up by
     * JavaAnnotationMapper. Nulls from either part are dropped, so the result can hold fewer items
     * than the owner's list.
     */
    override fun iterator(): Iterator<AnnotationDescriptor> {
        return (
            annotationOwner.annotations
                .asSequence()
                .map(annotationCache) +
                JavaAnnotationMapper.findMapped(KnownNames.FqNames.implicitAnnotation, annotationOwner, context)
            ).filterNotNull().iterator()
    }

    /**
     * A direct match that maps to a descriptor wins. If the owner has no such annotation, or it
     * maps to null, JavaAnnotationMapper.findMapped is asked for the same name instead.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        return annotationOwner.findAnnotation(fqName)?.let {
            annotationCache(it)
        } ?: JavaAnnotationMapper.findMapped(fqName, annotationOwner, context)
    }

    /**
     * Adapts mapAnnotation to Function1 so the storage manager can wrap it.
     */
    private class AnnotationResolver constructor(private val owner: LazyAnnotations) :
        Function1<SourceAnnotation, AnnotationDescriptor?> {
        override fun invoke(annotation: SourceAnnotation): AnnotationDescriptor? {
            return mapAnnotation(owner, annotation)
        }

        companion object {
            private fun mapAnnotation(owner: LazyAnnotations, annotation: SourceAnnotation): AnnotationDescriptor? {
                return JavaAnnotationMapper.map(annotation, owner.context, owner.useJavaDefaults)
            }
        }
    }
}
