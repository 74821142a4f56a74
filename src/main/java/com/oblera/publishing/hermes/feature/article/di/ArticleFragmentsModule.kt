package com.oblera.publishing.hermes.feature.article.di

import dagger.Module

/**
 * The article's screens in the main activity. It binds nothing of its own: the article fragment's injector is
 * `SaArticleFragmentBuilder`'s and the comments fragment's `FragmentBuilder_CommentsFragment`.
 */
@Module
abstract class ArticleFragmentsModule
