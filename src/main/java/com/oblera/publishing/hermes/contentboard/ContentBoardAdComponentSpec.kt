/*
 * Builds the Litho layout for one content board ad card and handles taps on it. onCreateLayout
 * stacks a header, an optional image, an optional sponsor line and the title in a column whose
 * size comes from its aspect ratio. On the first layout of a given ad item it fires an impression
 * event, and it keeps track of this with a flag stored on the item itself. The whole card sits
 * inside a clickable column whose handler is the generated ContentBoardAdComponent.onClick, which
 * reads the same ad and router props. A tap records a click event and routes to the ad's URL; if
 * the ad has no URL, the tap is only logged.
 */
package com.oblera.publishing.hermes.contentboard

import android.graphics.Typeface
import android.view.View
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge
import com.oblera.publishing.flexboxer.litho.ImageLoadingListener
import com.oblera.publishing.flexboxer.litho.spec.GlideImage
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.events.ContentBoardEvent
import com.oblera.publishing.hermes.presentation.contentboard.ContentBoardAdItem
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.logger.Logger

@LayoutSpec
object ContentBoardAdComponentSpec {

    private val TAG = ContentBoardAdComponentSpec::class.java.simpleName

    @OnCreateLayout
    fun onCreateLayout(
        componentContext: ComponentContext,
        @Prop ad: ContentBoardAdItem
    ): Component {
        // An aspect ratio of 1.2 sets the inner column's height to its width divided by 1.2, so a
        // 360dp wide card is 300dp tall, and every child must fit in that fixed height.
        var column = Column.create(componentContext).aspectRatio(1.2f).apply {
            child(
                Text.create(componentContext).textRes(R.string.content_board_header).textSizeDip(12f)
                    .textColorRes(R.color.content_board_header_text_color)
                    .backgroundColor(componentContext.getColor(R.color.content_board_header_background))
                    .flexShrink(0f)
                    .paddingDip(YogaEdge.HORIZONTAL, 8f)
                    .paddingDip(YogaEdge.VERTICAL, 4f)
                    .marginRes(YogaEdge.HORIZONTAL, R.dimen.content_board_header_margin_vertical)
                    .marginRes(YogaEdge.TOP, R.dimen.content_board_header_margin_top)
                    .typeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)).build()
            )

            // The image is added only when the URL has text, so a null, empty or whitespace-only
            // URL drops it and the text children share the space.
            if (!ad.imageUrl.isNullOrBlank()) {
                // The image has flexShrink 1, while the header, sponsor line and title have 0, so
                // the image is the only child that gives up height when the texts overflow the
                // aspect-ratio box.
                child(GlideImage.create(componentContext)
                    .imageUrl(ad.imageUrl)
                    .marginRes(
                        YogaEdge.HORIZONTAL,
                        R.dimen.content_board_image_margin_vertical
                    )
                    .imageLoadingListener(object : ImageLoadingListener {

                        // These callbacks only write info logs with the URL, and none of them
                        // changes the layout or the tracking.
                        override fun onError() {
                            Logger.i("GlideImage", "onRequestError. imageUrl: ${ad.imageUrl}")
                        }

                        override fun onRequestStarted() {
                            Logger.i("GlideImage", "onRequestStarted. imageUrl: ${ad.imageUrl}")
                        }

                        override fun onSuccess() {
                            Logger.i("GlideImage", "onRequestSuccess. imageUrl: ${ad.imageUrl}")
                        }
                    })
                    .flexShrink(1f)
                    .build())
            }

            // The sponsor line follows the same non-blank rule as the image.
            if (!ad.sponsoredBy.isNullOrBlank()) {
                child(Text.create(componentContext)
                    .textSizeDip(12f)
                    .textColorRes(R.color.content_board_sponsored_by_text_color)
                    .marginDip(YogaEdge.TOP, 8f).marginDip(YogaEdge.BOTTOM, 4f)
                    .marginRes(
                        YogaEdge.HORIZONTAL,
                        R.dimen.content_board_sponsored_by_margin_vertical
                    )
                    .text(ad.sponsoredBy)
                    .typeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD))
                    .flexShrink(0f))
            }

            // The title is always added at 25dip and does not shrink, so a long title takes its
            // height from the image.
            child(
                Text.create(componentContext).textSizeDip(25f)
                    .marginRes(YogaEdge.HORIZONTAL, R.dimen.content_board_title_margin_vertical)
                    .marginRes(YogaEdge.BOTTOM, R.dimen.hermesTeaserInnerInfoMarginBottom)
                    .textColorRes(R.color.content_board_title_text_color).text(ad.title)
                    .typeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD))
                    .flexShrink(0f)
            )

        }

        // Litho can run onCreateLayout many times for the same item. Setting the flag on the item
        // before tracking makes the impression fire once per item object, and a new
        // ContentBoardAdItem instance for the same ad would report again.
        if (!ad.impressionTracked) {
            ad.impressionTracked = true
            Tracker.track(
                ContentBoardEvent.Impression(
                    ad.title,
                    ad.clientName,
                    ad.publicationName,
                    ad.adVersion,
                    ad.id,
                    ad.roseId
                )
            )
        }

        // The click handler and the borderless ripple are set on the outer column, so the tap area
        // and the feedback cover the whole card.
        return Column.create(componentContext)
            .clickHandler(ContentBoardAdComponent.onClick(componentContext))
            .backgroundAttr(R.attr.selectableItemBackgroundBorderless)
            .child(column)
            .build()
    }

    /**
     * Litho generates this as ContentBoardAdComponent.onClick and passes in the same ad and router
     * props the component was built with.
     */
    @OnEvent(ClickEvent::class)
    fun onClick(
        c: ComponentContext,
        view: View,
        @Prop ad: ContentBoardAdItem,
        @Prop router: Router
    ) {
        Logger.d(TAG, "Native Content Board Ad click $ad (context=$c)")
        // Without a URL the tap ends after the log line. With a URL, the click event is tracked
        // first and navigation starts after it.
        ad.url?.let {
            Tracker.track(
                ContentBoardEvent.Click(
                    ad.title,
                    ad.clientName,
                    ad.publicationName,
                    ad.adVersion,
                    ad.id,
                    ad.roseId
                )
            )
            // The ad title becomes the navigation title, and the referrer is FrontPage with a null
            // argument.
            router.navigateTo(
                view.context,
                NavigationData(
                    url = it,
                    title = ad.title,
                    referrer = Referrer.FrontPage(null)
                )
            )
        }
    }
}
