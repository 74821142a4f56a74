package com.oblera.publishing.hermes

import android.content.Context
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKey
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.findNavController
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import com.oblera.publishing.hermes.web.common.webswitch.DirectWebActionHandler
import com.oblera.publishing.hermes.web.common.webswitch.SwitchToWebData
import com.oblera.publishing.logger.getLogger
import javax.inject.Inject

/**
 * MainActivity's [DirectActionHandler]: each action opens its screen through the global actions of
 * nav_graph_ui on the activity's navigation host. A screen that the graph does not hold gets what
 * the router does with a destination it has no screen for: a link goes to the router, anything else
 * is logged and left.
 */
class HermesDirectActionHandler @Inject constructor(
    private val context: Context,
    private val router: Router,
) : com.oblera.publishing.hermes.ui.common.login.DirectActionHandler, DirectWebActionHandler {

    override fun openWeb(url: String, showShareButton: Boolean, referrer: Referrer, theme: String?, benefitCardUrl: String?) =
        open(
            NavGraphUiDirections.actionGlobalWeb(url, benefitCardUrl, showShareButton, referrer, theme),
            NavigationData(url = url, theme = theme, referrer = referrer),
        )

    /** The page opens with no referrer of its own; the referrer store keeps where the reader came from. */
    override fun openWeb(data: SwitchToWebData, shouldShowTopBar: Boolean) =
        openWeb(data.url, shouldShowTopBar, Referrer.Uninitialized(), data.theme)

    override fun openNewsFeed(collectionKey: ParcelableCollectionKey, referrer: Referrer, theme: String?) =
        open(NavGraphUiDirections.actionGlobalNewsfeed(collectionKey, referrer, theme))

    override fun openSearch(referrer: Referrer) = open(NavGraphUiDirections.actionGlobalSearch(referrer))

    override fun openMyPage(url: String) =
        open(NavGraphUiDirections.actionGlobalMyPageFragment(url), NavigationData(url = url))

    override fun openLoginWall(rationale: Int, referrer: Referrer) =
        open(NavGraphUiDirections.actionGlobalLoginWall(rationale, referrer))

    override fun login(referrer: Referrer) = open(NavGraphUiDirections.actionGlobalSpid(referrer))

    private fun open(directions: NavDirections, link: NavigationData? = null) {
        when {
            context.findNavController().graph.getAction(directions.actionId) != null ->
                context.navigateWithDirections(directions)
            link != null -> router.navigateTo(context, link)
            else -> getLogger().i { "No Direction found for $directions" }
        }
    }
}
