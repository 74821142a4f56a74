/*
 * Wraps an accepted java.net.Socket for the mock server and exposes a buffered okio source and
 * sink, TLS details, the local address and shutdown helpers. Closing the source and closing the
 * sink each count a shared latch down once, so awaitClose blocks until both directions are closed,
 * in either order. close and cancel act on the whole socket and bypass the wrappers, so they do
 * not count the latch down. sleepNanos delays in steps that notice when the socket has been
 * closed.
 */
@file:OptIn(okhttp3.internal.OkHttpInternalApi::class)

package mockwebserver3.internal

import java.io.Closeable
import java.io.InterruptedIOException
import java.net.InetAddress
import java.net.Socket
import java.util.concurrent.CountDownLatch
import javax.net.ssl.SSLSocket
import okhttp3.Handshake
import okhttp3.Handshake.Companion.handshake
import okhttp3.internal.connection.BufferedSocket
import okhttp3.internal.platform.Platform
import okio.BufferedSink
import okio.BufferedSource
import okio.ForwardingSink
import okio.ForwardingSource
import okio.asOkioSocket
import okio.buffer

class MockWebServerSocket(
  javaNetSocket: Socket,
) : Closeable, BufferedSocket {
  private val socket: Socket = javaNetSocket
  private val okioSocket: okio.Socket = socket.asOkioSocket()

  // Counts down once when the source closes and once when the sink closes.
  private val closeLatch = CountDownLatch(2)

  override val source: BufferedSource =
    object : ForwardingSource(okioSocket.source) {
      // Guards against a second close counting the latch down twice and releasing awaitClose
      // early.
      private var closed = false

      override fun close() {
        if (closed) return
        closed = true
        try {
          super.close()
        } finally {
          // Counted down in finally so that waiters are released even when the underlying close
          // throws.
          closeLatch.countDown()
        }
      }
    }.buffer()

  override val sink: BufferedSink =
    object : ForwardingSink(okioSocket.sink) {
      private var closed = false

      override fun close() {
        if (closed) return
        closed = true
        try {
          super.close()
        } finally {
          closeLatch.countDown()
        }
      }
    }.buffer()

  fun awaitClose() {
    closeLatch.await()
  }

  /**
   * Null for a plain socket or when the SSL socket has no session.
   */
  fun handshake(): Handshake? = (socket as? SSLSocket)?.session?.handshake()

  override fun cancel() {
    okioSocket.cancel()
  }

  override fun close() {
    socket.close()
  }

  fun handshakeServerNames(): List<String> =
    (socket as? SSLSocket)?.let { sslSocket ->
      Platform.get().getHandshakeServerNames(sslSocket)
    } ?: listOf()

  fun getSocket(): Socket = socket

  fun localAddress(): InetAddress = socket.localAddress

  fun localPort(): Int = socket.localPort

  /**
   * Depends only on the socket type, not on whether a handshake has completed.
   */
  fun scheme(): String = if (socket is SSLSocket) "https" else "http"

  fun shutdownInput() {
    socket.shutdownInput()
  }

  fun shutdownOutput() {
    socket.shutdownOutput()
  }

  fun sleepNanos(delayNanos: Long) {
    // Splits the delay into whole milliseconds and leftover nanoseconds, e.g. 250_500_000 ns gives
    // 250 ms and 500_000 ns.
    var delayMillis = delayNanos / 1_000_000
    val extraDelayNanos = delayNanos - delayMillis * 1_000_000
    // Sleeps in 100 ms steps and checks for a closed socket after each; for 250 ms it sleeps
    // twice, then sleeps the final 50 ms plus the nanos in one call without a check.
    while (delayMillis > 100L) {
      Thread.sleep(100L)
      if (socket.isClosed) throw InterruptedIOException("socket closed")
      delayMillis -= 100L
    }
    if (delayMillis > 0L || extraDelayNanos > 0L) {
      Thread.sleep(delayMillis, extraDelayNanos.toInt())
    }
  }
}
