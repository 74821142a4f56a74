package com.oblera.publishing.hermes.di.iris

import com.oblera.publishing.hermes.core.iris.HermesIrisUrlFactory
import com.oblera.publishing.hermes.core.iris.IrisCustomPath
import com.oblera.publishing.hermes.core.iris.IrisUrlFactory
import com.oblera.publishing.hermes.core.iris.config.IrisConfiguration
import com.oblera.publishing.iris.IrisApi
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * The news API, on the endpoint of the brand's [IrisConfiguration], and the URLs of its pages,
 * where a brand's custom paths replace the collections they name.
 */
@Module(includes = [IrisModule.Bindings::class])
object IrisModule {
    @Module
    abstract class Bindings {
        @Multibinds
        abstract fun irisCustomPaths(): Set<IrisCustomPath>
    }

    @Provides
    @Singleton
    fun provideIrisApi(builder: Retrofit.Builder, irisConfiguration: IrisConfiguration): IrisApi =
        builder.baseUrl(irisConfiguration.irisEndpoint).build().create(IrisApi::class.java)

    @Provides
    fun provideIrisUrlFactory(
        irisConfiguration: IrisConfiguration,
        customPaths: Set<@JvmSuppressWildcards IrisCustomPath>,
    ): IrisUrlFactory = HermesIrisUrlFactory(irisConfiguration, customPaths)
}
