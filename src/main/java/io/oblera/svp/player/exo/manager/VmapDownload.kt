package io.oblera.svp.player.exo.manager

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import io.oblera.svp.player.model.Ad

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Created on the first call that omits client, then shared by every later such call.
 */
private val okHttpClient by lazy { OkHttpClient() }

/**
 * Grab the raw VMAP XML from the ad's VAST URI.
 * @param ad Ad metadata containing important VAST URI.
 * @param adRequestUserAgent Custom user agent for IMA ad requests.
 * @param client OkHttp client used for the request.
 * @return The VMAP as a string, or null if the response has no body.
 */
suspend fun collectRawVMAP(ad: Ad, adRequestUserAgent: String, client: OkHttpClient = okHttpClient): String? =
    withContext(Dispatchers.IO) {
        // execute blocks until the response arrives, hence Dispatchers.IO. Network failures throw
        // out of this function rather than yielding null.
        val resp = FirebasePerfOkHttpClient.execute(
            client.newCall(
                Request.Builder()
                    .header("User-Agent", adRequestUserAgent)
                    .url(ad.adUrl)
                    .get()
                    .build()
            )
        )
        // The HTTP status is not checked, so any returned body comes back as text.
        resp.body?.string()
    }
