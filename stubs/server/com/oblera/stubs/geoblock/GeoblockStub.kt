// Stand-in for the video platform's location check (host geo.stream.oblera.media): each ping answers 403 to a
// reader outside its region. The reader's country is the one that stubs/data/geoblock/regions.json gives, or the
// system property hermes.stub.country where it is set; the EEA is that file's list of countries.
package com.oblera.stubs.geoblock

import com.oblera.stubs.StubServer
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class GeoblockStub(dataDir: File) : StubServer.Handler {

    private val regions = Json.parseToJsonElement(File(dataDir, "geoblock/regions.json").readText()).jsonObject
    private val defaultCountry = regions["clientCountry"]!!.jsonPrimitive.content
    private val eea = regions["eea"]!!.jsonArray.map { it.jsonPrimitive.content }.toSet()

    override fun handle(request: StubServer.Request): StubServer.Response? {
        if (request.host != HOST) return null
        val country = System.getProperty(COUNTRY_PROPERTY) ?: defaultCountry
        val allowed = when (request.path) {
            "/geoblock/norway" -> country == NORWAY
            "/geoblock/eea" -> country in eea
            else -> return StubServer.Response(404, """{"error":"not found"}""")
        }
        return if (allowed) StubServer.Response(200, "{}") else StubServer.Response(403, """{"error":"geoblocked","country":"$country"}""")
    }

    companion object {
        const val HOST = "geo.stream.oblera.media"
        const val COUNTRY_PROPERTY = "hermes.stub.country"
        private const val NORWAY = "NO"
    }
}
