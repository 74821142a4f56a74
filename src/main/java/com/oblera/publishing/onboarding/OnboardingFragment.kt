/*
 * Hosts an onboarding flow: it shows a full-screen splash, then places each screen fragment the
 * presenter emits into a placeholder container. It pops itself off the navigation stack when the
 * stream errors or completes. The presenter's state is saved to and restored from the instance
 * bundle, and the subscription lives only between onStart and onStop. onDestroyView undoes the
 * full-screen mode and background set in onViewCreated.
 */
package com.oblera.publishing.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.findNavController

import com.google.common.base.Optional
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.toolbar.ToolbarController
import com.oblera.publishing.logger.Logger
import com.oblera.pulse.tracker.onboarding.R

import dagger.android.support.AndroidSupportInjection

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class OnboardingFragment : Fragment() {
    @Inject
    lateinit var configuration: UiConfiguration

    @Inject
    lateinit var directActionHandler: DirectActionHandler

    @Inject
    lateinit var fragmentFactory: Optional<FragmentFactory>

    @Inject
    lateinit var onboardingPresenter: OnboardingPresenter

    @Inject
    lateinit var toolbarController: ToolbarController

    private val disposable = CompositeDisposable()

    /**
     * Bundle key under which the presenter state is saved and restored.
     */
    private val presenterState = "presenterState"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are ready. The child
        // FragmentFactory is also set first, because child fragments restored during
        // super.onCreate are built with it.
        AndroidSupportInjection.inject(this)
        fragmentFactory.orNull()?.let { childFragmentManager.fragmentFactory = it }
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Replaces the presenter state with the one saved by onSaveInstanceState.
            onboardingPresenter.state = it.getParcelable<PresenterState>(presenterState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.onboarding_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarController.enterFullScreen()
        // The splash background shows until the first screen arrives, when onNext switches it to
        // white.
        requireActivity().window.decorView.setBackgroundResource(R.drawable.splash)
    }

    /**
     * Emissions are observed on the main thread because showScreen touches views and commits a
     * fragment transaction.
     */
    override fun onStart() {
        super.onStart()
        // This subscribes on every start, and onStop clears it. Both error and completion pop
        // this fragment off the navigation stack.
        disposable += onboardingPresenter.enqueuedScreens
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    Logger.d(TAG, "showing onboarding screen ${it::class.java.simpleName}")
                    it.directActionHandler = directActionHandler
                    showScreen(it)
                    requireActivity().window.decorView.setBackgroundResource(R.color.white)
                },
                onError = {
                    Logger.d(TAG, "error while getting enqueued onboarding screen : $it")
                    finish()
                },
                onComplete = {
                    Logger.d(TAG, "completing onboarding process")
                    finish()
                }
            )
    }

    private fun showScreen(screen: Fragment) {
        // replace swaps out the previous screen, and commitNow commits synchronously, so the
        // screen is attached before onNext continues.
        requireView().findViewById<FragmentContainerView>(R.id.onboarding_placeholder).apply {
            visibility = View.VISIBLE
            childFragmentManager.beginTransaction().setCustomAnimations(
                R.animator.fragment_fade_enter,
                R.animator.fragment_fade_exit
            ).replace(R.id.onboarding_placeholder, screen).commitNow()
        }
    }

    override fun onStop() {
        super.onStop()
        // clear, not dispose, keeps the CompositeDisposable usable for the subscription added on
        // the next onStart.
        disposable.clear()
        onboardingPresenter.onDetach()
    }

    private fun finish() {
        // Popping this fragment destroys its view, so onDestroyView then restores the background
        // and toolbar.
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().window.decorView.setBackgroundResource(R.color.white)
        toolbarController.exitFullScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(presenterState, onboardingPresenter.state)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private val TAG = OnboardingFragment::class.java.simpleName
    }
}
