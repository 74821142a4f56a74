package com.oblera.publishing.hermes.core.rx

import io.reactivex.Scheduler

/**
 * The schedulers that presenters and repositories subscribe and observe on.
 */
interface SchedulerProvider {
    fun ui(): Scheduler
    fun io(): Scheduler
}
