/*
 * Builds the VMAP ad-schedule URL for a stream asset. The provider, the asset id and a supply type
 * chosen from the device type fill a fixed template. An advertising cookie keyword and any GDPR
 * consent parameters are then appended as already-encoded query parameters. When ads are off, the
 * result is an empty string. When the formatted template does not parse as an HTTP URL, the bare
 * formatted template is returned without the extra parameters.
 */
package com.oblera.publishing.hermes.advertising.video.vmap

import com.oblera.publishing.hermes.advertising.configuration.provider.AdvertisingCookieKeywordValueProvider
import com.oblera.publishing.hermes.advertising.video.GdprUrlParametersProvider
import com.oblera.publishing.hermes.core.configuration.DeviceType
import com.oblera.publishing.logger.Logger

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import java.util.Locale

import javax.inject.Inject

class StreamVMAPUrlProvider @Inject internal constructor(
    private val advertisingCookieKeywordValueProvider: AdvertisingCookieKeywordValueProvider,
    private val gdprUrlParametersProvider: GdprUrlParametersProvider,
) {
    companion object {
        private const val template =
            "https://vmap.stream.oblera.media/%s/%d?supplyType=%s&sdkType=ima"
    }

    fun getVMAPUrl(
        assetId: Long,
        provider: String,
        deviceType: DeviceType,
        isShowAds: Boolean,
    ): String {
        // This returns before either provider is queried, so no keyword or consent lookup happens
        // when ads are off.
        if (!isShowAds) return ""

        val supplyType = when (deviceType) {
            DeviceType.PHONE -> "app_phone_android"
            DeviceType.TABLET -> "app_tablet_android"
            DeviceType.TV -> "tv"
        }
        // Locale.ROOT keeps the %d asset id free of locale-specific digits.
        val baseUrlString = String.format(
            Locale.ROOT,
            template,
            provider,
            assetId,
            supplyType
        )

        val baseUrl = baseUrlString.toHttpUrlOrNull()

        val advKeywordValue = advertisingCookieKeywordValueProvider.provideKeyword("kw_")
        val gdprUrlParams = gdprUrlParametersProvider.provideGdprUrlParameters()
        Logger.d("[Consent] StreamVMAPUrlProvider") { "advKeywordValue: $advKeywordValue\ngdprUrlParams: $gdprUrlParams" }

        // Every parameter is added with addEncodedQueryParameter, so the pair and GDPR values go
        // into the URL unchanged rather than being percent-encoded here.
        return baseUrl?.newBuilder()
            ?.apply {
                addEncodedQueryParameter(advKeywordValue.first, advKeywordValue.second)
                gdprUrlParams.forEach {
                    addEncodedQueryParameter(it.queryParameterName, it.queryParameterValue)
                }
            }?.build()?.toString()
            ?: String.format(
                Locale.ROOT,
                template,
                provider,
                assetId,
                supplyType
            )
    }
}
