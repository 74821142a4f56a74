package com.oblera.publishing.hermes.di.network

import com.oblera.publishing.featureresolver.RenderAsWebResolver
import com.oblera.publishing.hermes.core.article.transformer.PageToDomainNewsfeedTransformer
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.converters.IrisObjectToComponentConverter
import com.oblera.publishing.hermes.core.newsfeed.repository.collections.IrisCollectionsFetcher
import com.oblera.publishing.hermes.core.newsfeed.takeover.TakeoverAdProvider
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.repository.mappers.IrisTeaserObjectToItemModel
import com.oblera.publishing.iris.IrisApi
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds

/** Fetches section, tag and other collection pages from Iris for the newsfeed repository. */
@Module(includes = [NewsfeedFetcherModule.Declarations::class])
object NewsfeedFetcherModule {
    @Provides
    fun provideIrisCollectionsFetcher(
        irisApi: IrisApi,
        preferences: HermesPreferences,
        transformer: PageToDomainNewsfeedTransformer,
    ): IrisCollectionsFetcher = IrisCollectionsFetcher(irisApi, preferences, transformer)

    /** Teasers become the feed's news items; other objects become components, by a part's own converter for their type. */
    @Provides
    fun providePageToDomainNewsfeedTransformer(
        configuration: Configuration,
        customConverters: Map<String, @JvmSuppressWildcards IrisObjectToComponentConverter>,
        renderAsWebResolver: RenderAsWebResolver,
    ): PageToDomainNewsfeedTransformer = PageToDomainNewsfeedTransformer(
        IrisTeaserObjectToItemModel,
        configuration.isDebug,
        customConverters,
        renderAsWebResolver,
        TakeoverAdProvider(),
    )

    @Module
    interface Declarations {
        /** The component converters of the parts, by the Iris type they convert. */
        @Multibinds
        fun customConverters(): Map<String, IrisObjectToComponentConverter>
    }
}
