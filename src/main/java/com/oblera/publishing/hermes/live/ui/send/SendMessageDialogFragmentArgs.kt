/*
 * Holds the send dialog's navigation arguments and rebuilds them from a Bundle. It fails with
 * IllegalArgumentException when liveBlogId or articleId is missing, while articleUrl may be absent
 * and then becomes null.
 */
package com.oblera.publishing.hermes.live.ui.send

import android.os.Bundle
import androidx.navigation.NavArgs

data class SendMessageDialogFragmentArgs(
    val liveBlogId: Int,
    val articleId: String,
    val articleUrl: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendMessageDialogFragmentArgs {
            bundle.setClassLoader(SendMessageDialogFragmentArgs::class.java.classLoader)
            // getInt returns 0 for a missing key, so presence has to be checked apart from the
            // value.
            require(bundle.containsKey("liveBlogId")) { "Argument \"liveBlogId\" is missing" }
            val articleId = requireNotNull(bundle.getString("articleId")) { "Argument \"articleId\" is missing" }
            return SendMessageDialogFragmentArgs(bundle.getInt("liveBlogId"), articleId, bundle.getString("articleUrl"))
        }
    }
}
