/*
 * Supplies Model objects through Dagger's Factory interface. Both get and the static create build
 * a new Model on every call. getInstance returns a single shared factory, created the first time
 * the nested holder class is initialized.
 */
package valsavik.factory;

import dagger.internal.Factory;

public final class InstanceFactory implements Factory<Model> {

    public static final class SingletonHolder {
        public static final InstanceFactory INSTANCE = new InstanceFactory();
    }

    public static InstanceFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static Model create() {
        return new Model();
    }

    @Override
    public Model get() {
        return create();
    }
}
