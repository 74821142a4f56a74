// Stand-in for the sign-in SDK's login screens (the sign-in service is not rebuilt; see README): every flow
// opens the web-flows stand-in's login screen, which answers RESULT_OK with data once the user is signed in.
package com.oblera.account.ui

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import com.oblera.account.ui.smartlock.SmartlockMode
import com.oblera.account.webflows.activities.LoginActivity

object AccountUi {
    enum class FlowType { PASSWORD }

    class Params(val smartlockMode: SmartlockMode, @DrawableRes val clientLogo: Int) {
        class Builder {
            private var smartlockMode = SmartlockMode.DISABLED
            private var clientLogo = 0

            fun smartLockMode(mode: SmartlockMode) = apply { smartlockMode = mode }

            fun setClientLogo(@DrawableRes logo: Int) = apply { clientLogo = logo }

            fun build() = Params(smartlockMode, clientLogo)
        }
    }

    fun getCallingIntent(context: Context, flowType: FlowType, params: Params): Intent =
        Intent(context, LoginActivity::class.java).putExtra("FLOW_TYPE", flowType.name)
}
