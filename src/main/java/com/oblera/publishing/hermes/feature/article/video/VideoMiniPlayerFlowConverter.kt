/*
 * Copies an article with each playing video item's miniPlayerActive flag set to the given value,
 * leaving other items as they are.
 */
package com.oblera.publishing.hermes.feature.article.video

import com.oblera.publishing.article.component.video.playing.PlayingVideoComponentState
import com.oblera.publishing.hermes.feature.article.model.ArticleDetails
import com.oblera.publishing.hermes.page.PageDetails

/*
Marks the playing video items of an article with whether the mini player is active.
 */

internal class VideoMiniPlayerFlowConverter {
    /**
     * Every playing video item gets the same flag, whatever its media; the page details must be
     * PageDetails.Standard or the cast throws.
     */
    val converter: suspend (ArticleDetails, Boolean) -> ArticleDetails =
        { prevDetails, miniPlayerActive ->
            val items =
                prevDetails.items.map {
                    if (it !is PlayingVideoComponentState) it
                    else
                        it.copy(
                            miniPlayerActive = miniPlayerActive
                        )
                }
            prevDetails.copy(
                pageDetails =
                    (prevDetails.pageDetails as PageDetails.Standard).copy(
                        items = items,
                    ),
            )
        }
}
