package com.oblera.publishing.feature_debug.di.network

import com.oblera.publishing.hermes.core.network.interceptors.InterceptorWrapper
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import javax.inject.Named

@Module
internal object VariantInterceptorModule {

    // Stream interceptors contributed by this build variant (none)
    @Provides
    @ElementsIntoSet
    @Named("stream_interceptors")
    fun provideStreamInterceptors(): Set<InterceptorWrapper> = emptySet()

    // Interceptors contributed by this build variant (none)
    @Provides
    @ElementsIntoSet
    @Named("interceptors")
    fun provideInterceptors(): Set<InterceptorWrapper> = emptySet()
}
