/*
 * Routes NavigationData that converts to InternalLinkData to a destination chosen by its type
 * string. An article type opens the article screen by id. The originator, tag, collection, blend,
 * story and section types open the newsfeed with a collection key of the matching collection type.
 * For intents, only articles are handled, with a MainActivity intent built from the link URL. Data
 * that does not convert, or an unknown type, gives null, and getNavDirections logs a warning for
 * unknown types.
 */
package com.oblera.publishing.hermes.new_ui.routing.routes

import android.content.Context
import android.content.Intent
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKey
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.logger.Logger
import androidx.navigation.NavDirections
import javax.inject.Inject

class InternalRouteResolver @Inject constructor(
    @ApplicationContext private val context: Context,
) : RouteResolver {

    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        // Each supported type returns directly from inside the also block; reaching the end of the
        // block means there is no route.
        navigation.toInternalLinkData()?.also { data ->
            Logger.i(TAG, "NavigationData $data")
            when (data.type) {
                // The url is passed as null, so the article is identified only by data.id.
                TYPE_ARTICLE -> return NavGraphUiDirections.actionGlobalArticle(
                    articleId = data.id,
                    url = null,
                    referrer = navigation.referrer,
                    theme = navigation.theme
                )
                // Unlike the other newsfeed cases, originator passes no title, referrer or theme,
                // so the action's default values apply for those.
                TYPE_ORIGINATOR -> return NavGraphUiDirections.actionGlobalNewsfeed(
                    ParcelableCollectionKey(
                        data.id,
                        CollectionPagesQuery.CollectionType.AUTHORS,
                        title = null,
                    ),
                )
                // The tag, collection, blend, story and section cases differ only in collection
                // type; each one forwards the navigation title, referrer and theme.
                TYPE_TAG -> return NavGraphUiDirections.actionGlobalNewsfeed(
                    ParcelableCollectionKey(
                        data.id,
                        CollectionPagesQuery.CollectionType.TAGS,
                        title = navigation.title
                    ),
                    referrer = navigation.referrer,
                    theme = navigation.theme
                )
                // The type string collection maps to the COLLECTION_URL collection type.
                TYPE_COLLECTION_URL -> return NavGraphUiDirections.actionGlobalNewsfeed(
                    ParcelableCollectionKey(
                        data.id,
                        CollectionPagesQuery.CollectionType.COLLECTION_URL,
                        title = navigation.title
                    ),
                    referrer = navigation.referrer,
                    theme = navigation.theme
                )
                TYPE_BLEND -> return NavGraphUiDirections.actionGlobalNewsfeed(
                    ParcelableCollectionKey(
                        data.id,
                        CollectionPagesQuery.CollectionType.BLEND,
                        title = navigation.title
                    ),
                    referrer = navigation.referrer,
                    theme = navigation.theme
                )
                TYPE_STORY -> return NavGraphUiDirections.actionGlobalNewsfeed(
                    ParcelableCollectionKey(
                        data.id,
                        CollectionPagesQuery.CollectionType.STORY,
                        title = navigation.title
                    ),
                    referrer = navigation.referrer,
                    theme = navigation.theme
                )
                TYPE_SECTION -> return NavGraphUiDirections.actionGlobalNewsfeed(
                    ParcelableCollectionKey(
                        data.id,
                        CollectionPagesQuery.CollectionType.SECTION,
                        title = navigation.title
                    ),
                    referrer = navigation.referrer,
                    theme = navigation.theme
                )
                else -> Logger.w(TAG, "Unsupported NavigationData $data")
            }
        }
        return null
    }

    /**
     * The intent path ignores every type except article, so all other links resolve only through
     * getNavDirections.
     */
    override fun getIntent(navigation: NavigationData): Intent? {
        navigation.toInternalLinkData()?.also { data ->
            when (data.type) {
                // This passes the full link URL to MainActivity rather than the extracted id.
                TYPE_ARTICLE -> return MainActivity.getIntent(context, data.url)
            }
        }
        return null
    }

    companion object {

        /**
         * The log tag is taken from the class's simple name.
         */
        private val TAG = InternalRouteResolver::class.java.simpleName

        /**
         * These strings are compared exactly, and case-sensitively, against InternalLinkData.type.
         */
        const val TYPE_ORIGINATOR = "originator"
        const val TYPE_TAG = "tag"
        const val TYPE_SECTION = "section"
        const val TYPE_BLEND = "blend"
        const val TYPE_COLLECTION_URL = "collection"
        const val TYPE_STORY = "story"
        const val TYPE_ARTICLE = "article"
    }
}
