/*
 * Bridges a LiveData into an RxJava Observable that emits each non-null value while subscribed and
 * stops observing once the subscription is disposed.
 */
package com.oblera.publishing.hermes

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.oblera.publishing.hermes.core.rx.SchedulerProvider

import io.reactivex.Observable

fun <T : Any> LiveData<T>.toObservable(
	schedulerProvider: SchedulerProvider
): Observable<T> {
	// The observer is only registered when flatMap subscribes here, which happens on the ui
	// scheduler.
	val wrapperObservable = Observable.create<T> { emitter ->
		val observer = Observer<T> { value ->
			if (value != null) {
				// Null values are skipped because RxJava streams cannot carry null.
				emitter.onNext(value)
			}
		}

		observeForever(observer)
		emitter.setCancellable {
			removeObserver(observer)
		}
	}
	
	// Observers must be added and removed on the main thread
	return Observable.just(Unit)
		.observeOn(schedulerProvider.ui())
		.flatMap { wrapperObservable }
		.unsubscribeOn(schedulerProvider.ui())
}
