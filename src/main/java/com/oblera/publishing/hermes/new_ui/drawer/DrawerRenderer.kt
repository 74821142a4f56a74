/*
 * Connects the drawer's hamburger toggle to a toolbar, passes user state to the header, and
 * animates the toolbar icon between hamburger and arrow. setup must run first. It fills the
 * lateinit toggle and drawerLayout that animate reads, so calling animateToArrow or
 * animateToBurger before setup throws UninitializedPropertyAccessException.
 */
package com.oblera.publishing.hermes.new_ui.drawer

import android.animation.ValueAnimator
import android.app.Activity
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.auth.UserDetails
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.ui.common.extensions.header

class DrawerRenderer(
    private val navigationView: NavigationView,
    private val navigationViewHeader: NavigationViewHeader,
) {
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var toggle: ActionBarDrawerToggle

    fun setup(activity: Activity, drawerLayout: DrawerLayout, toolbar: Toolbar) {
        ActionBarDrawerToggle(
            activity,
            drawerLayout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ).also { toogle ->
            this.toggle = toogle
            this.drawerLayout = drawerLayout

            // Sets the toggle's icon to match whether the drawer is currently open.
            toggle.syncState()

            // Lets the header run its own setup. The base implementation does nothing.
            navigationViewHeader.initialize()
        }
    }

    fun render(userState: DataState<UserDetails>) {
        // Passes the NavigationView's header view so the header can render the user state into it.
        navigationViewHeader.renderUserState(
            userState = userState,
            navigationViewHeader = navigationView.header
        )
    }

    fun animateToArrow() {
        animate(0f, 1f)
    }

    fun animateToBurger() {
        animate(1f, 0f)
    }

    /**
     * Sends each animated value from start to end into onDrawerSlide as a slide offset. This moves
     * the icon without moving the drawer: 0 is the hamburger and 1 is the arrow. For example,
     * animateToArrow runs from 0 to 1 over 500 ms, slowing toward the end.
     */
    private fun animate(start: Float, end: Float) {
        ValueAnimator.ofFloat(start, end).apply {
            addUpdateListener {
                toggle.onDrawerSlide(drawerLayout, it.animatedValue as Float)
            }
            interpolator = DecelerateInterpolator()
            duration = 500
        }.start()
    }

}
