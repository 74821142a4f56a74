// Stand-in for the video ad servers, which are not rebuilt: the ad server's VAST requests (host secure.adnxs.com,
// hermes/advertising/video/vast/NorwegianVastUrlProvider) and the video platform's VMAP (vmap.stream.oblera.media,
// StreamVMAPUrlProvider). It keeps each request and serves no ad: an empty VAST, a VMAP without ad breaks, so the
// player's no-ad path runs.
package com.oblera.stubs.videoads

import com.oblera.stubs.StubServer
import java.util.concurrent.CopyOnWriteArrayList

class VideoAdStub : StubServer.Handler {

    /** The ad requests, oldest first. */
    val requests: MutableList<StubServer.Request> = CopyOnWriteArrayList()

    override fun handle(request: StubServer.Request): StubServer.Response? = when (request.host) {
        VAST_HOST -> answer(request, """<VAST version="4.0"/>""")
        VMAP_HOST -> answer(request, """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0"/>""")
        else -> null
    }

    private fun answer(request: StubServer.Request, xml: String): StubServer.Response {
        requests += request
        return StubServer.Response(200, xml, "application/xml; charset=utf-8")
    }

    companion object {
        const val VAST_HOST = "secure.adnxs.com"
        const val VMAP_HOST = "vmap.stream.oblera.media"
    }
}
