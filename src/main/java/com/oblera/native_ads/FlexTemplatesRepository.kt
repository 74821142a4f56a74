/*
 * Chooses the mustache template for a native ad from internal storage by trying up to four file
 * names in turn and returning the first one found. Each lookup is a suspend call wrapped in
 * runBlocking, so template() blocks the thread that calls it for every attempt it makes.
 */
package com.oblera.native_ads

import com.appnexus.opensdk.NativeAdResponse
import com.oblera.native_ads.storage.NativeAdTemplatesInternalStorage
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.runBlocking

class FlexTemplatesRepository(
    private val internalTemplateStorage: NativeAdTemplatesInternalStorage
) {

    companion object {
        private const val anyPlacement = "any"
        private const val filePrefix = "ad-native"

        private const val TAG: String = "FlexTemplatesRepository"

        // Looks up "ad-native-<placement>[-<messagetype>].mustache" in the internal storage.
        private fun getTemplateFile(
            repository: FlexTemplatesRepository,
            placement: String,
            messagetype: String? = null
        ): String? {
            val variant = messagetype?.let { "-$it" }
            // The placement "article" with the type "video" gives "ad-native-article-video", and
            // with a null type gives "ad-native-article".
            val filename = "$filePrefix-$placement${variant.orEmpty()}"


            return runBlocking {
                repository.internalTemplateStorage.getTemplate("$filename.mustache")
            }
                ?.also {
                    // A line is logged only when a template is found.
                    Logger.d(TAG) { "Found template for: $filename" }
                }
        }
    }

    // Falls back from the placement-specific to the generic template, first with the message type variant, then without it.
    fun template(nativeAdResponse: NativeAdResponse, adPlacement: FlexAdPlacement): String? {
        val placement = when (adPlacement) {
            FlexAdPlacement.Article -> "article"
            FlexAdPlacement.Collection -> "collection"
        }

        // The first non-null result wins. For an article ad where only "ad-native-any.mustache" is
        // stored, all four lookups run and the last one returns the template.
        return getTemplateFile(this, placement, nativeAdResponse.additionalDescription)
            ?: getTemplateFile(this, anyPlacement, nativeAdResponse.additionalDescription)
            ?: getTemplateFile(this, placement)
            ?: getTemplateFile(this, anyPlacement)
    }
}
