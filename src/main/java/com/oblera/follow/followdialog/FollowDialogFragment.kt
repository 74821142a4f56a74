/*
 * Shows the follow dialog as a bottom sheet built from the view model's FollowDialogConfig: a
 * title, an optional subtitle, one row per notification option and a stop-following button that
 * asks for confirmation first. The view model comes from the Dagger assisted factory with the
 * fragment's followItem argument, so injection in onAttach has to finish before onCreateView first
 * reads the view model. Row taps and the confirmed unfollow go to the view model, and the sheet
 * dismisses itself when the view model's followActionFinished flow first emits.
 */
package com.oblera.follow.followdialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.follow.R
import com.oblera.follow.databinding.FollowDialogBinding
import com.oblera.follow.databinding.NotificationImportanceItemBinding
import dagger.android.support.AndroidSupportInjection
import dagger.assisted.AssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** What the follow dialog did; the dialog closes once it is done. */
sealed class FollowAction {
    object UpdateNotificationImportance : FollowAction()
    object RemoveRelation : FollowAction()
}

/**
 * Dagger supplies the followItem string at creation time, and injection provides the other
 * dependencies.
 */
@AssistedFactory
interface FollowDialogViewModelAssistedFactory {
    fun create(@dagger.assisted.Assisted("followItem") followItem: String): FollowDialogViewModel
}

interface FollowDialogViewModelFactory : ViewModelProvider.Factory

/**
 * The follow dialog of the items in its `followItem` argument (the follow link's data): their
 * notification level, chosen from the context's options, and stopping following them.
 */
class FollowDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var followDialogViewModelAssistedFactory: FollowDialogViewModelAssistedFactory

    /**
     * The view model is created lazily on first access and kept across configuration changes; a
     * missing followItem argument becomes an empty string.
     */
    private val followDialogViewModel: FollowDialogViewModel by viewModels {
        FollowDialogViewModel.createFactory(followDialogViewModelAssistedFactory, requireArguments().getString(ARG_FOLLOW_ITEM).orEmpty())
    }

    override fun onAttach(context: Context) {
        // This runs before super.onAttach, so the lateinit assisted factory is set before any view
        // model lookup.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FollowDialogBinding.inflate(inflater, container, false)
        val config = followDialogViewModel.followDialogConfig
        binding.title.text = config.title
        binding.subTitle.text = config.subtitle
        binding.subTitle.visibility = if (config.subtitle.isEmpty()) View.GONE else View.VISIBLE
        config.importanceOptions.forEach { option ->
            val item = NotificationImportanceItemBinding.inflate(inflater, binding.notificationOptions, true)
            item.icon.setImageResource(option.iconRes)
            item.title.setText(option.buttonCaption)
            // An option without a subtitle resource hides its subtitle view.
            option.notificationsSubtitle?.let(item.subtitle::setText) ?: run { item.subtitle.visibility = View.GONE }
            // INVISIBLE rather than GONE keeps the check mark's space, so checked and unchecked
            // rows line up.
            item.selected.visibility = if (option.isChecked) View.VISIBLE else View.INVISIBLE
            // A tap changes the level straight away, with no confirmation; the sheet closes once
            // the view model reports the action as finished.
            item.root.setOnClickListener { followDialogViewModel.updateNotificationImportance(option.notificationImportanceLevel) }
        }
        binding.doNotFollow.text = config.stopFollowMessage
        binding.doNotFollow.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(config.unfollowDialogTitle)
                .setMessage(config.unfollowDialogMessage)
                .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    followDialogViewModel.removeRelation()
                    dialog.dismiss()
                }
                .show()
        }
        lifecycleScope.launch {
            // Only the first finished action counts: the coroutine suspends until then and never
            // collects again.
            followDialogViewModel.followActionFinished.first()
            // This allows state loss because the action can finish after the fragment's state has
            // been saved.
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    companion object {
        const val ARG_FOLLOW_ITEM = "followItem"
    }
}
