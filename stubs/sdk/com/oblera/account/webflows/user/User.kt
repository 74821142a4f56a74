// Stand-in for the sign-in SDK's web-flows client (not rebuilt; see README): a signed-in user, whose requests
// carry the session's access token.
package com.oblera.account.webflows.user

import com.oblera.account.webflows.api.HttpError
import com.oblera.account.webflows.api.UserProfileResponse
import com.oblera.account.webflows.client.Client
import com.oblera.account.webflows.util.Either
import kotlin.concurrent.thread
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class User internal constructor(
    private val client: Client,
    private val accessToken: String,
    val uuid: String,
    val userId: String,
) {
    /** Logs this user out of the client's session. */
    fun logout() = client.logout()

    /** Adds the session's token to every request of the client built from [builder]. */
    fun bind(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $accessToken").build())
    }

    fun fetchProfileData(callback: (Either<HttpError, UserProfileResponse>) -> Unit) {
        thread {
            val result = when (val response = client.call(authorized(Request.Builder().url(client.url("api/2/me"))))) {
                is Either.Left -> response
                is Either.Right -> JSONObject(response.value).let { json ->
                    Either.Right(
                        UserProfileResponse(
                            name = json.optJSONObject("name")?.let { UserProfileResponse.Name(it.optString("formatted")) },
                            displayName = json.optString("displayName").takeIf { it.isNotEmpty() },
                            email = json.optString("email").takeIf { it.isNotEmpty() },
                        )
                    )
                }
            }
            callback(result)
        }
    }

    /** A one-time token of this session for the web client [clientId]. */
    fun oneTimeSessionToken(clientId: String, callback: (Either<HttpError, String>) -> Unit) {
        thread {
            val form = FormBody.Builder().add("client_id", clientId).build()
            callback(
                when (val response = client.call(authorized(Request.Builder().url(client.url("api/2/session-token")).post(form)))) {
                    is Either.Left -> response
                    is Either.Right -> Either.Right(JSONObject(response.value).getString("token"))
                }
            )
        }
    }

    private fun authorized(builder: Request.Builder) = builder.header("Authorization", "Bearer $accessToken").build()

    override fun toString() = "User(uuid=$uuid, userId=$userId)"
}
