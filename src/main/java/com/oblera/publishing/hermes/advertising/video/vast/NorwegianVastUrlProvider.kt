package com.oblera.publishing.hermes.advertising.video.vast

import com.oblera.publishing.hermes.advertising.configuration.media.MediaAdConfiguration
import com.oblera.publishing.hermes.advertising.video.vast.model.StartMode
import com.oblera.publishing.hermes.advertising.video.vast.model.VastUrlMetadata
import com.oblera.publishing.hermes.core.configuration.DeviceType

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The VAST request of a video's preroll at the ad server: the schedule's preroll template (the ad server's address
 * without one) with the brand's schedule parameters, the slot's tag id for this device, the video's length, its
 * sections and the page's Iris ad keywords; a silent start asks for a muted ad. A video without ads asks for none.
 */
class NorwegianVastUrlProvider(
    private val mediaAdConfiguration: MediaAdConfiguration,
    private val deviceType: DeviceType,
) : VastUrlProvider {

    override fun getVastUrl(metadata: VastUrlMetadata, irisAdKeywords: Map<String, List<String>>?): String {
        if (!metadata.isShowAds) return ""
        val url = (metadata.prerollTemplate ?: AD_SERVER_URL).toHttpUrlOrNull() ?: return ""
        val device = if (deviceType == DeviceType.TABLET) "tablet" else "phone"
        return url.newBuilder().apply {
            mediaAdConfiguration.videoAdScheduleParameters.forEach { (key, value) -> addQueryParameter(key, value) }
            addQueryParameter("tag_id", metadata.inventoryCode.replace("{deviceType}", device).replace("{position}", "preroll"))
            addQueryParameter("vmaxduration", (metadata.duration / 1000).toString())
            if (metadata.startMode == StartMode.SILENT) addQueryParameter("vpmute", "1")
            metadata.sections.forEach { addQueryParameter("kw_no-sno-news-sections", it) }
            irisAdKeywords.orEmpty().forEach { (key, values) -> values.forEach { addQueryParameter("kw_$key", it) } }
        }.build().toString()
    }

    private companion object {
        const val AD_SERVER_URL = "https://secure.adnxs.com/ptv"
    }
}
