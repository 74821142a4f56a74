/*
 * Launches the account library's password login screen when this fragment's view is first created,
 * then handles its result in onActivityResult. A result code of 2 relaunches the screen with Smart
 * Lock mode FAILED. Success, cancellation and errors are each logged and followed by navigating up
 * from the host activity. Dagger fills the injected fields in onCreate, before the view exists.
 * Smart Lock is disabled whenever isInTest() returns true.
 */
package com.oblera.publishing.hermes.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.oblera.account.AccountService
import com.oblera.account.model.error.ClientError
import com.oblera.account.ui.AccountUi
import com.oblera.account.ui.smartlock.SmartlockMode
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.isInTest
import com.oblera.publishing.hermes.ui.common.extensions.navigateUp
import com.oblera.publishing.logger.Logger
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SpidAuthenticationFragment : Fragment(R.layout.fragment_spid_authentication) {

    @Inject
    lateinit var accountService: AccountService

    @Inject
    lateinit var authenticator: Authenticator

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are already set when later
        // lifecycle callbacks read them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers accountService as an observer of this fragment's lifecycle; this happens each
        // time the view is created.
        lifecycle.addObserver(accountService)

        val allowSmartLock = !isInTest()
        // Launching only when there is no saved state keeps a restored fragment from opening the
        // login screen a second time.
        if (savedInstanceState == null) {
            startPasswordActivity(
                smartlockMode = if (allowSmartLock) SmartlockMode.ENABLED else SmartlockMode.DISABLED
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        """
                |${this::class.java.simpleName} onActivityResult
                |requestCode = $requestCode resultCode = $resultCode data = $data
            """.trimMargin()
            .let { msg ->
                Logger.i(TAG, msg)
            }

        // Results with any other request code are logged above but otherwise ignored.
        if (requestCode == REQUEST_LOGIN) {
            when {
                // Smart Lock login failed, retry without it
                resultCode == 2 -> {
                    // The relaunch reuses REQUEST_LOGIN, so its result comes back through this
                    // same method.
                    startPasswordActivity(smartlockMode = SmartlockMode.FAILED)
                }
                // Order matters: RESULT_OK with null data skips this branch and reaches else,
                // where reading the error from null data gives null, which is logged as "(null)".
                resultCode == Activity.RESULT_OK && data != null -> {
                    onPasswordActivitySuccess()
                }
                resultCode == Activity.RESULT_CANCELED -> {
                    onPasswordActivityCancelled()
                }
                else -> {
                    val error: ClientError? = data?.getParcelableExtra("EXTRA_ERROR")
                    onPasswordActivityError(error)
                }
            }
        }
    }

    private fun startPasswordActivity(
        smartlockMode: SmartlockMode = SmartlockMode.ENABLED
    ) {
        // Only the Smart Lock mode and the client logo are set on the login screen.
        val params = AccountUi.Params.Builder()
            .smartLockMode(smartlockMode)
            .setClientLogo(R.drawable.login_logo)
            .build()
        val intent = AccountUi.getCallingIntent(
            requireContext(),
            AccountUi.FlowType.PASSWORD,
            params
        )
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_LOGIN)
    }

    private fun onPasswordActivityError(error: ClientError?) {
        // An error with type T and message M is logged as "T - M"; a null error is logged as
        // "(null)".
        val e = error?.let { "${it.errorType} - ${it.message}" } ?: "(null)"
        Logger.i(TAG, "onPasswordActivityError: $e")
        requireActivity().navigateUp()
    }

    private fun onPasswordActivityCancelled() {
        Logger.i(TAG, "onPasswordActivityCancelled")
        requireActivity().navigateUp()
    }

    /**
     * Success also just navigates up, as cancellation and error do; the three handlers differ only
     * in what they log.
     */
    private fun onPasswordActivitySuccess() {
        Logger.i(TAG, "onPasswordActivitySuccess")
        requireActivity().navigateUp()
    }

    companion object {
        private val TAG = SpidAuthenticationFragment::class.java.simpleName
        /**
         * Request code that matches the login screen's result to this fragment in
         * onActivityResult.
         */
        private const val REQUEST_LOGIN = 1
    }
}
