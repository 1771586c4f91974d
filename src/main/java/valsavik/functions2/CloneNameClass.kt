/*
 * Supplies the function list for a class's scope: a single member named clone, declared on the
 * containing class with no annotations and no source element.
 */
package valsavik.functions2

import valsavik.name.Name
import valsavik.resolve.DescriptorUtils
import valsavik.scopes.FunctionClassBase
import valsavik.storage.StorageManager
import valsavik.descriptors.ClassDescriptor
import valsavik.descriptors.FunctionDescriptor
import valsavik.descriptors.Modality
import valsavik.descriptors.SourceElement
import valsavik.descriptors.Visibility
import valsavik.descriptors.CallableMemberDescriptor.CallableMemberKind
import valsavik.annotations.Annotations
import valsavik.impl.FunctionDescriptorImpl

class CloneNameClass(storageManager: StorageManager, containingClass: ClassDescriptor) : FunctionClassBase(storageManager, containingClass) {
    // Declares a single open "clone" function on the containing class
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        // Only the descriptor shell is created here; initialize below then fills in its receiver,
        // lists and return type.
        val cloneFun = FunctionDescriptorImpl.create(
                containingClass,
                Annotations.EMPTY,
                cloneName,
                CallableMemberKind.DECLARATION,
                SourceElement.NO_SOURCE
        )

        // The containing class is the receiver, the three lists are empty, the return type is the
        // built-ins' Any, and the function is open and protected.
        cloneFun.initialize(
                null, containingClass.thisAsReceiverParameter,
                emptyList(),
                emptyList(),
                emptyList(),
                DescriptorUtils.getBuiltIns(containingClass).anyType, Modality.OPEN, Visibility.PROTECTED
        )

        return listOf(cloneFun)
    }

    companion object {
        /**
         * Shared name used for the declared clone function.
         */
        val cloneName = Name.identifier("clone")
    }
}
