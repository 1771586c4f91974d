/*
 * Groups resolver components, a type parameter resolver and deferred default qualifiers into one
 * context. It builds its TypeResolver from itself and passes module and storage manager through
 * from the components. Default qualifiers are read from the Lazy on each access, so computing them
 * waits until first use.
 */
package valsavik.lazyresolve

import valsavik.descriptors.ModuleDescriptor
import valsavik.qualifiers.DefaultTypeQualifiers
import valsavik.storage.StorageManager
import valsavik.types.TypeResolver

class ResolveContext(
    val components: ResolverComponents,
    val typeParameterResolver: TypeParameterResolver,
    val delegateForDefaultTypeQualifiers: Lazy<DefaultTypeQualifiers>
) {
    val qualifierResolver = TypeResolver(this, typeParameterResolver)

    val defaultTypeQualifiers: DefaultTypeQualifiers
        get() = delegateForDefaultTypeQualifiers.value

    val module: ModuleDescriptor
        get() = components.module

    val storageManager: StorageManager
        get() = components.storageManager
}
