package com.oblera.publishing.hermes.di.network

import com.oblera.publishing.hermes.core.article.transformer.PageToDomainNewsfeedTransformer
import com.oblera.publishing.hermes.core.newsfeed.repository.collections.IrisCollectionsFetcher
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.iris.IrisApi
import dagger.Module
import dagger.Provides

/** Fetches section, tag and other collection pages from Iris for the newsfeed repository. */
@Module
object NewsfeedFetcherModule {
    @Provides
    fun provideIrisCollectionsFetcher(
        irisApi: IrisApi,
        preferences: HermesPreferences,
        transformer: PageToDomainNewsfeedTransformer,
    ): IrisCollectionsFetcher = IrisCollectionsFetcher(irisApi, preferences, transformer)
}
