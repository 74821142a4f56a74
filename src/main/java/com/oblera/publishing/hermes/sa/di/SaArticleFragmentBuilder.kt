/*
 * Registers, for Dagger's Android support, the injector for ArticleFragment with a subcomponent
 * built from the article modules listed. Because SaActivityBuilder installs this builder, the
 * subcomponent is a child of the MainActivity one and can use activity and application bindings.
 */
package com.oblera.publishing.hermes.sa.di

import com.oblera.publishing.hermes.feature.article.ArticleFragment
import com.oblera.publishing.hermes.feature.article.di.ArticleConverterComponent
import com.oblera.publishing.hermes.feature.article.di.ArticleFragmentModule
import com.oblera.publishing.hermes.feature.article.di.ArticleThemeModule
import com.oblera.publishing.hermes.feature.article.di.DefaultArticleDetailsConverterFactoryModule
import com.oblera.publishing.hermes.di.android.article.adapter.ArticleGenericAdapterComponent
import com.oblera.publishing.library_common_dagger.FragmentScope

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class SaArticleFragmentBuilder {
    @ContributesAndroidInjector(
        modules = [
            (ArticleFragmentModule::class),
            (ArticleThemeModule::class),
            (ArticleGenericAdapterComponent.InstallationModule::class),
            (ArticleConverterComponent.InstallationModule::class),
            (DefaultArticleDetailsConverterFactoryModule::class),
        ],
    )
    /**
     * This scope applies to the generated subcomponent, so each injected ArticleFragment gets its
     * own FragmentScope objects.
     */
    @FragmentScope
    abstract
    fun articleFragment(): ArticleFragment
}
