/*
 * Builds the navigation action that opens the send-message dialog, carrying the live blog id, the
 * article id and an optional article URL.
 */
package com.oblera.publishing.hermes.live

import android.os.Bundle
import androidx.navigation.NavDirections

/** The global action to the send-message dialog, as safe-args gives it for nav_graph_ui. */
class NavLiveSendMessageDirections private constructor() {
    private data class ActionGlobalSendMessageDialogFragment(
        val liveBlogId: Int,
        val articleId: String,
        val articleUrl: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_sendMessageDialogFragment

        /**
         * A new Bundle is built on each read; these keys must match the dialog's argument names,
         * and a null articleUrl is stored as a null string.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("liveBlogId", liveBlogId)
                putString("articleId", articleId)
                putString("articleUrl", articleUrl)
            }
    }

    companion object {
        fun actionGlobalSendMessageDialogFragment(liveBlogId: Int, articleId: String, articleUrl: String?): NavDirections =
            ActionGlobalSendMessageDialogFragment(liveBlogId, articleId, articleUrl)
    }
}
