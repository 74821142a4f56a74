package com.oblera.publishing.hermes.di.feature

import com.oblera.publishing.featureresolver.ComponentFeatureResolver
import com.oblera.publishing.featureresolver.DynamicSupportedFeatureProvider
import com.oblera.publishing.featureresolver.FeatureObserver
import com.oblera.publishing.featureresolver.FeatureResolver
import com.oblera.publishing.featureresolver.HermesComponentFeatureResolver
import com.oblera.publishing.featureresolver.HermesFeatureResolver
import com.oblera.publishing.featureresolver.HermesRenderAsWebResolver
import com.oblera.publishing.featureresolver.RenderAsWebResolver
import com.oblera.publishing.featureresolver.SupportedFeaturesProvider
import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import javax.inject.Singleton

/**
 * The app's feature resolvers: which content that requires features, or stands in for them, is
 * shown. The parts add the observers of their features and the providers of the user's features.
 */
@Module
abstract class FeatureResolverModule {

    @Multibinds
    abstract fun featureObservers(): Set<FeatureObserver>

    @Multibinds
    abstract fun dynamicSupportedFeatureProviders(): Set<DynamicSupportedFeatureProvider>

    companion object {
        @Provides
        @Singleton
        fun provideFeatureResolver(
            featureObservers: Set<@JvmSuppressWildcards FeatureObserver>,
            applicationScopeProvider: ApplicationScopeProvider,
        ): FeatureResolver = HermesFeatureResolver(
            featureObservers = featureObservers,
            scope = applicationScopeProvider.applicationScope,
        )

        @Provides
        @Singleton
        fun provideComponentFeatureResolver(
            dynamicSupportedFeatureProviders: Set<@JvmSuppressWildcards DynamicSupportedFeatureProvider>,
            featureObservers: Set<@JvmSuppressWildcards FeatureObserver>,
            applicationScopeProvider: ApplicationScopeProvider,
        ): ComponentFeatureResolver = HermesComponentFeatureResolver(
            dynamicSupportedFeatureProvider = dynamicSupportedFeatureProviders,
            featureObservers = featureObservers,
            scope = applicationScopeProvider.applicationScope,
        )

        /**
         * A page that requires a feature which no part provides for the user is shown as web; the
         * app declares no page features of its own.
         */
        @Provides
        fun provideRenderAsWebResolver(
            dynamicSupportedFeatureProviders: Set<@JvmSuppressWildcards DynamicSupportedFeatureProvider>,
        ): RenderAsWebResolver = HermesRenderAsWebResolver(
            SupportedFeaturesProvider(supportedFeatures = emptyList(), dynamicSupportedFeatureProviders),
        )
    }
}
