/*
 * Reports, per permission, whether a rationale should be shown, and checks again on each ON_CREATE
 * of the observed lifecycle owner. The owner is held as an Activity between ON_CREATE and
 * ON_DESTROY, and every stream reads that current value.
 */
package com.oblera.publishing.hermes.location.permissions

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ShouldShowRationaleProvider(private val isFirstTimeAskingPermission: (String) -> Boolean) :
    LifecycleObserver {

    private val subject: PublishSubject<Unit> = PublishSubject.create()
    private var activity: Activity? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
        // A non-Activity owner leaves this null, and shouldShow then yields true.
        activity = owner as? Activity
        // Prompts every stream from shouldShowRationale to check again against the new activity.
        subject.onNext(Unit)
    }

    fun shouldShowRationale(permission: String): Observable<Boolean> {
        // startWith gives one answer at subscription, and distinctUntilChanged drops repeats, so
        // true then true emits once.
        return subject
            .startWith(Unit)
            .map { shouldShow(permission) }
            .distinctUntilChanged()
    }

    private fun shouldShow(permission: String): Boolean {
        activity.let {
            // Yields true when no activity is attached, for example before ON_CREATE or after
            // ON_DESTROY, or on a first ask.
            return it == null ||
                    isFirstTimeAskingPermission(permission) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(it, permission)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        activity = null
    }
}
