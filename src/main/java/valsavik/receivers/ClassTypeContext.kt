/*
 * A TypeContext for one class, whose default type and identity come entirely from its
 * classDescriptor.
 */
package valsavik.receivers

import valsavik.descriptors.ClassDescriptor
import valsavik.types.DefaultType

open class ClassTypeContext(
        final override val classDescriptor: ClassDescriptor,
        parentContext: ClassTypeContext?) : TypeContext, ClassDescriptorOwner {

    /**
     * Falls back to this with no parent, so a top context is its own root.
     */
    private val rootContext: ClassTypeContext = parentContext ?: this
    private val descriptor = classDescriptor


    override val defaultType: DefaultType get() = classDescriptor.defaultType

    /**
     * Equal to any ClassTypeContext with an equal descriptor; the parent is ignored.
     */
    override fun equals(o: Any?): Boolean {
        return classDescriptor == (o as? ClassTypeContext)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{$defaultType}"
    }
}
