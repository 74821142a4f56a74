package com.oblera.publishing.hermes.cogwheel

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the cogwheel dialog: the creative id of the ad it was opened for, if known, and the
 * id of the shown ad that its hide button hides.
 */
data class CogwheelDialogFragmentArgs(
    val creativeId: String? = null,
    val adUnitId: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("creativeId", this.creativeId)
        __outBundle.putInt("adUnitId", this.adUnitId)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): CogwheelDialogFragmentArgs =
            CogwheelDialogFragmentArgs(__bundle.getString("creativeId"), __bundle.getInt("adUnitId"))
    }
}
