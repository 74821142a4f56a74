/*
 * Runs Retrofit against a StubServer with a SerializableOrMoshiConverterFactory to check which
 * library reads each response body. The session API's JWT response must be read by
 * kotlinx-serialization, whose Json ignores the unknown field. The PSI response must be read by
 * Moshi, mapping its snake_case json names to the model's properties. The Moshi has no
 * KotlinJsonAdapterFactory, so the PSI model can only be read through a generated adapter.
 */
package com.oblera.publishing.hermes.core.network.di

import com.oblera.publishing.hermes.core.network.psi.PsiApiClient
import com.oblera.publishing.hermes.core.network.session.SessionServiceApi
import com.oblera.stubs.StubServer
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create

class SerializableOrMoshiConverterFactoryTest {

    private lateinit var server: StubServer
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        // The server answers only the two paths the tests call and returns null for any other.
        server = StubServer().register { request ->
            when (request.path) {
                "/v2/frontend/jwt" -> StubServer.Response(200, """{"idJwt":"token","unknown":1}""")
                "/apps/app-1" -> StubServer.Response(
                    200,
                    """{"id":"app-1","version":"2","properties":{"title":"T","description":"D",
                       "non_logged_in_url":null,"logged_in_url":"https://in.example/",
                       "cta_url":"https://cta.example/","cta_text":"Go","close_text":"Close"}}""",
                )
                else -> null
            }
        }.start()
        // A Moshi without reflection: a Kotlin class it has no generated adapter for fails there.
        val factory = SerializableOrMoshiConverterFactory(
            Json { ignoreUnknownKeys = true },
            MoshiConverterFactory.create(Moshi.Builder().build()),
        )
        // Retrofit requires a base URL ending in a slash to resolve the API's relative paths.
        retrofit = Retrofit.Builder().baseUrl(server.url + "/").addConverterFactory(factory).build()
    }

    /**
     * Stops the server after each test.
     */
    @After
    fun tearDown() = server.close()

    @Test
    fun `a serializable body is read by kotlinx-serialization`() = runBlocking {
        assertEquals("token", retrofit.create<SessionServiceApi>().frontendJwt().idJwt)
    }

    @Test
    fun `a body with a generated Moshi adapter is read by Moshi with its json names`() = runBlocking {
        val model = retrofit.create<PsiApiClient>().psiRequest("app-1")
        assertEquals("https://in.example/", model.properties.loggedInUrl)
        // A json null stays null for non_logged_in_url.
        assertEquals(null, model.properties.nonLoggedInUrl)
    }
}
