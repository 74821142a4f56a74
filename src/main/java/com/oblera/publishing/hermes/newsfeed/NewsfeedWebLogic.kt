/*
 * Connects the newsfeed web screen to the navigation drawer. bind enables the drawer, selects its
 * default entry and mirrors the fragment's user-state stream into it, and unbind drops that
 * subscription. A back press closes an open drawer first and otherwise goes to the fragment. A
 * toolbar tap scrolls to the top.
 */
package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.DrawerInterface
import com.oblera.publishing.hermes.logic.ScreenLogic
import com.oblera.publishing.hermes.tracking.model.Referrer

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class NewsfeedWebLogic(
    private val drawer: DrawerInterface,
    private val newsfeedWebFragment: NewsfeedWebFragment
) : ScreenLogic {

    override fun getReferrer(): Referrer = Referrer.FrontPage()

    override fun bind() {
        drawer.enable()
        drawer.selectDefault()

        compositeDisposable += newsfeedWebFragment.userStateChanges
            .subscribe {
                drawer.renderUserState(it)
            }
    }

    override fun unbind() {
        // clear() rather than dispose() keeps the container usable, so a later bind can subscribe
        // again.
        compositeDisposable.clear()
    }

    override fun onBackPressed(): Boolean {
        return if (drawer.isOpened()) {
            drawer.closeDrawers()
            true
        } else {
            // The fragment's result decides whether the back press counts as handled.
            newsfeedWebFragment.goBack()
        }
    }

    override fun onToolbarClicked() {
        newsfeedWebFragment.scrollToTop()
    }

    /**
     * Although declared last, it is initialized at construction, before bind can run.
     */
    private val compositeDisposable = CompositeDisposable()
}
