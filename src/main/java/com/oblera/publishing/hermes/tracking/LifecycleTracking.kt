/*
 * Attaches an observer that logs every lifecycle callback of the receiver at info level, tagged
 * with the owner's simple class name. Each call adds a separate observer, so calling it twice on
 * one owner logs every event twice.
 */
package com.oblera.publishing.hermes.tracking

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.oblera.publishing.logger.Logger

fun LifecycleOwner.enableLifecycleTracking() {
    this.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) = Logger.i(owner.javaClass.simpleName, "onCreate")
        override fun onStart(owner: LifecycleOwner) = Logger.i(owner.javaClass.simpleName, "onStart")
        override fun onResume(owner: LifecycleOwner) = Logger.i(owner.javaClass.simpleName, "onResume")
        override fun onPause(owner: LifecycleOwner) = Logger.i(owner.javaClass.simpleName, "onPause")
        override fun onStop(owner: LifecycleOwner) = Logger.i(owner.javaClass.simpleName, "onStop")
        override fun onDestroy(owner: LifecycleOwner) = Logger.i(owner.javaClass.simpleName, "onDestroy")
    })
}
