/*
 * Supplies a FeatureGateHolder to Dagger by asking AuthAlreroModule to build it from nine
 * dependencies. The instance method get resolves each stored provider, hands the values to the
 * static newInstance, and that method calls the module and rejects a null result. The static
 * create only wraps providers into a factory and resolves nothing, so no dependency is touched
 * until get runs. The same module object is reused on every call, while each get call asks every
 * provider again.
 */
package valsavik.authenticated;

import android.content.Context;

import app.device.Clock;

import valsavik.deviceinfo.EnvInfo;
import valsavik.crashreporting.CrashReporterManager;
import valsavik.featuregate.FeatureGateHolder;
import com.dropbox.core.http.HttpRequestor;
import valsavik.network2.DropboxNetworkConfig;
import valsavik.featuregate2.ExposureLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal;

/**
 * Delegates construction to AuthAlreroModule.createAuthComponent; the module instance is
 * held directly rather than through a provider.
 */
public final class ClientFactory implements Factory<FeatureGateHolder> {
    /**
     * Shared by every get call; a null module surfaces only when get calls createAuthComponent on
     * it, as a NullPointerException.
     */
    public final AuthAlreroModule module;
    public final Provider<Context> contextProvider;
    public final Provider<AuthenticatedDataSourceLocal> localProvider;
    /**
     * Supplies the HttpRequestor that createAuthComponent receives as its third argument, rawData.
     */
    public final Provider<HttpRequestor> dataProvider;
    public final Provider<DropboxNetworkConfig> networkConfigProvider;
    /**
     * Supplies the EnvInfo that createAuthComponent receives as its fifth argument, envInfo.
     */
    public final Provider<EnvInfo> settingsProvider;
    /**
     * Supplies the String that createAuthComponent receives as baseUrl.
     */
    public final Provider<String> stringProvider;
    /**
     * This and the next two fields supply, in order, the ExposureLogger, Clock and
     * CrashReporterManager that fill the last three createAuthComponent arguments.
     */
    public final Provider<ExposureLogger> configProvider;
    public final Provider<Clock> schedulerProvider;
    public final Provider<CrashReporterManager> analyticsProvider;

    /**
     * Only stores the module and the providers; none of the providers is called here, so building
     * the factory resolves no dependency.
     */
    public ClientFactory(
            AuthAlreroModule module,
            Provider<Context> contextProvider,
            Provider<AuthenticatedDataSourceLocal> localProvider,
            Provider<HttpRequestor> dataProvider,
            Provider<DropboxNetworkConfig> networkConfigProvider,
            Provider<EnvInfo> settingsProvider,
            Provider<String> stringProvider,
            Provider<ExposureLogger> configProvider,
            Provider<Clock> schedulerProvider,
            Provider<CrashReporterManager> analyticsProvider
    ) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.localProvider = localProvider;
        this.dataProvider = dataProvider;
        this.networkConfigProvider = networkConfigProvider;
        this.settingsProvider = settingsProvider;
        this.stringProvider = stringProvider;
        this.configProvider = configProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static entry point for building the factory from providers; it forwards to the constructor
     * with the same argument order and does nothing else.
     */
    public static ClientFactory create(
            AuthAlreroModule module,
            Provider<Context> contextProvider,
            Provider<AuthenticatedDataSourceLocal> localProvider,
            Provider<HttpRequestor> dataProvider,
            Provider<DropboxNetworkConfig> networkConfigProvider,
            Provider<EnvInfo> settingsProvider,
            Provider<String> stringProvider,
            Provider<ExposureLogger> configProvider,
            Provider<Clock> schedulerProvider,
            Provider<CrashReporterManager> analyticsProvider
    ) {
        return new ClientFactory(
                module,
                contextProvider,
                localProvider,
                dataProvider,
                networkConfigProvider,
                settingsProvider,
                stringProvider,
                configProvider,
                schedulerProvider,
                analyticsProvider
        );
    }

    /**
     * Argument order matches createAuthComponent exactly; since several parameters could be
     * reordered without a type error only where types repeat, keep positions aligned when adding
     * parameters.
     */
    public static FeatureGateHolder newInstance(
            AuthAlreroModule module,
            Context context,
            AuthenticatedDataSourceLocal local,
            HttpRequestor rawData,
            DropboxNetworkConfig networkConfig,
            EnvInfo envInfo,
            String baseUrl,
            ExposureLogger config,
            Clock scheduler,
            CrashReporterManager analytics
    ) {
        // checkNotNullFromProvides wraps the module result, so a null from createAuthComponent is
        // rejected here rather than handed to dependents.
        return Preconditions.checkNotNullFromProvides(module.createAuthComponent(
                context,
                local,
                rawData,
                networkConfig,
                envInfo,
                baseUrl,
                config,
                scheduler,
                analytics
        ));
    }

    /**
     * Resolves every dependency on each call rather than caching a holder, so whether callers
     * share one holder depends on how the binding is scoped, not on this factory.
     */
    @Override
    public FeatureGateHolder get() {
        // Java evaluates these provider calls left to right, so if one provider throws, the later
        // ones are never asked and the module is never called.
        return newInstance(
                module,
                contextProvider.get(),
                localProvider.get(),
                dataProvider.get(),
                networkConfigProvider.get(),
                settingsProvider.get(),
                stringProvider.get(),
                configProvider.get(),
                schedulerProvider.get(),
                analyticsProvider.get()
        );
    }
}
