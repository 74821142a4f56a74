package com.oblera.publishing.hermes.ui.common.fragment

/**
 * A native list screen that knows whether it shows the front page; null while it can't tell.
 */
interface CurrentNativeFrontpageFragment {
    fun isFrontpage(): Boolean?
}
