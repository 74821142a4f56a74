/*
 * Calls CoreCommentsRepository against the stub servers through the app's own Retrofit setup from
 * NetworkModule. An interceptor sends each request to the stub and passes the host it was meant
 * for in the X-Stub-Host header. A dynamic proxy serves the API to the repository as its provider.
 * JUnit builds a new instance for each test, so each test starts its own stub servers and closes
 * them afterwards.
 */
package com.oblera.publishing.hermes.feature.comments

import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.core.comments.model.CommentsOrder
import com.oblera.publishing.hermes.core.network.comments.CoreCommentsApi
import com.oblera.publishing.hermes.core.network.di.NetworkModule
import com.oblera.publishing.hermes.feature.comments.repository.CoreCommentsRepository
import com.oblera.stubs.StubServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The article's comments through the app's repository and API client, against the comments stub. */
@RunWith(RobolectricTestRunner::class)
class CoreCommentsRepositoryTest {

    private val server = StubServer.startAll()

    private val repository = run {
        val stub = server.url.toHttpUrl()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val url = request.url.newBuilder().scheme(stub.scheme).host(stub.host).port(stub.port).build()
            chain.proceed(request.newBuilder().url(url).header("X-Stub-Host", request.url.host).build())
        }.build()
        val api = NetworkModule.provideRetrofitBuilder(
            client,
            NetworkModule.provideJson(),
            MoshiConverterFactory.create(NetworkModule.provideMoshi()),
            RxJava2CallAdapterFactory.create(),
        ).baseUrl("https://comments.api.example/").build().create(CoreCommentsApi::class.java)
        // Hands out the client above whichever form getApi takes (a suspend call may answer at once).
        @Suppress("UNCHECKED_CAST")
        val provider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAuthenticableApiProvider::class.java)) { _, _, _ -> api }
            as UserAuthenticableApiProvider<CoreCommentsApi>
        CoreCommentsRepository(provider)
    }

    @After
    fun stop() = server.close()

    private fun comments(order: CommentsOrder = CommentsOrder.Popular) =
        runBlocking { repository.getComments("sa", "sa", "a1001", order, 0, 10) }

    @Test
    fun `lists the article's comments with their votes, replies after their parent`() {
        val page = comments()
        assertEquals(listOf(1, 2, 3), page.comments.map { it.id })
        // Each pair is up-votes to down-votes for comments 1, 2 and 3.
        assertEquals(listOf(4 to 0, 1 to 2, 0 to 0), page.comments.map { it.scoreUp to it.scoreDown })
        // Comment 3 replies to comment 2 and comes after it.
        assertEquals(2, page.comments.last().parentCommentId)
    }

    @Test
    fun `a posted comment comes back first among the latest and an empty one is refused`() {
        val posted = runBlocking { repository.post("sa", "sa", "a1001", "First from the app") }
        // Each comments call is a fresh request, so the list is fetched twice.
        assertEquals(posted.id, comments(CommentsOrder.Latest).comments.first().id)
        assertEquals("First from the app", comments(CommentsOrder.Latest).comments.first().message)

        // runCatching keeps the HttpException that runBlocking rethrows, so its code can be
        // checked.
        val refused = runCatching { runBlocking { repository.post("sa", "sa", "a1001", "  ") } }.exceptionOrNull()
        assertTrue(refused is HttpException && refused.code() == 400)
        // Four: the three listed before plus the posted one; the refused comment is not stored.
        assertEquals(4, comments().comments.size)
    }

    @Test
    fun `a vote changes the count once per reader and a new vote replaces it`() {
        runBlocking { repository.upvote("sa", "sa", "a1001", 2) }
        // The second up-vote from the same reader leaves the count at 2, one above the listed 1.
        runBlocking { repository.upvote("sa", "sa", "a1001", 2) }
        assertEquals(2 to 2, comments().comments.first { it.id == 2 }.let { it.scoreUp to it.scoreDown })

        runBlocking { repository.downvote("sa", "sa", "a1001", 2) }
        // The down-vote replaces the up-vote: up falls back to 1 and down rises from 2 to 3.
        assertEquals(1 to 3, comments().comments.first { it.id == 2 }.let { it.scoreUp to it.scoreDown })

        runBlocking { repository.unvote("sa", "sa", "a1001", 2) }
        // Removing the vote leaves up at 1 and down back at 2.
        assertEquals(1 to 2, comments().comments.first { it.id == 2 }.let { it.scoreUp to it.scoreDown })
    }
}
