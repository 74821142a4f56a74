/*
 * Drives the activity around the article screen. bind disables the drawer and subscribes to the
 * fragment's full-screen events, hiding or showing the action bar. It also hands the optional
 * custom binder the article id. unbind clears the subscription, and a toolbar tap pops the back
 * stack to the frontpage destination.
 */
package com.oblera.publishing.hermes.feature.article

import androidx.appcompat.app.AppCompatActivity

import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.DrawerInterface
import com.oblera.publishing.hermes.configuration.ActivityViewBinder
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.feature.article.ArticleContract.ViewEvent.FullScreenOff
import com.oblera.publishing.hermes.feature.article.ArticleContract.ViewEvent.FullScreenOn
import com.oblera.publishing.hermes.logic.ScreenLogic
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.ui.common.extensions.findNavController

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class ArticleLogic(
    private val articleFragment: ArticleFragment,
    private val mainActivity: AppCompatActivity,
    private val drawer: DrawerInterface,
    private val uiConfiguration: UiConfiguration,
    private val customActivityViewBinder: ActivityViewBinder?,
    private val directActionHandler: DirectActionHandler,
    private val router: Router
) : ScreenLogic {

    /**
     * Holds the viewEvents subscription between bind and unbind.
     */
    private val disposables = CompositeDisposable()

    override fun bind() {
        drawer.disable()
        disposables +=
            articleFragment
                .viewEvents
                .subscribe { viewEvent ->
                    when (viewEvent) {
                        // The support action bar may be null, in which case the event changes
                        // nothing.
                        FullScreenOn ->
                            mainActivity.supportActionBar?.hide()

                        FullScreenOff ->
                            mainActivity.supportActionBar?.show()
                    }
                }

        // If no custom binder is configured, the safe calls skip both add and bind. Otherwise the
        // pair is added under the "Article id" key, and the result of add is bound to the
        // activity, the direct action handler and the router.
        customActivityViewBinder?.add(Pair("Article id", articleFragment.articleId))
            ?.bind(mainActivity, directActionHandler, router)
    }

    /**
     * clear disposes the current subscription but leaves the container usable, so bind can
     * subscribe again later.
     */
    override fun unbind() = disposables.clear()

    /**
     * Pops back to the frontpage without removing it (inclusive = false).
     */
    override fun onToolbarClicked() {
        // If the frontpage destination is not on the back stack, popBackStack pops nothing, and
        // its Boolean result is ignored here.
        mainActivity.findNavController().popBackStack(uiConfiguration.frontpageDestination, false)
    }
}
