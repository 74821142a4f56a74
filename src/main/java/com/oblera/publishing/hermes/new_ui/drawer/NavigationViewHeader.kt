/*
 * Base class for drawer headers. Construction inflates the layout into the container and keeps its
 * first child as itemView. DrawerRenderer later calls initialize and gives renderUserState the
 * NavigationView's header view. All lifecycle and DrawerListener callbacks do nothing by default,
 * so subclasses override only the ones they need.
 */
package com.oblera.publishing.hermes.new_ui.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout

import com.oblera.publishing.hermes.auth.UserDetails
import com.oblera.publishing.hermes.presentation.data.model.DataState

import io.reactivex.Observable

/**
 * Base class for the drawer header.
 *
 * Inflates [layout] into the [containerView] and gives access to the [menuItemClicks].
 */
abstract class NavigationViewHeader(
    val containerView: View,
    @LayoutRes layout: Int
) : DrawerLayout.DrawerListener {

    val itemView: View

    abstract fun renderUserState(
        userState: DataState<UserDetails>,
        navigationViewHeader: View
    )

    abstract val menuItemClicks: Map<DrawerController.Click, Observable<Unit>>

    init {
        // containerView must be a ViewGroup, or the cast throws. inflate attaches the layout and
        // returns the container, whose first child becomes itemView. The container should
        // therefore start empty, so that this child is the inflated layout.
        LayoutInflater.from(containerView.context).inflate(layout, (containerView as ViewGroup))
            .let { (it as ViewGroup).children.first() }
            .also { itemView = it }
    }

    open fun initialize() {

    }

    open fun onDestroy() {

    }

    override fun onDrawerStateChanged(newState: Int) {

    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    override fun onDrawerClosed(drawerView: View) {

    }

    override fun onDrawerOpened(drawerView: View) {

    }
}
