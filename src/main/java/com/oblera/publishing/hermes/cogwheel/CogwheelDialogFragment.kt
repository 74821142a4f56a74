/*
 * Shows an ad-info bottom sheet filled from navigation args and injected values. onAttach injects
 * fields, onViewCreated formats texts, sets hide-button visibility, wires clicks and arranges the
 * peek height, and onDestroyView drops the binding. Link clicks log a tracking event and pass a
 * CogwheelDialogLinksFactory URL to the Router, while the hide click asks AdHider to hide ads and
 * closes the sheet.
 */
package com.oblera.publishing.hermes.cogwheel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oblera.publishing.common.Locales
import com.oblera.publishing.hermes.advertising.AdHider
import com.oblera.publishing.hermes.cogwheel.di.CompanyName
import com.oblera.publishing.hermes.databinding.FragmentCogwheelDialogBinding
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.CogwheelSimpleEvent
import com.oblera.publishing.hermes.ui.common.extensions.setVisible
import com.oblera.publishing.hermes.toHtmlSpan
import com.oblera.publishing.hermes.ui.common.extensions.underlineText
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.launch

class CogwheelDialogFragment : BottomSheetDialogFragment() {

    private val args: CogwheelDialogFragmentArgs by navArgs()

    @Inject
    lateinit var locale: Locale

    @CompanyName
    @Inject
    lateinit var companyName: String

    @Inject
    lateinit var adHider: AdHider

    @Inject
    lateinit var cogwheelDialogLinksFactory: CogwheelDialogLinksFactory

    @Inject
    lateinit var router: Router

    private var _binding: FragmentCogwheelDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is non-null only
     * between them.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so every injected field is set before onViewCreated reads it.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCogwheelDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        formatStaticTexts()
        collapseHideAdButtonInSe()
        setupClicks()
        adjustPeekHeight()
    }

    private fun formatStaticTexts() {
        // The company name is formatted into the string resource first, then the whole result is
        // parsed as HTML.
        binding.cogwheelDialogSubtitle.text = getString(R.string.cogwheel_dialog_subtitle, companyName).toHtmlSpan()
        binding.cogwheelDialogFirstSectionLinkText.underlineText()
        binding.cogwheelDialogSecondSectionLinkText.underlineText()
        // The footer shows only when the args carry a creative id, which is formatted into it;
        // otherwise it is hidden.
        if (args.creativeId != null) {
            binding.cogwheelDialogFooter.setVisible(true)
            binding.cogwheelDialogFooter.text = getString(R.string.cogwheel_dialog_footer, args.creativeId)
        } else {
            binding.cogwheelDialogFooter.setVisible(false)
        }
    }

    private fun collapseHideAdButtonInSe() {
        // Visible only when the injected locale equals Locales.NORWAY; hidden for any other
        // locale.
        binding.cogwheelHideButton.isVisible = (locale == Locales.NORWAY)
    }

    private fun setupClicks() {
        binding.cogwheelDialogCloseButton.setOnClickListener {
            dismiss()
        }
        binding.cogwheelHideButton.setOnClickListener {
            // dismiss() follows at once without waiting for hideAds; this coroutine is cancelled
            // once the fragment's lifecycle is destroyed.
            lifecycle.coroutineScope.launch {
                adHider.hideAds()
            }
            dismiss()
        }
        binding.cogwheelDialogFirstSectionLink.setOnClickListener {
            lifecycle.coroutineScope.launch {
                navigateToUrl(cogwheelDialogLinksFactory.getAboutMeLink())
            }
        }
        binding.cogwheelDialogSecondSectionLink.setOnClickListener {
            navigateToUrl(cogwheelDialogLinksFactory.getMoreAboutAdsLink())
        }
    }

    private fun navigateToUrl(url: String) {
        Tracker.track(CogwheelSimpleEvent)
        // requireContext() throws if the fragment is detached when this runs.
        router.navigateTo(requireContext(), NavigationData(url, null))
    }

    private fun adjustPeekHeight() {
        // Heights are read only once the dialog is shown and the sheet is laid out; nothing is set
        // if there is no dialog.
        dialog?.setOnShowListener { dialogInterface ->
            val dialog = dialogInterface as BottomSheetDialog

            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val bottomSheetBehaviour = dialog.behavior

                // Example: an 1800 px sheet in a 1600 px container gets peek 1600, while a 900 px
                // sheet keeps 900.
                val fullHeight = it.height

                // Peek no higher than the sheet's container
                bottomSheetBehaviour.peekHeight = min(fullHeight, (it.parent as View).height)

                // Lays out again above the container so the new peek height takes effect.
                it.parent.parent.requestLayout()
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so views are not held after destruction; later reads of binding throw.
        _binding = null
        super.onDestroyView()
    }
}
