/*
 * Provides one shared BuiltIns instance under its own module name, initialized with true on
 * construction and accepting every function declaration.
 */
package valsavik.functions2

import valsavik.storage.ModuleName
import valsavik.builtins.BuiltIns
import valsavik.platform.DeclarationFilter

internal class FallbackBuiltIns : BuiltIns(ModuleName("FallbackBuiltIns")) {
    init {
        initializeBuiltIns(true)
    }

    override fun getDeclarationFilter(): DeclarationFilter.FunctionFilter {
        return DeclarationFilter.FunctionFilter.AcceptAll
    }

    companion object {
        val fallbackBuiltIns: BuiltIns = FallbackBuiltIns()
    }
}
