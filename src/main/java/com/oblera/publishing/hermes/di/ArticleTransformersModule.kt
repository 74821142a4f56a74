package com.oblera.publishing.hermes.di

import dagger.Module

/**
 * The articles' transformers in the app graph. It binds nothing of its own: SA's `ArticleTransformers` (the
 * comments' transformer) come from `SaAppModule`, and no other transformer of the tree is bound.
 */
@Module
abstract class ArticleTransformersModule
