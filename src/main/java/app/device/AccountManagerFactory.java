/*
 * Supplies an AccountManager for injection: each get() pulls a Context from the held provider and
 * hands it to ContextProviders.getAccountManager. The static create and provideAccountManager let
 * callers build the factory or get the value without an instance.
 */
package app.device;

import android.accounts.AccountManager;
import android.content.Context;

public final class AccountManagerFactory implements dagger.internal.Factory<AccountManager> {
    public final dagger.internal.Provider<Context> contextProvider;


    public AccountManagerFactory(dagger.internal.Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static AccountManagerFactory create(dagger.internal.Provider<Context> provider) {
        return new AccountManagerFactory(provider);
    }

    public static AccountManager provideAccountManager(Context context) {
        // A null result throws NullPointerException here, so callers never receive a null
        // AccountManager.
        return dagger.internal.Preconditions.checkNotNullFromProvides(ContextProviders.getAccountManager(context));
    }

    @Override
    public AccountManager get() {
        return provideAccountManager(this.contextProvider.get());
    }
}
