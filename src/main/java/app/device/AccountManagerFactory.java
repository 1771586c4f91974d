package app.device;

import android.accounts.AccountManager;
import android.content.Context;

public final class AccountManagerFactory implements valsavik.rb.e<AccountManager> {
    public final valsavik.rb.i<Context> contextProvider;


    public AccountManagerFactory(valsavik.rb.i<Context> provider) {
        this.contextProvider = provider;
    }

    public static AccountManagerFactory create(valsavik.rb.i<Context> provider) {
        return new AccountManagerFactory(provider);
    }

    public static AccountManager provideAccountManager(Context context) {
        return valsavik.rb.h.c(ContextProviders.getAccountManager(context));
    }

    @Override
    public AccountManager get() {
        return provideAccountManager(this.contextProvider.get());
    }
}
