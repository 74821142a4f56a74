/*
 * Gives tracking the referrers for one article screen. init stores the origin referrer and the
 * article's URL and id, and the two provide methods read those values back.
 */
package com.oblera.publishing.hermes.feature.article.presenter

import com.oblera.publishing.hermes.tracking.ReferrerProvider
import com.oblera.publishing.hermes.tracking.model.Referrer

class ArticleReferrerProvider() : ReferrerProvider {
    private lateinit var origin: Referrer
    private lateinit var articleUrl: String
    private lateinit var articleId: String

    /**
     * Call this before either provide method, because reading a lateinit field that was never set
     * throws UninitializedPropertyAccessException.
     */
    fun init(origin: Referrer, articleUrl: String, articleId: String) {
        this.origin = origin
        this.articleUrl = articleUrl
        this.articleId = articleId
    }

    override fun provideOriginReferrer(): Referrer {
        return origin
    }

    override fun provideCurrentReferrer(): Referrer {
        return Referrer.Article(articleUrl, articleId)
    }
}
