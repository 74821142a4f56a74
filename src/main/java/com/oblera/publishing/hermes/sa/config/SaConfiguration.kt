/*
 * Holds one app-wide set of SA values and serves as Configuration, UiConfiguration and
 * FrontpageConfiguration at once, so every part that injects any of the three reads this same
 * instance. Every value is fixed when the object is built except typography, which is created on
 * first read. Many values derive from newspaperId and newspaperUrl (comments publisher, product
 * access, Linkpulse, PSI app id, authenticated URLs, front page URL), so changing either changes
 * all of those. Properties initialise top to bottom, so one that reads another must be declared
 * after it.
 */
package com.oblera.publishing.hermes.sa.config

import android.content.Context
import com.oblera.publishing.article.typography.DefaultTextStyles
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.abo.buildAboCommonApiConfig
import com.oblera.publishing.hermes.configuration.MenuConfiguration
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.configuration.page.PageTheme
import com.oblera.publishing.hermes.configuration.page.PageThemes
import com.oblera.publishing.hermes.core.access.model.ProductAccessConfiguration
import com.oblera.publishing.hermes.core.access.model.ProductIds
import com.oblera.publishing.hermes.core.access.model.SpidInstance
import com.oblera.publishing.hermes.core.access.model.SubscriptionDetails
import com.oblera.publishing.hermes.core.configuration.CommentsConfig
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.Country
import com.oblera.publishing.hermes.core.configuration.LinkpulseMblConfig
import com.oblera.publishing.hermes.core.configuration.SpidConfiguration
import com.oblera.publishing.hermes.core.configuration.SpidConfigurationSet
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import com.oblera.publishing.hermes.timestamp.FriendlyTimestampFormatter
import com.oblera.publishing.hermes.timestamp.FullTimestampFormatter
import com.oblera.publishing.hermes.timestamp.SimpleDateTimestampFormatter
import com.oblera.publishing.hermes.ui.common.DayNightValue
import com.oblera.publishing.hermes.ui.common.PairDayNightValue
import com.oblera.publishing.hermes.ui.common.configuration.FrontpageConfiguration
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.markup.model.Symbol
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/** The SA newspaper's settings: who it is, the services it uses, and how its screens look. */
@Singleton
class SaConfiguration @Inject constructor(
    @ApplicationContext context: Context,
) : Configuration, UiConfiguration, FrontpageConfiguration {
    /**
     * Norwegian Bokmål in Norway; the three timestamp formatters below read it during
     * construction, so it must stay declared above them.
     */
    private val locale = Locale("nb", "NO")

    override val newspaperId = "sa"
    override val newspaperUrl = "https://www.aftenbladet.no/"
    /**
     * Built here directly, so this is its own instance rather than one taken from the graph.
     */
    override val routerConfiguration = SaRouterConfiguration()
    override val companyName = "Stavanger Aftenblad"
    override val country = Country.NORWAY
    override val countryCode = Country.NORWAY.code
    override val sdrnId = "sdrn:login.example:user:"
    /**
     * Only a prod set is given. The client id comes from SaWebFlowsConfiguration, so the login
     * client and the web flows stay the same.
     */
    override val spidConfig = SpidConfigurationSet(
        prod = SpidConfiguration(
            environmentUrl = "https://login.example",
            appClientId = SaWebFlowsConfiguration.clientId,
            appClientSecret = "",
        ),
    )
    /**
     * Reads companyName, which is declared above; declared before it, this line would read null
     * during construction.
     */
    override val streamConfig = StreamConfig(
        provider = "sa",
        publisherName = companyName,
        mainPodcastPlaylistId = "",
    )
    override val commonApiConfig = buildAboCommonApiConfig(appShortName = "SA")
    /**
     * Comments use the newspaper id "sa" as the default publisher id.
     */
    override val commentsConfig = CommentsConfig(CommentsConfig.PublisherId(default = newspaperId))
    /**
     * Product ids come from every SaAccessServiceProducts entry; with the single DIGITAL entry the
     * list is ["sa_digital"], and a new entry there is picked up with no change here.
     */
    override val productAccessConfiguration = ProductAccessConfiguration(
        spidInstance = SpidInstance.NORWEGIAN,
        ids = ProductIds(SaAccessServiceProducts.entries.map { it.id }),
        subscriptionDetails = SubscriptionDetails(subscriptionName = "Abo"),
        newspaperId = newspaperId,
    )
    override val linkpulseMblConfig = LinkpulseMblConfig.Enabled(identifier = newspaperId)
    override val videoOverlayUrl: String? = null
    /**
     * Holds only newspaperUrl, so only URLs under it count here.
     */
    override val varnishIdAuthenticatedUrls = listOf(newspaperUrl)
    override val simplifiedLoginPromptIntervalDays = 7
    /**
     * Has to match the redirect registered for clientId, since both are taken from
     * SaWebFlowsConfiguration.
     */
    override val authenticationRedirectUrl = SaWebFlowsConfiguration.redirectUrl
    override val psiAppId = newspaperId
    override val isDebug = false

    override val frontpageDestination = R.id.nav_newsfeed
    override val frontPageUrl = newspaperUrl
    override val frontpageAction = R.id.action_global_tabFargment
    override val pageThemes = PageThemes.Builder(SaPageTheme).build()
    override val menuConfiguration = MenuConfiguration()
    override val usesRemoteToolbarStyle = false
    override val isDarkModeSupportEnabled = false
    override val showFollowFloatingView = false
    /**
     * The formatters are built eagerly from context.resources and the locale, so a locale change
     * after start does not reach them.
     */
    override val friendlyTimestampFormatter: TimestampFormatter = FriendlyTimestampFormatter(context.resources, locale)
    override val pushHistoryTimestampFormatter: TimestampFormatter = FullTimestampFormatter(context.resources, locale)
    override val readHistoryTimestampFormatter: TimestampFormatter = SimpleDateTimestampFormatter(locale)
    /**
     * Lazy, so the text styles are read from context on first use rather than during construction.
     */
    override val typography: Typography by lazy { Typography(DefaultTextStyles(context)) }

    /** White pages with a white toolbar over a grey line, as SA has no dark mode. */
    private object SaPageTheme : PageTheme {
        /**
         * Day and night values are equal in each pair, so the theme looks the same in night mode.
         */
        override val toolbarColor: DayNightValue<Int> = PairDayNightValue(WHITE, WHITE)
        override val toolbarUnderlineColor: DayNightValue<Int> = PairDayNightValue(GREY, GREY)
        override val bgColor: DayNightValue<Int> = PairDayNightValue(WHITE, WHITE)
        override val markupSymbols: Map<String, Symbol> = emptyMap()

        private const val WHITE = 0xFFFFFFFF.toInt()
        private const val GREY = 0xFFE7EAED.toInt()
    }
}
