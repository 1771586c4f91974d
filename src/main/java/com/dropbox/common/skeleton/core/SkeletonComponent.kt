/*
 * Exposes a component's store tag, navigator and lifecycle scope, with a nested factory interface
 * that produces new instances.
 */
package com.dropbox.common.skeleton.core

import valsavik.skeleton.Scope
import valsavik.skeleton.Navigator
import valsavik.skeleton.Tag

public interface SkeletonComponent {
    public val store: Tag
    public val navigator: Navigator
    public val lifecycle: Scope

    public interface ComponentFactory {

        public fun createComponent(): SkeletonComponent
    }
}
