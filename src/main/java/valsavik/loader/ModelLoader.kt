package valsavik.loader

import valsavik.options.Options

/**
 * Model is the input type and Data the type returned for it.
 */
interface ModelLoader<Model, Data> {
    // Returns null when the model is not handled by this loader.
    fun load(model: Model, options: Options): Data?
}
