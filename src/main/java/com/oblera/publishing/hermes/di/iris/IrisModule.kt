package com.oblera.publishing.hermes.di.iris

import com.oblera.publishing.hermes.core.iris.config.IrisConfiguration
import com.oblera.publishing.iris.IrisApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

/** The news API, on the endpoint of the brand's [IrisConfiguration]. */
@Module
object IrisModule {
    @Provides
    @Singleton
    fun provideIrisApi(builder: Retrofit.Builder, irisConfiguration: IrisConfiguration): IrisApi =
        builder.baseUrl(irisConfiguration.irisEndpoint).build().create(IrisApi::class.java)
}
