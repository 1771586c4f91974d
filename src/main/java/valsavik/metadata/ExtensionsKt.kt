/*
 * Protobuf extension readers that return null instead of a value when the extension is absent, or
 * when the index is at or past the element count.
 */
package valsavik.metadata

import valsavik.protobuf.GeneratedMessageLite.ExtendableMessage
import valsavik.protobuf.GeneratedMessageLite.GeneratedExtension

fun <M : ExtendableMessage<M>, T> M.getExtensionOrNull(extension: GeneratedExtension<M, T>) =
  if (hasExtension(extension)) getExtension(extension) else null

fun <M : ExtendableMessage<M>, T> M.getExtensionAt(extension: GeneratedExtension<M, List<T>>, index: Int): T? =
  if (index < getExtensionCount(extension)) getExtension(extension, index) else null
