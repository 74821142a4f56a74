package com.oblera.publishing.hermes.cogwheel

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the cogwheel dialog: the creative id of the ad it was opened for, if known.
 */
data class CogwheelDialogFragmentArgs(
    val creativeId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("creativeId", this.creativeId)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): CogwheelDialogFragmentArgs =
            CogwheelDialogFragmentArgs(__bundle.getString("creativeId"))
    }
}
