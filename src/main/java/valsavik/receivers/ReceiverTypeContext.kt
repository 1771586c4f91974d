package valsavik.receivers

import valsavik.types.BaseType

/**
 * A TypeContext that also carries the type of its receiver.
 */
interface ReceiverTypeContext : TypeContext {
    val receiverType: BaseType
}
