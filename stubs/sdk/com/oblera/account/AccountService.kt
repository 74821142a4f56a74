// Stand-in for the sign-in SDK's account service (the sign-in service is not rebuilt; see README). The SDK ties
// it to a screen's lifecycle to watch the session while the screen lives; the stand-in's sessions are kept by
// the web-flows client, so it has nothing to watch.
package com.oblera.account

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver

class AccountService(val context: Context) : DefaultLifecycleObserver
