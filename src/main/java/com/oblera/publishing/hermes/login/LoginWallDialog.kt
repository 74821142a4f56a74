/*
 * Shows a login prompt that cannot be cancelled by outside taps, with a rationale text, and
 * reports the outcome to the caller as a fragment result under REQUEST_KEY. Tapping OK starts
 * login through DirectActionHandler. The dialog watches Authenticator status from onCreate, and a
 * LoggedIn emission tracks success, posts RESULT_OK and navigates up. Cancel or back tracks
 * failure, posts RESULT_CANCELLED and navigates up. The subscription lasts until onDestroy.
 */
package com.oblera.publishing.hermes.login

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.events.LoginWallDialogEvent
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.navigateUp
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.rx2.asObservable
import javax.inject.Inject

class LoginWallDialog : DialogFragment(R.layout.dialog_login_wall) {

    @Inject
    lateinit var authenticator: Authenticator

    @Inject
    lateinit var directActionHandler: DirectActionHandler

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var uiConfiguration: UiConfiguration

    private val args by navArgs<LoginWallDialogArgs>()
    private val referrer by lazy { args.referrer }
    /**
     * The callback is enabled from the start. It removes itself before cancelling, so a later back
     * press during navigation is not caught here again.
     */
    private val backButtonCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            remove()
            cancelDialog()
        }
    }

    private val disposables = CompositeDisposable()

    companion object {
        const val REQUEST_KEY = "login_request"
        const val RESULT_KEY = "result"
        const val RESULT_OK = 1
        const val RESULT_CANCELLED = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate and the subscription below, which reads
        // authenticator and schedulerProvider.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Passing this fragment as the owner removes the callback when the dialog's lifecycle is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backButtonCallback)
        // Any LoggedIn status the stream emits completes the dialog, including a first emission
        // that arrives before the user taps anything.
        disposables += authenticator.observeAuthStatus().asObservable()
            .distinctUntilChanged()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe {
                if (it is UserAuthStatus.LoggedIn) {
                    userLoginSucceeded()
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        // Outside taps and system cancel are turned off, so only the two buttons and the back
        // callback end the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops auth updates from reaching the dialog once it is destroyed.
        disposables.dispose()
    }

    private fun initViews() {
        requireView().findViewById<Button>(R.id.loginreqOk).setOnClickListener { openLoginDialog() }
        requireView().findViewById<Button>(R.id.loginreqCancel).setOnClickListener { cancelDialog() }

        val rationaleTextRes = args.rationaleTextRes
        // A zero resource id means the argument was not set. That throws instead of showing an
        // empty rationale.
        if (rationaleTextRes != 0) {
            val rationaleText = requireView().findViewById<TextView>(R.id.loginreqRationaleText)
            rationaleText.text = getString(rationaleTextRes)
        } else {
            throw RuntimeException("Input parameter rationaleTextId not set")
        }
    }

    private fun cancelDialog() {
        // Failure is tracked before the cancelled result is posted.
        userLoginFailed()
        val result = bundleOf(RESULT_KEY to RESULT_CANCELLED)
        setFragmentResult(REQUEST_KEY, result)
        requireActivity().navigateUp()
    }

    private fun openLoginDialog() {
        directActionHandler.login(referrer)
    }

    private fun userLoginSucceeded() {
        // The fragment result is posted before navigating up, so the caller receives it when it is
        // resumed.
        Tracker.track(LoginWallDialogEvent.Success(convertReferrerToOrigin(referrer)))
        val result = bundleOf(RESULT_KEY to RESULT_OK)
        setFragmentResult(REQUEST_KEY, result)
        requireActivity().navigateUp()
    }

    private fun userLoginFailed() {
        Tracker.track(LoginWallDialogEvent.Failure(convertReferrerToOrigin(referrer)))
    }

    /**
     * Maps the referrer to a tracking origin. For example, a FrontPage with a null trigger gives
     * "frontpage", and any type other than FrontPage or Article gives "other".
     */
    private fun convertReferrerToOrigin(referrer: Referrer) = when (referrer) {
        is Referrer.FrontPage -> referrer.trigger ?: "frontpage"
        is Referrer.Article -> "article-bookmark-icon"
        else -> "other"
    }
}
