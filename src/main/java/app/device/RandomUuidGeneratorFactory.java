/*
 * Hands out a new RandomUuidGenerator per request through a factory whose single instance is
 * created lazily.
 */
package app.device;

public final class RandomUuidGeneratorFactory implements dagger.internal.Factory<RandomUuidGenerator> {

    public static final class SingletonHolder {
        public static final RandomUuidGeneratorFactory INSTANCE = new RandomUuidGeneratorFactory();
    }

    public static RandomUuidGeneratorFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A new generator per call means no generator state is shared between injection sites unless a
     * wrapper caches it.
     */
    public static RandomUuidGenerator provideRandomUuidGenerator() {
        return new RandomUuidGenerator();
    }

    @Override
    public RandomUuidGenerator get() {
        return provideRandomUuidGenerator();
    }
}
