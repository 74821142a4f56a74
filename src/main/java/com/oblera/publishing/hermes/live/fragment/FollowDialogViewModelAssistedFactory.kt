/*
 * Assembles a LiveViewModel from the injected APIs, mappers and theme: create builds two component
 * mappings, wraps the richer one in a MessageMapper with timestamp and byline formatters, and
 * pairs it with a LiveDataController over the event hub and the live API. The liveEnvironment
 * field is not read by create; LiveViewModel.createFactory reads it as the fallback when no
 * environment name is given.
 */
package com.oblera.publishing.hermes.live.fragment

import android.content.Context
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.live.LiveDataController
import com.oblera.publishing.hermes.live.LiveEnvironment
import com.oblera.publishing.hermes.live.LiveImageSelectionStrategy
import com.oblera.publishing.hermes.live.R
import com.oblera.publishing.hermes.live.api.EventHubApi
import com.oblera.publishing.hermes.live.api.LiveApi
import com.oblera.publishing.hermes.live.mapping.BylineFormatter
import com.oblera.publishing.hermes.live.mapping.ChatComponentMapper
import com.oblera.publishing.hermes.live.mapping.EmbedComponentMapper
import com.oblera.publishing.hermes.live.mapping.LiveImageMapper
import com.oblera.publishing.hermes.live.mapping.LiveListComponentMapper
import com.oblera.publishing.hermes.live.mapping.LiveMapper
import com.oblera.publishing.hermes.live.mapping.LiveMapping
import com.oblera.publishing.hermes.live.mapping.MessageMapper
import com.oblera.publishing.hermes.live.mapping.MessageTimestampFormatter
import com.oblera.publishing.hermes.live.mapping.RelatedArticleMapper
import com.oblera.publishing.hermes.live.mapping.VideoMapper
import com.oblera.publishing.hermes.live.mapping.TextComponentMapper
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import com.oblera.publishing.hermes.live.ui.theme.liveDefaultComponents
import com.oblera.publishing.hermes.live.ui.theme.liveDefaultTypography
import com.oblera.publishing.hermes.live.ui.theme.liveLightsColors
import java.util.Optional
import javax.inject.Inject
import javax.inject.Provider
import kotlin.jvm.optionals.getOrNull

/**
 * Makes the live screen's view model for a live blog: the blog's data from the live API and the
 * event hub, its entries mapped component by component (a chat's own components without chats).
 */
class FollowDialogViewModelAssistedFactory @Inject constructor(
    private val context: Context,
    private val eventHubApi: EventHubApi,
    private val liveApi: LiveApi,
    internal val liveEnvironment: LiveEnvironment,
    private val configuration: Configuration,
    private val liveThemeConfig: Optional<LiveThemeConfig>,
    private val textComponentMapper: Provider<TextComponentMapper>,
    private val liveListComponentMapper: Provider<LiveListComponentMapper>,
    private val embedComponentMapper: Provider<EmbedComponentMapper>,
    private val relatedArticleMapper: Provider<RelatedArticleMapper>,
    private val videoMapper: Provider<VideoMapper>,
) {
    fun create(liveBlogId: Int, environment: LiveEnvironment): LiveViewModel {
        // componentMappers() runs once per mapping, so each mapping gets its own list and its own
        // LiveImageMapper.
        val chatMapping = LiveMapping(componentMappers())
        // LiveMapping takes the first non-null mapper result, so ChatComponentMapper, last in the
        // list, is tried only after the six others decline; inside a chat there is no chat mapper,
        // so a chat component the others decline is left out there.
        val messageMapping = LiveMapping(componentMappers() + ChatComponentMapper(chatMapping))
        // Without an injected LiveThemeConfig the byline falls back to liveLightsColors in both
        // colour slots plus the default typography and components; timestamps use the first locale
        // of the resources' configuration.
        val messageMapper = MessageMapper(
            MessageTimestampFormatter(context.resources, context.resources.configuration.locales[0]),
            messageMapping,
            BylineFormatter(liveThemeConfig.getOrNull()
                ?: LiveThemeConfig(liveLightsColors, liveLightsColors, liveDefaultTypography, liveDefaultComponents), context.getString(R.string.live_byline_by)),
            liveThemeConfig,
        )
        // The newspaper id comes from Configuration, while the environment is the argument rather
        // than the injected one.
        return LiveViewModel(
            liveBlogId,
            configuration.newspaperId,
            environment,
            LiveDataController(eventHubApi, liveApi),
            messageMapper,
        )
    }

    /**
     * List order is priority: where two mappers could take a component, the earlier wins.
     */
    private fun componentMappers(): List<LiveMapper> = listOf(
        textComponentMapper.get(),
        LiveImageMapper(LiveImageSelectionStrategy(context)),
        liveListComponentMapper.get(),
        embedComponentMapper.get(),
        relatedArticleMapper.get(),
        videoMapper.get(),
    )
}
