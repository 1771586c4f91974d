/*
 * A TypeContext that exposes the ClassDescriptor it belongs to.
 */
package valsavik.receivers

import valsavik.descriptors.ClassDescriptor

interface ClassDescriptorOwner : TypeContext {

    val classDescriptor : ClassDescriptor
}
