package com.oblera.publishing.hermes.feature.article.di

import com.oblera.publishing.article.ArticleComponentItemResolver
import com.oblera.publishing.article.component.nativead.factory.NativeAdViewHolderFactory
import com.oblera.publishing.hermes.ui.common.qualifier.CustomDependency

import dagger.BindsOptionalOf
import dagger.Module

/**
 * What the article screens of the main activity may take from a brand: its own component resolver
 * and its own native ad holders, in place of the standard ones.
 */
@Module
abstract class ArticleActivityModule {
    @CustomDependency
    @BindsOptionalOf
    abstract fun customArticleComponentItemResolver(): ArticleComponentItemResolver

    @CustomDependency
    @BindsOptionalOf
    abstract fun customNativeAdViewHolderFactory(): NativeAdViewHolderFactory
}
