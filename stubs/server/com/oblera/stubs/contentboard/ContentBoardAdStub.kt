// Stand-in for the content board ad service (ads.example, core/network/ads/ContentBoardAdApi), which is not rebuilt:
// it answers each publication's ad position with an ad that has no title, which the feed's ContentBoardAdTransformer
// takes as no ad, and keeps the requests.
package com.oblera.stubs.contentboard

import com.oblera.stubs.StubServer
import java.util.concurrent.CopyOnWriteArrayList

class ContentBoardAdStub : StubServer.Handler {

    /** The ad requests, oldest first. */
    val requests: MutableList<StubServer.Request> = CopyOnWriteArrayList()

    override fun handle(request: StubServer.Request): StubServer.Response? {
        if (request.host != HOST || request.method != "GET" || !request.path.endsWith("/json")) return null
        requests += request
        val publication = request.path.removePrefix("/").removeSuffix("/json")
        return StubServer.Response(200, """{"name":"$publication","publication":"$publication","version":"1"}""")
    }

    companion object {
        const val HOST = "ads.example"
    }
}
