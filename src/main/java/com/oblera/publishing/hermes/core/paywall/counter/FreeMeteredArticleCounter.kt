package com.oblera.publishing.hermes.core.paywall.counter

/**
 * Free articles counted down by [counter] and given back in full whenever [resetCondition] says
 * a new period has begun.
 */
open class FreeMeteredArticleCounter(
    private val counter: PersistentCounter,
    private val resetCondition: WeekDayHourResetCondition,
) : MeteredArticleCounter {

    override fun remainingArticles(): Int {
        if (resetCondition.shouldReset()) counter.reset()
        return counter.getAndDecrement()
    }

    override fun maxNumberOfArticles(): Int = counter.initialValue
}
