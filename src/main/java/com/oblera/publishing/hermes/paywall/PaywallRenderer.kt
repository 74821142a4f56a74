package com.oblera.publishing.hermes.paywall

import android.view.View
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.databinding.ViewPaywallNativeBinding
import com.oblera.publishing.hermes.feature.article.component.paywall.PaywallComponentState
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.tracking.model.SalesPosterLoginButtonEvent

/**
 * The article's paywall (its sales poster): why the rest of the article is walled, a login for a
 * reader who is not logged in and, where the paywall names one, a link to its sales page.
 */
class PaywallRenderer(
    private val configuration: Configuration,
    private val router: Router,
    private val authenticator: Authenticator,
    private val directActionHandler: DirectActionHandler,
) : BaseLayoutRenderer<PaywallComponentState>() {

    override fun getItemViewType(componentState: PaywallComponentState, position: Int): Int = R.layout.view_paywall_native

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<PaywallComponentState> =
        PaywallViewHolder(inflatedView)

    private inner class PaywallViewHolder(itemView: View) : ComponentViewHolder<PaywallComponentState>(itemView) {
        private val binding = ViewPaywallNativeBinding.bind(itemView)

        override fun bind(item: PaywallComponentState) {
            val context = itemView.context
            // A login wall asks for a login only; the other paywalls ask for a subscription.
            binding.loginHeader.setText(if (item.hermesPaywall.isLoginWalled()) R.string.login_header_text2 else R.string.paywall_title_closed)
            binding.loginSubHeader.text = when {
                !item.isLoggedIn -> context.getString(R.string.login_subheader_text)
                item.username != null -> context.getString(R.string.login_subheader_text2, item.username)
                else -> null
            }
            // A logged-in reader without the subscription is asked for no login again, also one who
            // logged in after the article was built.
            @Suppress("DEPRECATION")
            val loggedIn = authenticator.authStatus?.isLoggedIn ?: item.isLoggedIn
            binding.loginButton.visibility = if (loggedIn) View.GONE else View.VISIBLE
            binding.loginButton.setOnClickListener {
                Tracker.track(SalesPosterLoginButtonEvent(item.articleId))
                directActionHandler.login(Referrer.Article(item.paywallUrl ?: configuration.newspaperUrl, item.articleId))
            }
            binding.loginButtonHeader.visibility = if (item.paywallUrl == null) View.GONE else View.VISIBLE
            binding.loginButtonHeader.setText(R.string.paywall_subscribe)
            binding.loginButtonHeader.setOnClickListener {
                item.paywallUrl?.let { router.navigateTo(context, NavigationData(it)) }
            }
        }
    }
}
