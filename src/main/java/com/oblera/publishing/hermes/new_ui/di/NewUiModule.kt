package com.oblera.publishing.hermes.new_ui.di

import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.feature.comments.presenter.DownvotingConfigRepository
import com.oblera.publishing.hermes.new_ui.routing.routes.ArticleIdExtractor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** What the screens share: the article id of the newspaper's links and whether comments take downvotes. */
@Module
object NewUiModule {

    @Provides
    fun provideArticleIdExtractor(uiConfiguration: UiConfiguration): ArticleIdExtractor =
        ArticleIdExtractor(uiConfiguration.routerConfiguration)

    /** One repository, so that what the downvotes initializer sets is what the comments read. */
    @Provides
    @Singleton
    fun provideDownvotingConfigRepository(): DownvotingConfigRepository = DownvotingConfigRepository()
}
