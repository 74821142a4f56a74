// Stand-in for the Klart weather API (api.klart.se/v2): the places nearest a position, and a place's forecast
// for today and tomorrow, hour by hour from the current hour, in the place's time zone. Places and their
// weather over a day come from stubs/data/weather/places.json; an unknown place answers 404.
package com.oblera.stubs.weather

import com.oblera.stubs.StubServer
import java.io.File
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.cos
import kotlin.math.sqrt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class WeatherStub(dataDir: File, private val now: () -> ZonedDateTime = { ZonedDateTime.now() }) : StubServer.Handler {

    private val places: List<JsonObject> =
        Json.parseToJsonElement(File(dataDir, "weather/places.json").readText()).jsonArray.map { it.jsonObject }

    override fun handle(request: StubServer.Request): StubServer.Response? = when {
        request.host != HOST -> null
        request.path == "/v2/places" -> nearest(request)
        request.path.startsWith("/v2/forecasts/") -> forecast(request.path.substringAfterLast('/'))
        else -> null
    }

    /** The places within [RADIUS_KM] of lat/lon, nearest first. */
    private fun nearest(request: StubServer.Request): StubServer.Response {
        val lat = request.param("lat")?.toDoubleOrNull()
        val lon = request.param("lon")?.toDoubleOrNull()
        if (lat == null || lon == null) return StubServer.Response(400, """{"error":"lat and lon are required"}""")
        val items = places.map { it to distanceKm(lat, lon, it) }.filter { it.second <= RADIUS_KM }.sortedBy { it.second }
        return StubServer.Response(200, buildJsonObject {
            put("items", buildJsonArray { items.forEach { (place, _) -> add(JsonObject(place - "hourly" - "timezone")) } })
        }.toString())
    }

    private fun forecast(placeId: String): StubServer.Response {
        val place = places.firstOrNull { it["id"]?.jsonPrimitive?.content == placeId }
            ?: return StubServer.Response(404, """{"error":"no such place"}""")
        val zone = ZoneId.of(place["timezone"]!!.jsonPrimitive.content)
        val hourly = place["hourly"]!!.jsonArray.map { it.jsonArray }
        val start = now().withZoneSameInstant(zone).truncatedTo(ChronoUnit.HOURS)
        val days = listOf(start, start.plusDays(1).truncatedTo(ChronoUnit.DAYS)).map { first ->
            val hours = generateSequence(first) { it.plusHours(1) }.takeWhile { it.dayOfYear == first.dayOfYear }
            buildJsonObject {
                put("datetime", first.truncatedTo(ChronoUnit.DAYS).format(FORMAT))
                put("hours", buildJsonArray {
                    // Each hour's symbol and temperature come from the row at hour % hourly.size,
                    // so a given hour of day gets the same weather on both days: with 24 rows,
                    // 14:00 reads row 14 today and again tomorrow. A live forecast is not a
                    // repeating table like this.
                    hours.forEach { time ->
                        val (symbol, temperature) = hourly[time.hour % hourly.size]
                        add(buildJsonObject {
                            put("datetime", time.format(FORMAT))
                            put("symbol", symbol.jsonPrimitive.content)
                            put("temperature", temperature.jsonPrimitive.int)
                        })
                    }
                })
            }
        }
        return StubServer.Response(200, buildJsonObject {
            put("items", buildJsonArray {
                add(buildJsonObject {
                    put("days", buildJsonArray { days.forEach { add(it) } })
                    put("timestamp", start.format(FORMAT))
                })
            })
        }.toString())
    }

    private fun distanceKm(lat: Double, lon: Double, place: JsonObject): Double {
        val coordinates = place["coordinates"]!!.jsonObject
        val dLat = coordinates["lat"]!!.jsonPrimitive.double - lat
        val dLon = (coordinates["lon"]!!.jsonPrimitive.double - lon) * cos(Math.toRadians(lat))
        return sqrt(dLat * dLat + dLon * dLon) * KM_PER_DEGREE
    }

    companion object {
        const val HOST = "api.klart.se"
        private const val RADIUS_KM = 50.0
        private const val KM_PER_DEGREE = 111.2
        private val FORMAT = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    }
}
