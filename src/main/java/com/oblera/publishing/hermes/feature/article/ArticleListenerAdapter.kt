package com.oblera.publishing.hermes.feature.article

import android.app.Activity
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.gallery.GalleryComponentState
import com.oblera.publishing.article.component.gallery.GalleryViewHolder
import com.oblera.publishing.article.component.image.ImageComponentState
import com.oblera.publishing.article.component.image.ImageHolder
import com.oblera.publishing.article.listener.ComponentActionListener
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.model.GalleryPayload
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.ui.common.model.GalleryImageAsset

class ArticleListenerAdapter(
    private val router: Router,
) : ComponentActionListener.Adapter() {
    override fun onClick(activity: Activity, component: ComponentState, viewHolder: ComponentViewHolder<*>) {
        when (viewHolder) {
            is GalleryViewHolder -> {
                // The component paired with a GalleryViewHolder is expected to be a
                // GalleryComponentState; any other type makes this cast throw ClassCastException.
                val assets = (component as GalleryComponentState).assets.map {
                    GalleryImageAsset(imageUrl = it.url, title = it.title, caption = it.description)
                }

                // The gallery opens at the position the view holder reports, while the full asset
                // list is always passed.
                val payload = GalleryPayload(viewHolder.getGalleryPosition(), assets)

                router.navigateTo(
                    activity,
                    NavigationData("hermes://gallery/${payload.encodedPayload}", null, null)
                )
            }

            is ImageHolder -> {
                component as ImageComponentState

                // The image's byline fills the title slot, and the one-item list with startingItem
                // 0 opens on this image.
                val imageAsset = GalleryImageAsset(
                    imageUrl = component.imageUrl,
                    title = component.byline,
                    caption = component.caption,
                )
                val payload = GalleryPayload(
                    startingItem = 0,
                    assets = listOf(imageAsset),
                )

                router.navigateTo(
                    activity,
                    NavigationData("hermes://gallery/${payload.encodedPayload}", null, null)
                )
            }
        }
    }
}
