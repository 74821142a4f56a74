/*
 * Wires an activity's toolbar views into the support action bar. Callers can then switch between a
 * logo and a text title, show or hide the bar, change its elevation, recolour it and toggle its
 * underline. Every view is looked up through the activity on each access rather than cached. init
 * must run first: it installs the toolbar as the support action bar, and without that the logo,
 * title and back-arrow calls find no action bar and do nothing. Colour changes apply only when the
 * configuration says the remote toolbar style is used; otherwise init gives the toolbar a fixed
 * colour resource.
 */
package com.oblera.publishing.hermes.toolbar

import android.animation.AnimatorInflater
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.iterator
import com.google.android.material.appbar.AppBarLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider
import com.oblera.publishing.hermes.ui.common.extensions.dpToPx
import com.oblera.publishing.hermes.ui.common.extensions.tint

abstract class ToolbarController(
    private val toolbarConfigurationProvider: ToolbarConfigurationProvider,
) {

    /**
     * Starts true, so the border is taken to be visible at first and a first
     * changeUnderlineVisibility(true) is skipped.
     */
    private var isUnderlineCurrentlyShown: Boolean = true

    abstract val activity: Activity

    fun init() {
        val toolbar = toolbar
        // Sets the start inset used when a navigation icon is present to zero, so the logo or
        // title sits right next to the hamburger or back icon.
        removeInsetBetweenTitleAndHamburgerIcon(toolbar)
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        // Local style gets a fixed colour resource; with remote style the background is left for
        // setToolbarBackgroundColors.
        if (!toolbarConfigurationProvider.toolbarConfiguration.usesRemoteToolbarStyle) {
            val color = ContextCompat.getColor(toolbar.context, R.color.base_color_toolbar)
            this.toolbar.background = ColorDrawable(color)
        }
        // Shows the provider's default logo, so a screen starts with the logo until
        // setupTitleVariant picks a text title or another drawable.
        showLogo()
    }

    fun setupBackArrow(showBackArrow: Boolean = false) {
        // Home display is always turned on; only the up arrow follows the flag, which defaults to
        // hidden.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(showBackArrow)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Null leaves the current tint; the tint reaches only the navigation icon present at call
     * time, and with no icon nothing happens.
     */
    fun setupBackArrowColor(@ColorInt integer: Int?) {
        integer?.let {
            toolbar.navigationIcon?.setTint(it)
        }
    }

    fun setupTitleVariant(titleVariantType: TitleVariantType) {
        when (titleVariantType) {
            is TitleVariantType.Text -> showTitle(titleVariantType.title)
            is TitleVariantType.Drawable -> showLogo(titleVariantType.drawableRes)
        }
    }

    /**
     * Hides the text title and switches the action bar to logo mode, then finds the view showing
     * the logo by comparing each toolbar child's drawable with the very instance passed to
     * setLogo.
     */
    private fun showLogo(@DrawableRes logoResource: Int = toolbarConfigurationProvider.defaultLogoRes()) {
        val appCompatToolbar = toolbar
        val logoDrawable: Drawable? = ContextCompat.getDrawable(activity, logoResource)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayUseLogoEnabled(true)
            setLogo(logoDrawable)
        }
        // The action bar puts the logo into an image view child of the toolbar; style that view
        for (i in 0 until appCompatToolbar.childCount) {
            val imageView: View? = appCompatToolbar.getChildAt(i)
            // Matching by instance picks only the view holding this drawable; if no child matches,
            // the logo is shown without the padding and content description.
            if (imageView != null && imageView is AppCompatImageView && imageView.drawable == logoDrawable) {
                imageView.adjustViewBounds = true
                // setPadding takes left, top, right, bottom: 18dp above and below and 16dp on the
                // right keep the logo inside the bar with a gap after it.
                imageView.setPadding(0, 18.dpToPx(), 16.dpToPx(), 18.dpToPx())
                imageView.contentDescription = activity.getString(R.string.app_name)
            }
        }
    }

    /**
     * Only taps on the navigation icon reach the listener, not taps elsewhere on the toolbar.
     */
    fun setOnToolbarClick(listener: () -> Unit) {
        toolbar.setNavigationOnClickListener {
            listener()
        }
    }

    fun setOnToolbarLongPress(listener: () -> Unit) {
        toolbar.setOnLongClickListener {
            listener()
            // Returning true consumes the long press, so no further long-click handling runs.
            true
        }
    }

    private fun showTitle(title: String) {
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayUseLogoEnabled(false)
            setTitle(title)
        }
    }

    fun hideToolbar() {
        toolbar.visibility = View.GONE
        appBar?.let { appBarLayout ->
            val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            // Hiding the toolbar alone would leave the app bar's space; height 0 collapses it.
            // Without an app bar only the toolbar is hidden.
            params.height = 0
            appBarLayout.layoutParams = params
        }
    }

    fun showToolbar() {
        toolbar.visibility = View.VISIBLE
        appBar?.let { appBarLayout ->
            val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            // WRAP_CONTENT lets the app bar size itself to the visible toolbar again.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            appBarLayout.layoutParams = params
        }
    }

    fun disableToolbarElevation() {
        appBar?.let {
            ViewCompat.setElevation(it, 0f)
            // AppBarLayout drives its elevation through the state list animator, so the animator
            // is replaced too, not just the plain elevation value.
            it.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                it.context, R.animator.appbar_elevation_disabled
            )
        }
        ViewCompat.setElevation(toolbar, 0f)
    }

    fun enableToolbarElevation() {
        appBar?.let {
            // setElevation takes pixels, so 4f is four pixels whatever the screen density.
            ViewCompat.setElevation(it, 4f)
            it.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                it.context, R.animator.appbar_elevation_enabled
            )
        }
        ViewCompat.setElevation(toolbar, 4f)
    }

    /**
     * Looked up on every access, like the other view getters here; toolbar, toolbarBorder and
     * layout are typed non-null, while the app bar and dividers may be absent and are
     * null-checked.
     */
    val toolbar: Toolbar get() = activity.findViewById(R.id.toolbar)

    private val toolbarBorder: View get() = activity.findViewById(R.id.toolbarBorder)

    private val appBar: AppBarLayout? get() = activity.findViewById(R.id.appbar)

    private val toolbarTopDivider: View? get() = activity.findViewById(R.id.dividerTop)

    private val toolbarBottomDivider: View? get() = activity.findViewById(R.id.dividerBottom)

    /**
     * Null until init has set the toolbar, or always for a non-AppCompat activity.
     */
    private val supportActionBar: ActionBar? get() = (activity as? AppCompatActivity)?.supportActionBar

    private fun removeInsetBetweenTitleAndHamburgerIcon(toolbar: Toolbar) {
        toolbar.contentInsetStartWithNavigation = 0
    }

    fun setToolbarBackgroundColors(
        @ColorInt backgroundColor: Int,
        @ColorInt lineColor: Int,
        @ColorInt dividerColor: Int,
        @ColorInt defaultMenuItemColor: Int,
        enableWindowLightStatusBar: Boolean
    ) {
        // Without remote style the whole call does nothing, keeping the fixed colour set by init.
        if (toolbarConfigurationProvider.toolbarConfiguration.usesRemoteToolbarStyle) {
            ToolbarBackgroundChanger.change(
                appBar, toolbarBorder, backgroundColor, lineColor
            )
            toolbarTopDivider?.setBackgroundColor(dividerColor)
            toolbarBottomDivider?.setBackgroundColor(dividerColor)
            layout.setBackgroundColor(backgroundColor)
            activity.window?.let {
                WindowInsetsControllerCompat(it, it.decorView).apply {
                    // True asks for dark status bar icons, suited to a light background colour.
                    isAppearanceLightStatusBars = enableWindowLightStatusBar
                }
            }
            toolbar.setTitleTextColor(defaultMenuItemColor)
            toolbar.navigationIcon?.setTint(defaultMenuItemColor)
            // Only items in the menu at call time are tinted; items added later keep their own
            // colours.
            for (item in toolbar.menu) {
                item.icon?.tint(defaultMenuItemColor)
            }
        }
    }

    private val layout: View get() = activity.findViewById(R.id.layout)

    fun changeUnderlineVisibility(shouldShowUnderline: Boolean) {
        // Returns early when the configuration forbids underline changes or the request equals the
        // tracked state; two calls with false hide the border once, and the second returns early.
        if (!toolbarConfigurationProvider.toolbarConfiguration.shouldUnderlineChange || isUnderlineCurrentlyShown == shouldShowUnderline)
            return

        toolbarBorder.visibility = if (shouldShowUnderline) View.VISIBLE else View.GONE
        isUnderlineCurrentlyShown = shouldShowUnderline
    }
}
