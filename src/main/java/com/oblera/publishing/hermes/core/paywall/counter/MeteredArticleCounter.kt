package com.oblera.publishing.hermes.core.paywall.counter

/**
 * Counts the metered articles a user without a subscription may still read.
 */
interface MeteredArticleCounter {
    /**
     * Counts one metered article.
     *
     * @return the free articles left before this one; 0 when none is left
     */
    fun remainingArticles(): Int

    fun maxNumberOfArticles(): Int
}
