/*
 * Relays permission-request results with no replay, so results pushed before a subscriber attaches
 * are lost. LocationPermissionsHandler subscribes when it is constructed.
 */
package com.oblera.publishing.hermes.location.permissions

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class PermissionsResultEmitter(private val permissionsHandler: PermissionsHandler) {
    private val permissionsResultSubject = PublishSubject.create<Boolean>()

    fun onRequestPermissionsResult(isGranted: Boolean) {
        permissionsResultSubject.onNext(isGranted)
    }

    fun getPermissionRequestsResults(): Observable<Boolean> = permissionsResultSubject
}
