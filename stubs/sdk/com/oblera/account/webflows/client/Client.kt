// Stand-in for the sign-in SDK's web-flows client (the sign-in service is not rebuilt; see README). It talks to
// the sign-in stand-in (stubs/server/.../login/LoginStub.kt) at the configuration's environment over the app's
// OkHttp client: a password login gives the session's tokens, which it keeps in the app's preferences, so a
// started app resumes the session. Listeners hear the kept user, or why there is none, and each later login.
package com.oblera.account.webflows.client

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.oblera.account.webflows.activities.LoginActivity
import com.oblera.account.webflows.activities.NotAuthed
import com.oblera.account.webflows.api.HttpError
import com.oblera.account.webflows.user.User
import com.oblera.account.webflows.util.Either
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class Client(
    context: Context,
    internal val configuration: ClientConfiguration,
    internal val httpClient: OkHttpClient,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val listeners = CopyOnWriteArrayList<(Either<NotAuthed, User>) -> Unit>()

    init {
        current = this
    }

    /** The signed-in user from the kept session, or null. */
    fun getUser(): User? {
        val token = preferences.getString(ACCESS_TOKEN, null) ?: return null
        return User(this, token, preferences.getString(UUID, "")!!, preferences.getString(USER_ID, "")!!)
    }

    /** Tells [listener] the current result at once and each later one. */
    fun addAuthResultListener(listener: (Either<NotAuthed, User>) -> Unit) {
        listeners += listener
        listener(getUser()?.let { Either.Right(it) } ?: Either.Left(NotAuthed.NoSessionFound))
    }

    fun removeAuthResultListener(listener: (Either<NotAuthed, User>) -> Unit) {
        listeners -= listener
    }

    /** The login screen of this stand-in, for the app to start. */
    fun getAuthenticationIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)

    /** The service's simplified login prompt; the stand-in has none to show. */
    suspend fun requestLoginPrompt(context: Context, supportFragmentManager: FragmentManager, isAppStart: Boolean): Boolean = false

    /** Logs in with a password (blocking: call it off the main thread); listeners hear a new user. */
    fun login(username: String, password: String): Either<NotAuthed, User> {
        val form = FormBody.Builder()
            .add("grant_type", "password")
            .add("client_id", configuration.clientId)
            .add("username", username)
            .add("password", password)
            .build()
        val result = when (val response = call(Request.Builder().url(url("oauth/token")).post(form).build())) {
            is Either.Left -> Either.Left(NotAuthed.LoginFailed(response.value.toString()))
            is Either.Right -> {
                val json = JSONObject(response.value)
                preferences.edit()
                    .putString(ACCESS_TOKEN, json.getString("access_token"))
                    .putString(UUID, json.getString("uuid"))
                    .putString(USER_ID, json.getString("user_id"))
                    .apply()
                Either.Right(getUser()!!)
            }
        }
        if (result is Either.Right) listeners.forEach { it(result) }
        return result
    }

    /** Ends the kept session; listeners hear that none is left. */
    internal fun logout() {
        preferences.edit().remove(ACCESS_TOKEN).remove(UUID).remove(USER_ID).apply()
        listeners.forEach { it(Either.Left(NotAuthed.NoSessionFound)) }
    }

    /** Tells the listeners that the user left the login screen. */
    fun cancelLogin() = listeners.forEach { it(Either.Left(NotAuthed.CancelledByUser)) }

    /** The service's URL that turns a one-time [sessionToken] into web cookies, then goes to [redirectUri]. */
    fun sessionExchangeUrl(sessionToken: String, redirectUri: String): String =
        url("session/$sessionToken").toHttpUrl().newBuilder()
            .addQueryParameter("redirect_uri", redirectUri).build().toString()

    internal fun url(path: String) = configuration.environment.url + path

    internal fun call(request: Request): Either<HttpError, String> = try {
        httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string()
            if (response.isSuccessful && body != null) Either.Right(body) else Either.Left(HttpError.ErrorResponse(response.code, body))
        }
    } catch (e: IOException) {
        Either.Left(HttpError.UnexpectedError(e))
    }

    companion object {
        private const val PREFERENCES = "oblera-account-session"
        private const val ACCESS_TOKEN = "access_token"
        private const val UUID = "uuid"
        private const val USER_ID = "user_id"

        /** The app's client, for the login screen. */
        @Volatile
        internal var current: Client? = null
    }
}
