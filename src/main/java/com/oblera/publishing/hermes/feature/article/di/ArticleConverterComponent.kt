/*
 * Builds an ArticleConverter from ArticleConverterModule for one PageTheme, which the builder
 * takes as an instance; the nested module adds the subcomponent to a parent graph.
 */
package com.oblera.publishing.hermes.feature.article.di

import com.oblera.publishing.article.ArticleConverter
import com.oblera.publishing.hermes.di.android.adapter.PageTheme

import dagger.BindsInstance
import dagger.Module
import dagger.Subcomponent

/**
 * Every build() makes a new graph, so each article theme gets its own converters.
 */
@Subcomponent(modules = [ArticleConverterModule::class])
interface ArticleConverterComponent {

    fun articleConverter(): ArticleConverter

    @Subcomponent.Builder
    abstract class Builder {
        /**
         * Must be called before build(), since Dagger's generated build() throws when this bound
         * instance was never set.
         */
        @BindsInstance
        abstract fun pageTheme(theme: PageTheme): Builder

        abstract fun build(): ArticleConverterComponent
    }

    /**
     * Any graph that includes this module can inject ArticleConverterComponent.Builder.
     */
    @Module(subcomponents = [ArticleConverterComponent::class])
    interface InstallationModule
}
