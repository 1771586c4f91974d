/*
 * Turns an index into a qualified name by following parent links through a qualified name table
 * and looking up each short name in a string table. getQualifiedName and isLocalName both rely on
 * the single walk in resolveNames.
 */
package valsavik.metadata

import valsavik.proto2.QualifiedNameTable
import valsavik.proto2.QualifiedNameTable.QualifiedName
import valsavik.proto2.RequestParams
import java.util.LinkedList

class NameResolverImpl(
    private val strings: RequestParams,
    private val qualifiedNames: QualifiedNameTable,
) : NameResolver {
    override fun getQualifiedName(index: Int): String {
        val (packages, names) = resolveNames(index)
        val name = names.joinToString(".")
        // For example, packages a and b with classes C and D give a/b/C.D; with no package parts
        // the result is just C.D.
        return if (packages.isEmpty()) name else packages.joinToString("/") + "/" + name
    }

    override fun isLocalName(index: Int): Boolean {
        return resolveNames(index).third
    }

    private fun resolveNames(index: Int): Triple<List<String>, List<String>, Boolean> {
        val simpleNames = LinkedList<String>()
        val packageNames = LinkedList<String>()

        // By default, we assume it is _not_ local
        // The value will be changed according to the value in the QualifiedName object
        var isLocal = false

        var nameIndex = index
        // -1 ends the walk at the root. addFirst puts each parent before its child, so the names
        // come out from outermost to innermost.
        while (nameIndex != -1) {
            val qualifiedName = qualifiedNames.getQualifiedName(nameIndex)
            val shortName = strings.getString(qualifiedName.shortName)
            // A LOCAL entry is kept with the class names but marks the whole result as local.
            when (qualifiedName.kind!!) {
                QualifiedName.Kind.CLASS -> simpleNames.addFirst(shortName)
                QualifiedName.Kind.PACKAGE -> packageNames.addFirst(shortName)
                QualifiedName.Kind.LOCAL -> {
                    simpleNames.addFirst(shortName)
                    isLocal = true
                }
            }
            nameIndex = qualifiedName.parentQualifiedName
        }
        return Triple(packageNames, simpleNames, isLocal)
    }

    override fun getString(index: Int): String {
        return strings.getString(index)
    }
}
