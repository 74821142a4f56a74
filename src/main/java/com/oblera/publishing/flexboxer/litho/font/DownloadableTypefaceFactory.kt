/*
 * Resolves a list of font families to a Typeface by requesting every family from a font provider
 * in turn. Each request blocks the calling thread for up to ten seconds. Provider callbacks arrive
 * on a dedicated HandlerThread, so the latch can be released while the caller waits. When no
 * family loads, the font from the defaultFont resource id is returned.
 */
package com.oblera.publishing.flexboxer.litho.font

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import androidx.core.content.res.ResourcesCompat
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import com.oblera.publishing.flexboxer.litho.R
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class DownloadableTypefaceFactory(
    val context: Context,
    defaultFont: Int
) : TypefaceFactory {

    private sealed class Response {
        private data class Succes(
            val typeface: Typeface
        ) : Response()

        private data class Error(
            val errorCode: Int
        ) : Response()
    }

    // Font callbacks are delivered on a background thread so the caller can block on the latch
    private val handler: Handler by lazy {
        // Created lazily, so the thread starts only when the first font is requested.
        val handlerThread = HandlerThread("fonts")
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    /**
     * Loaded eagerly during construction, so a missing default font makes the constructor throw
     * IllegalStateException.
     */
    private val defaultTypeface: Typeface =
        ResourcesCompat.getFont(context, defaultFont) ?: error("Default font cannot be loaded")

    override fun create(fontFamilies: List<FontFamily>): Typeface {
        val requests: List<FontRequest> = fontFamilies.map { toRequest(it) }
        // Every family is requested, even after an earlier one succeeds, and each call blocks.
        // With three families, create can therefore wait up to thirty seconds.
        val typefaces: List<Typeface?> = requests.map { execute(it, context) }
        // A request that fails or times out yields null, so the first family that succeeds
        // wins.
        val firstLoaded: Typeface? = typefaces.firstOrNull { it != null }
        return firstLoaded ?: defaultTypeface
    }

    private fun execute(request: FontRequest, context: Context): Typeface? {
        var result: Typeface? = null

        val countDownLatch = CountDownLatch(1)
        FontsContractCompat.requestFont(
            context,
            request,
            object : FontsContractCompat.FontRequestCallback() {
                override fun onTypefaceRetrieved(typeface: Typeface) {
                    result = typeface
                    countDownLatch.countDown()
                }

                // Leaving the result null here lets create try later families.
                override fun onTypefaceRequestFailed(reason: Int) {
                    // TODO use reason
                    result = null
                    countDownLatch.countDown()
                }
            },
            handler
        )
        // The boolean from await is not checked. After a timeout the method returns whatever
        // result holds, which is null unless a callback has already run.
        countDownLatch.await(10, TimeUnit.SECONDS)
        return result
    }

    /**
     * The provider query is the family name alone, and the certificates come from the font_certs
     * array resource.
     */
    private fun toRequest(family: FontFamily): FontRequest {
        val authority = "TODO authority"
        val `package` = "TODO package"
        val query = family.name

        return FontRequest(authority, `package`, query, R.array.font_certs)
    }

    private fun requestTypeface(fontFamily: String): FontFamily {
        return FontFamily(fontFamily)
    }
}
