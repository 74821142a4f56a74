/*
 * Declares a contract for showing a sticky login wall either as a floating view over a classic
 * View hierarchy or as a Compose element. It also declares hooks to restyle its card and to adjust
 * margins inside a parent.
 */
package com.oblera.publishing.hermes.login

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.card.MaterialCardView
import com.oblera.publishing.hermes.tracking.model.StickyLoginWallTrackingData
import com.oblera.publishing.hermes.ui.common.login.StickyLoginWallThemeConfiguration

interface StickyLoginWallManager {
    /**
     * Receives both the parent container and the view to float, plus the wall's source and
     * tracking data.
     */
    fun renderFloatingView(
        lifecycleScope: LifecycleCoroutineScope,
        stickyLoginWallSource: StickyLoginWallSource,
        parentView: ViewGroup,
        stickyView: View,
        context: Context,
        stickyLoginWallTrackingData: StickyLoginWallTrackingData,
    )

    /**
     * Reports visibility through the onVisibleChange callback instead of returning a value.
     */
    @Composable
    fun CreateStickyLoginWallViewComposable(
        context: Context,
        onVisibleChange: (Boolean) -> Unit,
    )

    fun updateTheme(
        stickyLoginWallThemeConfiguration: StickyLoginWallThemeConfiguration,
        stickyLoginWallFloatingContentCardView: MaterialCardView,
    )

    fun updateMarginParams(
        parentView: ViewGroup,
        context: Context,
    )
}
