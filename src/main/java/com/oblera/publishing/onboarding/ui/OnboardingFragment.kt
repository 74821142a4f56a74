/*
 * Runs a sequence of onboarding screens as child fragments, putting whichever screen the view
 * model names into a single placeholder. Screens report through screenStateEventEmitter, whose
 * states go to viewModel.onScreenFinished. The view model's resulting states are collected only
 * while this fragment is resumed, and each new screen is put in place by showScreen. Injection and
 * the child fragment factory are set up before super.onCreate. While this fragment's lifecycle is
 * active, a back press closes the whole activity.
 */
package com.oblera.publishing.onboarding.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.library_bottom_nav.ui.BottomNavBackgroundColorProvider
import com.oblera.publishing.hermes.library_bottom_nav.ui.BottomNavVisibilityManager
import com.oblera.publishing.hermes.performance.PerformanceTool
import com.oblera.publishing.hermes.pulse.store.ReferrerStore
import com.oblera.publishing.hermes.toolbar.ToolbarController
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.OnboardingEvent
import com.oblera.publishing.hermes.configuration.page.PageThemes
import com.oblera.publishing.onboarding.R
import com.oblera.publishing.onboarding.core.BaseOnboardingScreen
import com.oblera.publishing.onboarding.core.ScreenStateEventEmitter
import com.oblera.pulse.tracker.onboarding.databinding.OnboardingFragmentBinding
import dagger.android.support.AndroidSupportInjection
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.dropWhile

class OnboardingFragment : Fragment() {

    /**
     * The factory is read only when viewModel is first accessed, which happens after injection in
     * onCreate, so the lateinit field is set by then.
     */
    private val viewModel: OnboardingViewModel by viewModels { viemodelFactory }

    /**
     * Holds the collection started in onResume so that onPause can cancel it; states are handled
     * only while resumed.
     */
    private var job: Job? = null
    private var _binding: OnboardingFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viemodelFactory: OnboardingViewModelFactory

    @Inject
    lateinit var bottomNavVisibilityManager: BottomNavVisibilityManager

    @Inject
    lateinit var screenStateEventEmitter: ScreenStateEventEmitter

    @Inject
    lateinit var toolbarController: ToolbarController

    @Inject
    lateinit var pageThemes: PageThemes

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var referrerStore: ReferrerStore

    @Inject
    lateinit var uiConfiguration: UiConfiguration

    @Inject
    lateinit var bottomNavBackgroundColorProvider: BottomNavBackgroundColorProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate restores saved child fragments, so the injected factory must be on
        // childFragmentManager before that call or restored screens cannot be built by it.
        AndroidSupportInjection.inject(this)
        childFragmentManager.fragmentFactory = fragmentFactory

        super.onCreate(savedInstanceState)

        // This scope follows the fragment's lifecycle rather than the view's, so screen results
        // are forwarded to the view model even while paused.
        lifecycle.coroutineScope.launch {
            screenStateEventEmitter.state.collect {
                viewModel.onScreenFinished(it)
            }
        }

        // The callback is enabled from the start and never disabled, so back never steps through
        // earlier onboarding screens.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        requireActivity().finish()
                    }
                },
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OnboardingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarController.hideToolbar()
    }

    override fun onResume() {
        super.onResume()
        bottomNavVisibilityManager.hideBottomNav()
        // On every resume, a fresh collection starts from the view model's current state.
        job = viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .state
                // skip states for the screen that is already shown
                .dropWhile { isAlreadyOnScreen(it) }
                .collect { state ->
                    if (state is OnboardingState.ShowScreen) {
                        // Both indicator kinds carry numberOfScreens; shouldStartFromLeft only
                        // chooses between NumOfScreens and GoingBack.
                        if (state.shouldStartFromLeft)
                            showScreen(
                                screen = state.screenClass,
                                indicatorInfo = IndicatorInfo.NumOfScreens(state.numberOfScreens),
                                screenName = state.screenName
                            )
                        else
                            showScreen(
                                screen = state.screenClass,
                                indicatorInfo = IndicatorInfo.GoingBack(state.numberOfScreens),
                                screenName = state.screenName
                            )
                    } else if (state is OnboardingState.Finished && childFragmentManager.fragments.none { it is BaseOnboardingScreen }) {
                        // Opened by its link with every screen already shown: nothing to show, so back to the screen under it.
                        findNavController().popBackStack()
                    }
                }
        }
    }

    override fun onPause() {
        super.onPause()
        job?.cancel()
    }

    /**
     * Matches on the class name of the first BaseOnboardingScreen child. Any state that is not
     * ShowScreen returns false, so Finished states are never dropped.
     */
    private fun isAlreadyOnScreen(onboardingState: OnboardingState): Boolean {
        return if (onboardingState is OnboardingState.ShowScreen) {
            val childFragment = childFragmentManager.fragments
                .firstOrNull { it is BaseOnboardingScreen }
            if (childFragment != null) {
                childFragment::class.java.name == onboardingState.screenClass.name
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun onDestroyView() {
        // Discards the named measurement whenever this view is torn down.
        PerformanceTool.discardMeasurement("main_activity_till_newsfeed_rendered")
        _binding = null
        super.onDestroyView()

        // This undoes the hideToolbar call in onViewCreated.
        toolbarController.showToolbar()
    }

    private fun showScreen(
        screen: Class<out BaseOnboardingScreen>,
        indicatorInfo: IndicatorInfo,
        screenName: String
    ) {
        // The target screen reads its indicator under the "indicator_info" key; replace removes
        // whatever screen held the placeholder.
        val args = Bundle().apply {
            putParcelable("indicator_info", indicatorInfo)
        }
        childFragmentManager.commit {
            setCustomAnimations(R.animator.fragment_fade_enter, R.animator.fragment_fade_exit)
            replace(R.id.onboarding_placeholder, screen, args)
        }
        // Each call makes a new random id, so showing the same screen again still logs a separate
        // page view.
        Tracker.track(
            OnboardingEvent.PageView(
                screenName,
                UUID.randomUUID().toString()
            )
        )
    }

    // re-attach this fragment so its view is rebuilt for the new configuration
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Detaching runs onDestroyView, which shows the toolbar and clears the binding.
        // Re-attaching then runs onCreateView and onViewCreated, which hide the toolbar again.
        // Both transactions are committed in order.
        parentFragmentManager.beginTransaction().detach(this).commit()
        parentFragmentManager.beginTransaction().attach(this).commit()
    }

}
