/*
 * A receiver type context tied to a declaration descriptor and an optional source name; toString
 * shows only the descriptor.
 */
package valsavik.receivers

import valsavik.descriptors.DeclarationDescriptor
import valsavik.names.Name
import valsavik.types.BaseType

class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: BaseType,
    override val sourceElement: Name?,
    typeContext: TypeContext?
) : AbstractReceiverTypeContext(receiverType, typeContext), SourceElementContext {


    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
