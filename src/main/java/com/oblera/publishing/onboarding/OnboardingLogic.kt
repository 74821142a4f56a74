/*
 * Onboarding screen logic: binding disables the drawer, unbinding does nothing, and a back press
 * finishes the activity and returns true.
 */
package com.oblera.publishing.onboarding

import androidx.appcompat.app.AppCompatActivity
import com.oblera.publishing.hermes.DrawerInterface
import com.oblera.publishing.hermes.logic.ScreenLogic

class OnboardingLogic(
    private val activity: AppCompatActivity,
    private val drawer: DrawerInterface
) : ScreenLogic {

    override fun bind() {
        drawer.disable()
    }

    override fun unbind() {
    }

    override fun onBackPressed(): Boolean {
        activity.finish()
        return true
    }
}
