// Stand-in for the sign-in service (not rebuilt; see README), with the back ends that ask it who is signed in:
// - the login hosts (login.oblera.example, .no): POST oauth/token logs a user of stubs/data/login/users.json in by
//   password (401 for any other) and hands out an access token; api/2/me answers the token's profile;
//   POST api/2/session-token gives a one-time token of the session for a web client, and GET session/{token}
//   spends it: it sets the session cookie and redirects to redirect_uri;
// - the session service (session-service.login.example): v2/frontend/jwt, a fresh id-JWT for the token's user;
// - the access service (access.service.example, access.oblera.digital): a subscription check. Nobody subscribes:
//   v1/access answers not entitled and v1/user-states no active subscription, for every user;
// - My Page's back end (bff.mypage.example): api/token/exchange/pulse trades a Pulse JWE for a one-time code.
package com.oblera.stubs.login

import com.oblera.stubs.StubServer
import java.io.File
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class LoginStub(dataDir: File) : StubServer.Handler {

    private val users: List<JsonObject> =
        Json.parseToJsonElement(File(dataDir, "login/users.json").readText()).jsonArray.map { it.jsonObject }

    /** The signed-in user of each access token. */
    private val sessions = ConcurrentHashMap<String, JsonObject>()

    /** The user of each one-time session token not yet spent. */
    private val sessionTokens = ConcurrentHashMap<String, JsonObject>()

    override fun handle(request: StubServer.Request): StubServer.Response? = when (request.host) {
        in LOGIN_HOSTS -> login(request)
        SESSION_HOST -> if (request.path == "/v2/frontend/jwt") user(request)?.let { json { put("idJwt", idJwt(it)) } } ?: unauthorized() else null
        in ACCESS_HOSTS -> access(request)
        MY_PAGE_HOST -> if (request.path == "/api/token/exchange/pulse" && request.method == "POST") {
            if (request.header("Authorization")?.removePrefix("Bearer ").isNullOrBlank()) unauthorized()
            else json { putJsonObject("data") { put("message", "ok"); put("code", UUID.randomUUID().toString()) } }
        } else null
        else -> null
    }

    private fun login(request: StubServer.Request): StubServer.Response? = when {
        request.path == "/oauth/token" && request.method == "POST" -> {
            val form = form(request)
            val user = users.firstOrNull { it.text("username") == form["username"] && it.text("password") == form["password"] }
            if (user == null) {
                StubServer.Response(401, """{"error":"invalid_grant"}""")
            } else {
                val token = UUID.randomUUID().toString()
                sessions[token] = user
                json { put("access_token", token); put("uuid", user.text("uuid")); put("user_id", user.text("userId")) }
            }
        }
        request.path == "/api/2/me" -> user(request)?.let { user ->
            json {
                put("uuid", user.text("uuid")); put("userId", user.text("userId"))
                put("email", user.text("email")); put("displayName", user.text("displayName"))
                putJsonObject("name") { put("formatted", user.text("displayName")) }
            }
        } ?: unauthorized()
        request.path == "/api/2/session-token" && request.method == "POST" -> user(request)?.let { user ->
            val token = UUID.randomUUID().toString()
            sessionTokens[token] = user
            json { put("token", token) }
        } ?: unauthorized()
        request.path.startsWith("/session/") -> {
            val user = sessionTokens.remove(request.path.removePrefix("/session/"))
            val redirect = request.param("redirect_uri")
            if (user == null || redirect == null) StubServer.Response(400, """{"error":"invalid session token"}""")
            else StubServer.Response(
                302, "", headers = mapOf("Location" to redirect, "Set-Cookie" to "SP_ID=${user.text("uuid")}; Path=/"),
            )
        }
        else -> null
    }

    private fun access(request: StubServer.Request): StubServer.Response? = when (request.path) {
        "/v1/access" -> user(request)?.let { json { put("entitled", false); put("allowedFeatures", kotlinx.serialization.json.JsonArray(emptyList())) } }
            ?: unauthorized()
        "/v1/user-states" -> user(request)?.let {
            json {
                putJsonObject("states") {
                    request.param("merchantIds").orEmpty().split(',').filter { it.isNotEmpty() }.forEach { merchant ->
                        putJsonObject(merchant) { put("activeCustomer", false); put("activeSubscriber", false) }
                    }
                }
            }
        } ?: unauthorized()
        else -> null
    }

    private fun user(request: StubServer.Request): JsonObject? =
        request.header("Authorization")?.removePrefix("Bearer ")?.let { sessions[it] }

    /** An unsigned id-JWT for [user], issued now and valid for a day. */
    private fun idJwt(user: JsonObject): String {
        val now = System.currentTimeMillis() / 1000
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
        val claims = encoder.encodeToString("""{"sub":"${user.text("uuid")}","iat":$now,"exp":${now + 86400}}""".toByteArray())
        return "$header.$claims.sig"
    }

    private fun form(request: StubServer.Request): Map<String, String> =
        request.body.decodeToString().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    private fun json(build: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        StubServer.Response(200, buildJsonObject(build).toString())

    private fun unauthorized() = StubServer.Response(401, """{"error":"unauthorized"}""")

    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    private companion object {
        val LOGIN_HOSTS = setOf("login.oblera.example", "login.oblera.example.no")
        const val SESSION_HOST = "session-service.login.example"
        val ACCESS_HOSTS = setOf("access.service.example", "access.oblera.digital")
        const val MY_PAGE_HOST = "bff.mypage.example"
    }
}
