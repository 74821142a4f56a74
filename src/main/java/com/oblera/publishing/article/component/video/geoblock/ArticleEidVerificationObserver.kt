package com.oblera.publishing.article.component.video.geoblock

/** Whether the reader has gone to verify with eID from an article's video that asks for it. */
class ArticleEidVerificationObserver {
    var eidVerificationStarted: Boolean = false
        private set

    fun setEidVerificationStarted(started: Boolean) {
        eidVerificationStarted = started
    }
}
