/*
 * Supplies Dagger with an ArticleDetailsConverterFactory that creates converters on demand, each
 * bound to the theme passed in. The PageDetailsCreator and Configuration are captured once when
 * the factory is provided and are shared by every converter it creates.
 */
package com.oblera.publishing.hermes.feature.article.di

import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.di.android.adapter.PageTheme
import com.oblera.publishing.hermes.di.android.page.PageFragmentModule
import com.oblera.publishing.hermes.feature.article.presenter.ArticleDetailsConverter
import com.oblera.publishing.hermes.feature.article.presenter.ArticleDetailsConverterFactory
import com.oblera.publishing.hermes.page.PageDetailsCreator

import dagger.Module
import dagger.Provides

import javax.inject.Provider

/**
 * The article's details converter: each theme gets its own converter component, whose converters
 * turn the article's components into the items the article's adapter shows.
 */
@Module(includes = [PageFragmentModule::class])
object DefaultArticleDetailsConverterFactoryModule {

    @Provides
    fun provideArticleDetailsConverterFactory(
        converterComponentBuilder: Provider<ArticleConverterComponent.Builder>,
        pageDetailsCreator: PageDetailsCreator,
        configuration: Configuration,
    ): ArticleDetailsConverterFactory = object : ArticleDetailsConverterFactory {
        // Calls get() on the builder provider inside each call rather than once up front, so
        // build() runs anew for every converter. A null theme is wrapped in PageTheme as is.
        // commentsConfig is read from configuration at the moment of each call.
        override fun createArticleDetailsConverter(theme: Any?): ArticleDetailsConverter =
            ArticleDetailsConverter.Default(
                articleConverter = converterComponentBuilder.get().pageTheme(PageTheme(theme)).build().articleConverter(),
                pageDetailsCreator = pageDetailsCreator,
                commentsConfig = configuration.commentsConfig,
            )
    }
}
