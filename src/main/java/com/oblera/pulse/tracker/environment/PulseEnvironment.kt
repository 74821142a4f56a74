/*
 * On construction, builds everything the Gson-based trackers read from the environment, then
 * starts the identify call from init. The identity persists in SharedPreferences and is exposed as
 * LiveData. The stored values are visible right after construction, and the service's answer
 * replaces them asynchronously. Properties are initialized in declaration order before init runs,
 * so the HTTP client, preferences and LiveData exist when identify starts.
 */
package com.oblera.pulse.tracker.environment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblera.pulse.tracker.KmpBuildConfig
import com.oblera.pulse.tracker.shared.PulseContext
import com.oblera.pulse.tracker.shared.location.AndroidLocationProvider
import com.oblera.pulse.tracker.shared.location.LocationProvider
import com.oblera.pulse.tracker.shared.network.stubInterceptor
import com.oblera.pulse.tracker.shared.utils.AndroidPulseContextFactory
import com.oblera.pulse.tracker.shared.utils.DeviceInfo
import com.oblera.pulse.tracker.shared.utils.getDeviceInfo
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * What the Gson-based trackers know of the app and device: the product, the deploy stage ("pro"
 * sends to the production collector, any other stage to the pre-production one), and the identity
 * that Pulse's identity service gives this device, kept across starts and asked for again at each.
 */
class PulseEnvironment @JvmOverloads constructor(
    context: Context,
    val clientId: String,
    val deployStage: String = "pro",
    val deployTag: String = "",
    productType: String? = null,
    userAgent: String = "",
    interceptors: List<Interceptor> = emptyList(),
) {
    /**
     * Only the application context is kept, so the environment does not hold an activity alive.
     */
    private val appContext = context.applicationContext
    val pulseContext: PulseContext = AndroidPulseContextFactory.create(appContext, clientId, null, null, null, productType, null)
    val deviceInfo: DeviceInfo = appContext.getDeviceInfo(clientId, userAgent)
    val locationProvider: LocationProvider = AndroidLocationProvider(appContext)
    val collectorUrl: String = if (deployStage == "pro") "https://collector.pulse.example/api/v1/track" else "https://collector-pre.pulse.example/api/v1/track"
    /**
     * Caller interceptors are added first, then the one from stubInterceptor when it returns one;
     * OkHttp runs them in that order. Both identify and the trackers that use this client pass
     * through them.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .apply { interceptors.forEach { addInterceptor(it) } }
        .apply { stubInterceptor()?.let { addInterceptor(it) } }
        .build()

    private val preferences = appContext.getSharedPreferences("pulse_environment", Context.MODE_PRIVATE)
    /**
     * This starts from the stored value, which is null on first start, so the device factory has a
     * value before identify answers.
     */
    private val environmentId = MutableLiveData(preferences.getString(KEY_ENVIRONMENT_ID, null))
    private val jweToken = MutableLiveData(preferences.getString(KEY_JWE, null))
    val environmentIdLiveData: LiveData<String?> = environmentId
    val jweTokenLiveData: LiveData<String?> = jweToken

    /**
     * This block must stay below the properties, because identify reads jweToken, httpClient and
     * preferences, which would still be unset above them.
     */
    init {
        identify()
    }

    private fun identify() {
        val body = JsonObject().apply {
            // A JWE stored from an earlier answer is sent back; without one, the key is omitted.
            jweToken.value?.let { addProperty("jwe", it) }
            addProperty("trackerType", "Android")
            addProperty("trackerVersion", KmpBuildConfig.VERSION_NAME)
            addProperty("clientId", clientId)
            add("vendors", JsonArray())
            addProperty("includeAdvertising", false)
        }
        val request = Request.Builder().url(CIS_URL).post(body.toString().toRequestBody("application/json".toMediaType())).build()
        httpClient.newCall(request).enqueue(object : Callback {
            // A network failure leaves the stored identity unchanged until the next construction
            // asks again.
            override fun onFailure(call: Call, e: IOException) = Unit

            override fun onResponse(call: Call, response: Response) = response.use {
                // A parse error, a missing data object and a non-success status each return with
                // nothing changed; the body is read before the status is checked, and use closes
                // the response in every case.
                val data = runCatching { JsonParser.parseString(it.body.string()).asJsonObject.getAsJsonObject("data") }.getOrNull()
                    ?.takeIf { _ -> it.isSuccessful } ?: return
                val id = data.get("environmentId")?.asString
                val jwe = data.get("jwe")?.asString
                // A missing field gives null, and putString with null removes that key, so the
                // next start has nothing stored for it.
                preferences.edit().putString(KEY_ENVIRONMENT_ID, id).putString(KEY_JWE, jwe).apply()
                // postValue is used because this callback runs on an OkHttp thread; observers
                // receive the values later on the main thread.
                environmentId.postValue(id)
                jweToken.postValue(jwe)
            }
        })
    }

    private companion object {
        const val CIS_URL = "https://cis.pulse.example/api/v2/identify/guest"
        /**
         * These keys name values already stored on devices; renaming them would make the next
         * start begin without an identity.
         */
        const val KEY_ENVIRONMENT_ID = "environment_id"
        const val KEY_JWE = "jwe"
    }
}
