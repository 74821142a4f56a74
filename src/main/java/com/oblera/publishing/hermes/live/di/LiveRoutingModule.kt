/*
 * Adds two RouteResolver values to a multibound set and the send-message worker's
 * ChildWorkerFactory to a map keyed by worker class; the included LiveApiModule binds the LiveApi
 * the worker needs.
 */
package com.oblera.publishing.hermes.live.di

import com.oblera.publishing.hermes.live.api.LiveApi
import com.oblera.publishing.hermes.live.navigation.LiveFragmentRoute
import com.oblera.publishing.hermes.live.navigation.LiveRoute
import com.oblera.publishing.hermes.live.ui.send.FileManager
import com.oblera.publishing.hermes.live.ui.send.SendMessageWorker
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.workmanager.ChildWorkerFactory
import com.oblera.publishing.hermes.workmanager.WorkerKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet

/**
 * The live blog's links in the router's set (the live feed, the send-message dialog), its API and
 * the worker that sends readers' messages.
 */
@Module(includes = [LiveApiModule::class])
object LiveRoutingModule {
    @Provides
    @IntoSet
    fun provideLiveFragmentRoute(): RouteResolver = LiveFragmentRoute

    @Provides
    @IntoSet
    fun provideLiveRoute(): RouteResolver = LiveRoute

    @Provides
    @IntoMap
    @WorkerKey(SendMessageWorker::class)
    fun provideSendMessageWorkerFactory(liveApi: LiveApi, fileManager: FileManager): ChildWorkerFactory =
        SendMessageWorker.Factory(liveApi, fileManager)
}
