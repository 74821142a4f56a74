/*
 * Builds the navigation actions that leave the article screen: a private action to the comments
 * screen, exposed only as NavDirections, and a global article action forwarded to
 * NavArticleDirections. The comments action packs its four values into a new Bundle each time its
 * arguments are read.
 */
package com.oblera.publishing.hermes.feature.article

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.oblera.publishing.article.model.CharSequenceParcelable
import com.oblera.publishing.hermes.feature.NavArticleDirections
import com.oblera.publishing.hermes.feature.R
import java.io.Serializable

/**
 * The private constructor means the class only holds its companion factories.
 */
class ArticleFragmentDirections private constructor() {
    private data class ActionArticleToComments(
        val articleId: String,
        val publicationId: String,
        val newsroom: String,
        val infoText: CharSequenceParcelable?
    ) : NavDirections {
        override val actionId: Int = R.id.action_article_to_comments

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val __result = Bundle()
                __result.putString("articleId", this.articleId)
                __result.putString("publicationId", this.publicationId)
                __result.putString("newsroom", this.newsroom)
                // The Bundle storage is chosen at run time by the type of CharSequenceParcelable,
                // trying Parcelable first and then Serializable. Either way, a null infoText is
                // stored as a null entry under "infoText".
                if (Parcelable::class.java.isAssignableFrom(CharSequenceParcelable::class.java)) {
                    __result.putParcelable("infoText", this.infoText as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CharSequenceParcelable::class.java)) {
                    __result.putSerializable("infoText", this.infoText as Serializable?)
                } else {
                    // This branch is reached only if CharSequenceParcelable implements neither
                    // interface, and then every read of arguments throws.
                    throw UnsupportedOperationException(CharSequenceParcelable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }
    }

    companion object {
        fun actionArticleToComments(
            articleId: String,
            publicationId: String,
            newsroom: String,
            infoText: CharSequenceParcelable?
        ): NavDirections = ActionArticleToComments(articleId, publicationId, newsroom, infoText)

        /**
         * Takes the same nullable inputs as ArticleFragmentArgs.
         */
        fun actionGlobalArticle(
            articleId: String?,
            url: String?,
            theme: String?
        ): NavDirections = NavArticleDirections.actionGlobalArticle(articleId, url, theme)
    }
}
