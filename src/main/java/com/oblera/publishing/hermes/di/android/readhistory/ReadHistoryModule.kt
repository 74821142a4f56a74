/*
 * Wires the read history screen for Dagger. The presenter pairs the read history controller with
 * the scheduler provider. List rows come from a single ReadHistoryItemResolver that draws its
 * timestamp formatter from UiConfiguration and also takes the image loader and router; it is the
 * only entry in the List<ItemResolver> binding. The Lifecycle is read from the injected
 * ReadHistoryFragment, and nothing here is scoped, so each injection gets new objects.
 */
package com.oblera.publishing.hermes.di.android.readhistory

import androidx.lifecycle.Lifecycle

import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.readhistory.controller.ReadHistoryController
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.readhistory.ReadHistoryContract
import com.oblera.publishing.hermes.readhistory.ReadHistoryFragment
import com.oblera.publishing.hermes.readhistory.ReadHistoryPresenter
import com.oblera.publishing.hermes.readhistory.adapter.ReadHistoryItemResolver
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

import dagger.Module
import dagger.Provides

@Module
object ReadHistoryModule {
    @Provides
    fun provideReadHistoryPresenter(readHistoryController: ReadHistoryController,
                                    schedulerProvider: SchedulerProvider): ReadHistoryContract.Presenter =
            ReadHistoryPresenter(readHistoryController, schedulerProvider)

    /**
     * This resolver receives the Router, where the push history resolver receives a
     * NavigationClickListener instead.
     */
    @Provides
    fun provideReadHistoryItemResolver(uiConfiguration: UiConfiguration,
                                       imageLoader: ImageLoader, router: Router): ReadHistoryItemResolver =
            ReadHistoryItemResolver(uiConfiguration.readHistoryTimestampFormatter, imageLoader, router)

    @Provides
    fun provideItemResolvers(readHistoryItemResolver: ReadHistoryItemResolver): List<ItemResolver> =
            listOf(readHistoryItemResolver)

    @Provides
    fun provideLifecycle(fragment: ReadHistoryFragment): Lifecycle = fragment.lifecycle
}
