/*
 * Gives this app fixed video ad settings: a map of schedule key-value pairs and a tag id template,
 * both the same on every call.
 */
package com.oblera.publishing.hermes.sa.ads

import com.oblera.publishing.hermes.advertising.configuration.media.MediaAdConfiguration
import com.oblera.publishing.hermes.advertising.model.VideoAdParams
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import javax.inject.Inject

class SaMediaAdConfiguration
    @Inject
    constructor() : MediaAdConfiguration {
        override val videoAdScheduleParameters: Map<String, String> =
            mapOf(
                "aa-sch-publisher" to "no-stavangeraftenblad",
                "aa-sch-country_code" to "no",
                "no-sno-publishergroup" to "oblera",
                "kw_aa-sch-country_code" to "no",
                "kw_aa-sch-publisher" to "no-stavangeraftenblad",
                "kw_no-sno-publishergroup" to "oblera",
                "member" to "9700",
            )

        // The categories argument is not used, and the tag id keeps its {deviceType} and
        // {position} placeholders unreplaced.
        override fun videoAdParams(categories: MediaCategory?): VideoAdParams =
            VideoAdParams(
                tagId = "no-stavangeraftenblad-{deviceType}-other-{position}",
            )
    }
