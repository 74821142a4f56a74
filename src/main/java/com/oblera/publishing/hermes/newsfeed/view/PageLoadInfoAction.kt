package com.oblera.publishing.hermes.newsfeed.view

import android.graphics.drawable.ColorDrawable
import com.oblera.publishing.hermes.page.PageLoadInfo

/**
 * Action class for handling page load information events.
 *
 * @param fragment The associated [NewsfeedFragment] instance.
 */
internal class PageLoadInfoAction(private val fragment: NewsfeedFragment) {

    /**
     * Invoke the action with the provided collection, updating the toolbar variant,
     * setting the background and divider colors, and notifying the page details view helper.
     *
     * @param collection The [PageLoadInfo.Collection] containing collection information and colors.
     */
    suspend operator fun invoke(
        collection: PageLoadInfo.Collection
    ) {
        fragment.newsfeedToolbarHost.setToolbarVariant(
            collection.id,
            collection.title,
            collection.theme
        )
        // These colours are handed over unresolved. Only the background colour is resolved here,
        // below, for the floating view.
        fragment.newsfeedToolbarHost.setToolbarBackground(
            collection.toolbarBackgroundColor,
            collection.toolbarBorderColor,
            collection.toolbarDividerColor
        )
        fragment.pageDetailsViewHelper.onPageLoaded(
            collection.backgroundColor,
            collection.progressBarColor
        )

        // requireContext throws if the fragment is detached. A null colour leaves the floating
        // view's background as it was.
        collection.toolbarBackgroundColor.get(fragment.requireContext())?.let { color ->
            fragment.binding.followFeedFloatingContentComposeView.background = ColorDrawable(color)
        }
    }
}
