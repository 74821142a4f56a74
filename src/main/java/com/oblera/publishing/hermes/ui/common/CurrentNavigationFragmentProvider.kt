/*
 * Tracks the most recently resumed fragment of the activity's fragment manager, including nested
 * child fragments, because the callbacks are registered recursively. Each collection of
 * getCurrentFragment registers its own listener, which emits the fragment and also updates
 * currentFragmentState. That state starts as null and only changes while some collector is active.
 */
package com.oblera.publishing.hermes.ui.common

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow

class CurrentNavigationFragmentProvider(
    mainActivity: AppCompatActivity
) {

    private val fragmentManager: FragmentManager = mainActivity.supportFragmentManager

    private val _currentFragmentState = MutableStateFlow<Fragment?>(null)
    val currentFragmentState: StateFlow<Fragment?> = _currentFragmentState

    fun getCurrentFragment(): Flow<Fragment> = callbackFlow {
        val listener = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                _currentFragmentState.value = f
                trySend(f)
            }
        }
        fragmentManager.registerFragmentLifecycleCallbacks(listener, true)

        // Unregistering when collection ends stops the manager from keeping the listener of a
        // closed flow.
        awaitClose {
            fragmentManager.unregisterFragmentLifecycleCallbacks(listener)
        }
    }

}
