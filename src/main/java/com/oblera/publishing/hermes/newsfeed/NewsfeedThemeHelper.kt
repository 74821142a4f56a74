/*
 * Holds the collection page's theme in a state flow and forwards every value to the toolbar and
 * the page details view. initialize seeds the flow once with a default built from the collection
 * key and the configured page theme. It then collects the flow in the lifecycle scope, posting
 * background and title events to the toolbar view model and passing page colors to
 * pageDetailsViewHelper. onDataChanged swaps in colors from loaded newsfeed data, which the
 * running collector then pushes out the same way. initialize must run before onDataChanged,
 * because the flow is lateinit.
 */
package com.oblera.publishing.hermes.newsfeed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.hermes.page.PageDetailsViewHelper
import com.oblera.publishing.hermes.page.PageLoadInfo
import com.oblera.publishing.hermes.toolbar.ToolbarStateEvent
import com.oblera.publishing.hermes.toolbar.ToolbarViewModel
import com.oblera.publishing.hermes.viewmodels.newsfeed.state.NewsfeedData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

class NewsfeedThemeHelper(
    private val pageDetailsViewHelper: PageDetailsViewHelper,
    private val uiConfiguration: UiConfiguration,
    private val parcelableCollectionKeyConverter: ParcelableCollectionKeyConverter,
) {

    /**
     * Builds the first value from configuration alone, so the toolbar and page get colors before
     * any newsfeed data exists.
     */
    private fun createDefaultTheme(theme: String?, collectionKey: ParcelableCollectionKey): PageLoadInfo {
        val resource = parcelableCollectionKeyConverter.toResourceCollection(collectionKey)
        // A null theme is looked up as an empty string, but the original null is still stored in
        // the result's theme field.
        val pageTheme = uiConfiguration.pageThemes.forTheme(theme.orEmpty())
        return PageLoadInfo.Collection(
            id = resource.collectionId,
            title = resource.collectionTitle ?: "",
            theme = theme,
            toolbarBackgroundColor = pageTheme.toolbarColor,
            toolbarBorderColor = pageTheme.toolbarUnderlineColor,
            backgroundColor = pageTheme.bgColor,
            progressBarColor = pageTheme.progressBarColor,
        )
    }

    private lateinit var themeStateFlow: MutableStateFlow<PageLoadInfo>

    fun initialize(theme: String?, collectionKey: ParcelableCollectionKey, toolbarViewModel: ToolbarViewModel, lifecycleOwner: LifecycleOwner) {
        // A repeated call keeps the existing flow and its latest value instead of resetting to the
        // default, yet still launches another collector.
        if (!this::themeStateFlow.isInitialized) {
            themeStateFlow = MutableStateFlow(
                createDefaultTheme(theme, collectionKey),
            )
        }
        this.toolbarViewModel = toolbarViewModel
        // A state flow hands its current value to each new collector, so the toolbar and page are
        // themed as soon as this launches. The collector stops when the lifecycle scope is
        // cancelled.
        themeStateFlow
            .mapNotNull { it as? PageLoadInfo.Collection }
            .onEach { collection ->
                toolbarViewModel.postToolbarEvent(
                    ToolbarStateEvent.BackgroundChanged(
                        background = collection.toolbarBackgroundColor,
                        border = collection.toolbarBorderColor,
                    )
                )
                toolbarViewModel.postToolbarEvent(
                    ToolbarStateEvent.TitleVariantChanged(
                        ToolbarStateEvent.TitleVariantChanged.Page.Collection(
                            collectionId = collection.id,
                            collectionTitle = collection.title,
                            theme = collection.theme,
                        )
                    )
                )

                // Page colors are reported after both toolbar events for each emitted value.
                pageDetailsViewHelper.onPageLoaded(collection.backgroundColor, collection.progressBarColor)
            }
            .launchIn(lifecycleOwner.lifecycleScope)
    }

    private lateinit var toolbarViewModel: ToolbarViewModel

    fun onDataChanged(data: NewsfeedData, selectedResource: CollectionResource) {
        val collection = PageLoadInfo.Collection(
            id = selectedResource.collectionId,
            title = selectedResource.collectionTitle ?: "",
            theme = data.theme,
            toolbarBackgroundColor = data.toolbarBackgroundColor,
            toolbarBorderColor = data.toolbarBorderColor,
            backgroundColor = data.backgroundColor,
        )
        // Throws UninitializedPropertyAccessException if initialize has not yet created the flow.
        themeStateFlow.value = collection
    }
}
