/*
 * Supplies the coroutine dispatcher provider and the application scope providers from Android
 * implementations, and builds both scope providers from the context qualified by
 * @ApplicationContext.
 */
package com.oblera.publishing.hermes.di.coroutines

import android.content.Context

import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.coroutines.AndroidApplicationScopeProvider
import com.oblera.publishing.hermes.coroutines.AndroidDispatcherProvider
import com.oblera.publishing.hermes.ui.common.qualifier.ApplicationContext

import dagger.Module
import dagger.Provides

@Module
object CoroutinesModule {

    /**
     * The binding has no scope annotation, so each injection gets a new AndroidDispatcherProvider.
     */
    @Provides
    fun providesDispatcherProvider(): DispatcherProvider {
        return AndroidDispatcherProvider()
    }

    /**
     * This binding is also unscoped, so every injection site gets its own
     * AndroidApplicationScopeProvider built from the application context.
     */
    @Provides
    fun provideApplicationScopeProvider(
        @ApplicationContext context: Context,
    ): ApplicationScopeProvider {
        return AndroidApplicationScopeProvider(context)
    }

    /** The same scope under the name that other parts of the app inject. */
    @Provides
    fun provideHermesApplicationScopeProvider(
        @ApplicationContext context: Context,
    ): com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider = AndroidApplicationScopeProvider(context)
}
