/*
 * Custom ConstraintLayout that inflates its own paywall layout once at construction, then fills
 * the header texts and sets the login button's visibility from a paywall state each time
 * updateView is called.
 */
package com.oblera.publishing.hermes.paywall

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblera.publishing.hermes.databinding.ViewPaywallNativeBinding
import com.oblera.publishing.hermes.paywall.model.PaywallUiState
import com.oblera.publishing.hermes.ui.common.extensions.layoutInflater

internal class NativePaywallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // Attaches the inflated layout to this view so the later bind call in updateView can find
        // its children.
        ViewPaywallNativeBinding.inflate(layoutInflater(), this, true)
    }

    fun updateView(state: PaywallUiState?, onClickListener: (View) -> Unit) {

        // A null state leaves the view unchanged.
        state?.let {
            with(ViewPaywallNativeBinding.bind(this)) {
                loginHeader.text = context.getString(it.loginHeaderText.resId, it.loginHeaderText.argument)
                loginSubHeader.text = context.getString(it.loginSubheaderText.resId, it.loginSubheaderText.argument)
                // Header and button share one flag so they show or hide together, and GONE takes
                // them out of the layout.
                loginButtonHeader.visibility = if (it.loginButtonVisible) VISIBLE else GONE
                loginButton.visibility = if (it.loginButtonVisible) VISIBLE else GONE
                loginButton.setOnClickListener { button -> onClickListener(button) }
            }
        }
    }
}
