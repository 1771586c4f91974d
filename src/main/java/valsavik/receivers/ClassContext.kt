/*
 * A receiver type context tied to a class descriptor and an optional source name; its toString
 * prints the inherited defaultType with the descriptor.
 */
package valsavik.receivers

import valsavik.descriptors.ClassDescriptor
import valsavik.names.Name
import valsavik.types.BaseType

class ClassContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: BaseType,
    override val sourceElement: Name?,
    typeContext: TypeContext?
) : AbstractReceiverTypeContext(receiverType, typeContext), SourceElementContext {


    override fun toString(): String {
        return "$defaultType: Ctx { $classDescriptor }"
    }
}
