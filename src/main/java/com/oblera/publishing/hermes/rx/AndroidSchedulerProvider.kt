/*
 * Supplies RxJava schedulers: ui() returns the Android main-thread scheduler and io() returns
 * RxJava's shared I/O scheduler.
 */
package com.oblera.publishing.hermes.rx

import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AndroidSchedulerProvider : SchedulerProvider {

    override fun ui(): Scheduler = AndroidSchedulers.mainThread()

    override fun io(): Scheduler = Schedulers.io()

}
