/*
 * Turns fragment starts reported by the fragment manager into a stream of ScreenLogic objects, one
 * for each started fragment that matches the nav controller's current back-stack destination.
 * getCurrentFragment registers lifecycle callbacks only while subscribed, and
 * isCurrentBackStackEntry drops fragments that are not the current destination. The logic getter
 * then picks a logic type from each fragment's runtime class.
 */
package com.oblera.publishing.hermes.new_ui.logic

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.FragmentNavigator

import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.cogwheel.CogwheelDialogFragment
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver
import com.oblera.publishing.hermes.feature.article.ArticleFragment
import com.oblera.publishing.hermes.feature.article.ArticleLogic
import com.oblera.publishing.hermes.logic.ScreenLogic
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.new_ui.drawer.Drawer
import com.oblera.publishing.hermes.new_ui.tabs.TabFragment
import com.oblera.publishing.hermes.new_ui.tabs.TabFragmentLogic
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragment
import com.oblera.publishing.hermes.newsfeed.NewsfeedLogic
import com.oblera.publishing.hermes.newsfeed.NewsfeedLogicPlugin
import com.oblera.publishing.hermes.newsfeed.NewsfeedWebFragment
import com.oblera.publishing.hermes.newsfeed.NewsfeedWebLogic
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.ui.common.extensions.findNavController
import com.oblera.publishing.hermes.web.WebFragment
import com.oblera.publishing.hermes.web.WebLogic
import com.oblera.publishing.logger.Logger
import com.oblera.publishing.onboarding.OnboardingLogic
import com.oblera.publishing.onboarding.ui.OnboardingFragment

import io.reactivex.Observable

class ScreenLogicProvider(
    private val fragmentManager: FragmentManager,
    private val mainActivity: MainActivity,
    private val drawer: Drawer,
    private val uiConfiguration: UiConfiguration,
    private val newsfeedLogicPlugin: NewsfeedLogicPlugin?,
    private val directActionHandler: DirectActionHandler,
    private val router: Router,
    private val frontPageSectionResolver: FrontPageSectionResolver
) {

    /**
     * Each read of this property builds a new, separate Observable, and each emission creates a
     * new logic instance. Fragment types not matched below fall through to DefaultLogic, while
     * CogwheelDialogFragment gets the shared EmptyLogic.
     */
    val logic: Observable<ScreenLogic>
        get() = getCurrentFragment().map {
            Logger.d(
                TAG,
                "Mapping to ScreenLogic for $it",
            )
            // The first matching branch wins. If one of these fragment classes subclasses another,
            // the earlier branch takes it.
            when (it) {
                is NewsfeedFragment -> NewsfeedLogic(
                    it,
                    mainActivity,
                    drawer,
                    uiConfiguration,
                    newsfeedLogicPlugin
,
                        frontPageSectionResolver
                )
                is NewsfeedWebFragment -> NewsfeedWebLogic(drawer, it)
                is ArticleFragment -> ArticleLogic(
                    it,
                    mainActivity,
                    drawer,
                    uiConfiguration,
                    mainActivity.customActivityViewBinder.orNull(),
                    directActionHandler,
                    router
                )
                is TabFragment -> TabFragmentLogic(drawer, it)
                is WebFragment -> WebLogic(
                    uiConfiguration,
                    drawer,
                    mainActivity
                )
                is CogwheelDialogFragment -> EmptyLogic
                is OnboardingFragment -> OnboardingLogic(
                    mainActivity, drawer
                )
                else -> DefaultLogic(drawer, mainActivity, uiConfiguration)
            }
        }

    // Emits every started fragment that is the current navigation destination
    private fun getCurrentFragment(): Observable<Fragment> {
        // The create block runs once per subscriber, and each run gets its own callback
        // registration. The stream never completes on its own and emits only when a fragment
        // starts.
        return Observable.create { emitter ->
            val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    super.onFragmentStarted(fm, f)
                    // Fragments can start that are not the current destination, such as the
                    // outgoing screen during a transition. This check filters them out.
                    if (isCurrentBackStackEntry(f)) {
                        emitter.onNext(f)
                    }
                }
            }
            // Passing true also reports fragments nested inside other fragments, but these still
            // have to pass the destination check.
            fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true)
            // Disposing the subscription unregisters the callbacks, so the fragment manager no
            // longer holds the emitter.
            emitter.setCancellable {
                fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks)
            }
        }
    }

    private fun isCurrentBackStackEntry(fragment: Fragment): Boolean {
        val currentDestination = mainActivity.getCurrentDestination()
        // Matches on the fully qualified class name. A destination named for ArticleFragment
        // matches an ArticleFragment instance, but not an instance of a subclass. With no current
        // destination, the nullable equals compares null to a non-null name and returns false.
        return currentDestination?.className.equals(fragment.javaClass.name)
    }

    private fun Activity.getCurrentDestination(): FragmentNavigator.Destination? {
        // The safe cast yields null for destinations that are not fragment destinations, which
        // makes every fragment fail the check.
        return findNavController().currentBackStackEntry?.destination as? FragmentNavigator.Destination
    }

    companion object {
        /**
         * Tag for the Logger.d call in the logic mapping.
         */
        private val TAG = ScreenLogicProvider::class.java.simpleName
    }
}
