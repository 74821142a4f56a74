/*
 * Dagger module that builds the comments screen's objects from the CommentsFragment being
 * injected. The controller is built with that fragment's newsroom. The presenter takes this
 * controller and the down-votes config, along with auth, configuration and the coroutine and Rx
 * thread providers. The fragment also supplies the lifecycle and the list's item resolver. None of
 * the bindings carries a scope, so every injection point gets a fresh instance.
 */
package com.oblera.publishing.hermes.feature.comments.di

import androidx.lifecycle.Lifecycle
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.feature.article.listener.HermesLoginClickListener
import com.oblera.publishing.hermes.feature.comments.CommentItemResolver
import com.oblera.publishing.hermes.feature.comments.CommentsContract
import com.oblera.publishing.hermes.feature.comments.CommentsFragment
import com.oblera.publishing.hermes.feature.comments.controller.CommentsController
import com.oblera.publishing.hermes.feature.comments.controller.DefaultCommentsController
import com.oblera.publishing.hermes.feature.comments.presenter.CommentsPresenter
import com.oblera.publishing.hermes.feature.comments.presenter.DownvotingConfigProvider
import com.oblera.publishing.hermes.feature.comments.presenter.DownvotingConfigRepository
import com.oblera.publishing.hermes.feature.comments.repository.CommentsRepository
import dagger.Module
import dagger.Provides

/**
 * The comments screen's graph: its presenter over the screen's newsroom, the shared down-votes
 * config and the comment list's resolver.
 */
@Module
object CommentsModule {

    /**
     * Passes its arguments by name, so a reordered CommentsPresenter constructor still gets each
     * one in the right place.
     */
    @Provides
    fun provideCommentsPresenter(
        configuration: Configuration,
        authenticator: Authenticator,
        commentsController: CommentsController,
        downvotingConfigProvider: DownvotingConfigProvider,
        dispatcherProvider: DispatcherProvider,
        schedulerProvider: SchedulerProvider,
    ): CommentsContract.Presenter = CommentsPresenter(
        authenticator = authenticator,
        commentsController = commentsController,
        configuration = configuration,
        downvotingConfigProvider = downvotingConfigProvider,
        dispatcherProvider = dispatcherProvider,
        schedulerProvider = schedulerProvider,
    )

    /**
     * Login taps on this screen go through a HermesLoginClickListener that is handed the
     * DirectActionHandler.
     */
    @Provides
    fun provideLoginClickListener(directActionHandler: DirectActionHandler): LoginClickListener =
        HermesLoginClickListener(directActionHandler)

    /**
     * Reads fragment.newsroom at the moment the controller is built, so the fragment must have its
     * newsroom by injection time.
     */
    @Provides
    fun provideCommentsController(fragment: CommentsFragment, commentsRepository: CommentsRepository): CommentsController =
        DefaultCommentsController(commentsRepository, fragment.newsroom)

    /** What the launch's down-votes initializer read from the newsroom's votes config. */
    @Provides
    fun provideDownvotingConfigProvider(repository: DownvotingConfigRepository): DownvotingConfigProvider = repository

    /**
     * Injects the fragment's own lifecycle, not the lifecycle of its view.
     */
    @Provides
    fun provideLifecycle(fragment: CommentsFragment): Lifecycle = fragment.lifecycle

    /**
     * A one-element list: CommentItemResolver is the only resolver the comment list receives from
     * here.
     */
    @Provides
    fun provideItemResolvers(fragment: CommentsFragment): List<ItemResolver> = listOf(CommentItemResolver(fragment))
}
