/*
 * Acts as an RxJava BiFunction that flags each News element of a newsfeed as bookmarked when any
 * bookmark's articleId equals the element's id, mutating the feed in place and returning it.
 */
package com.oblera.publishing.hermes.core.utils

import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.bookmark.model.HermesBookmark
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.repository.model.News
import io.reactivex.functions.BiFunction

object NewsAndBookmarkMerger : BiFunction<HermesNewsfeed, List<HermesBookmark>, HermesNewsfeed> {
    override fun apply(news: HermesNewsfeed, bookmarks: List<HermesBookmark>): HermesNewsfeed {
        // Unmatched items are set to false, overwriting earlier flags; each element scans the
        // whole bookmark list.
        news.elements.filter { it.data is News }
            .forEach {
                (it.data as News).bookmarked = bookmarks.any { bookmark ->
                    bookmark.articleId == it.id
                }
            }
        return news
    }
}
