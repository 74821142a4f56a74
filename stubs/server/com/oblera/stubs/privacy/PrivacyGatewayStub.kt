// Stand-in for the privacy gateway (user-permissions.example): GET privacy/v2/{userType}/{publisher}/user/{sdrn}/permissions
// answers what the user (a registered user's or an anonymous environment's sdrn) allows the publisher, from
// stubs/data/privacy/permissions.json: the user's own entry, else the default of the user type; an unknown publisher
// answers 404.
package com.oblera.stubs.privacy

import com.oblera.stubs.StubServer
import java.io.File
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

class PrivacyGatewayStub(dataDir: File) : StubServer.Handler {

    private val data: JsonObject = Json.parseToJsonElement(File(dataDir, "privacy/permissions.json").readText()).jsonObject

    override fun handle(request: StubServer.Request): StubServer.Response? {
        if (request.host != HOST) return null
        val (userType, publisher, sdrn) = PATH.matchEntire(request.path)?.groupValues?.drop(1)
            ?.map { URLDecoder.decode(it, "UTF-8") } ?: return null
        if (request.method != "GET") return StubServer.Response(405, """{"error":"method not allowed"}""")
        val publisherData = data["publishers"]?.jsonObject?.get(publisher)?.jsonObject
            ?: return StubServer.Response(404, """{"error":"unknown publisher"}""")
        val permissions = publisherData["users"]?.jsonObject?.get(sdrn) ?: publisherData["defaults"]?.jsonObject?.get(userType)
            ?: return StubServer.Response(404, """{"error":"unknown user type"}""")
        return StubServer.Response(200, buildJsonObject { put("permissions", permissions.jsonArray) }.toString())
    }

    private companion object {
        const val HOST = "user-permissions.example"
        val PATH = Regex("/privacy/v2/([^/]+)/([^/]+)/user/([^/]+)/permissions")
    }
}
