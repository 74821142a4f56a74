// Stand-in for the sign-in SDK (not rebuilt; see README): whether the login screen may use saved credentials.
package com.oblera.account.ui.smartlock

enum class SmartlockMode { ENABLED, DISABLED, FAILED }
