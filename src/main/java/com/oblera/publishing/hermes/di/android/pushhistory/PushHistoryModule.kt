/*
 * Wires the push history screen for Dagger. The presenter pairs the push history controller with
 * the scheduler provider. The list side uses one PushHistoryItemResolver, which takes its
 * timestamp formatter from UiConfiguration along with the image loader and navigation click
 * listener, and that resolver becomes the only entry of the List<ItemResolver> binding. No binding
 * here is scoped, so each injection point receives fresh objects.
 */
package com.oblera.publishing.hermes.di.android.pushhistory

import androidx.lifecycle.Lifecycle

import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.article.listener.NavigationClickListener
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.pushhistory.controller.PushHistoryController
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.presentation.pushhistory.PushHistoryContract
import com.oblera.publishing.hermes.presentation.pushhistory.PushHistoryPresenter
import com.oblera.publishing.hermes.pushhistory.PushHistoryFragment
import com.oblera.publishing.hermes.pushhistory.adapter.PushHistoryItemResolver
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

import dagger.Module
import dagger.Provides

@Module
object PushHistoryModule {

    @Provides
    fun providePushHistoryPresenter(pushHistoryController: PushHistoryController,
            schedulerProvider: SchedulerProvider): PushHistoryContract.Presenter =
            PushHistoryPresenter(pushHistoryController, schedulerProvider)

    @Provides
    fun providePushHistoryItemResolver(uiConfiguration: UiConfiguration,
            imageLoader: ImageLoader,
            navigationClickListener: NavigationClickListener): PushHistoryItemResolver =
            PushHistoryItemResolver(uiConfiguration.pushHistoryTimestampFormatter,
                    navigationClickListener,
                    imageLoader)

    /**
     * A one-element list; the resolver in it is a new instance each time, since its provider is
     * unscoped.
     */
    @Provides
    fun providesItemResolvers(pushHistoryItemResolver: PushHistoryItemResolver): List<ItemResolver> =
            listOf(pushHistoryItemResolver)

    /**
     * Reads the lifecycle off the fragment, so a PushHistoryFragment binding must exist in this
     * graph.
     */
    @Provides
    fun provideLifecycle(fragment: PushHistoryFragment): Lifecycle = fragment.lifecycle
}
