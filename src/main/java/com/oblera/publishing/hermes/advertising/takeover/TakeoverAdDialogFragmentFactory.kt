// Stand-in (ads are not rebuilt): a take-over ad is never shown.
package com.oblera.publishing.hermes.advertising.takeover

import androidx.fragment.app.FragmentManager

open class TakeoverAdDialogFragmentFactory {
    /** Would show the take-over ad of [inventoryCode] over the screen; a null code shows nothing. */
    open fun show(inventoryCode: String?, fragmentManager: FragmentManager) = Unit
}
