/*
 * Forwards calls to one of two players, s or r, and switches between them in c4: s is picked when
 * s.t2() is true, otherwise r. The callback t hears of each change, playback moves across, and a4
 * installs the new player. The inner listener's a() and b() both just run c4.
 */
package androidx.media3.cast;

import androidx.media3.common.ForwardingSimpleBasePlayer;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

final class CastPlayerImpl extends ForwardingSimpleBasePlayer {

  private CastPlayer.TransferCallback t;

  private RemoteCastPlayer s;
  private Player r;
  private class SessionAvailabilityListenerImpl implements SessionAvailabilityListener {

    CastPlayerImpl a;

    @Override
    public void a() {
      a.c4();
    }

    @Override
    public void b() {
      a.c4();
    }
  }

  /** Hands playback over to the player that should now be active and tells the transfer callback. */
  private void c4() {
    Player toPlayer;
    Player oldPlayer = this.Y3();
    toPlayer = this.s.t2() ? this.s : this.r;
    if (oldPlayer == toPlayer) {
      return;
    }
    t.a(oldPlayer, toPlayer);
    // Playback transition.
    if (oldPlayer.h() != STATE_IDLE) {
      toPlayer.prepare();
    }
    oldPlayer.stop();
    this.a4(toPlayer);
  }

  @Override
  protected SimpleBasePlayer.State d3() {
    State state = super.d3();
    Player.Commands availableCommands = state.a;
    // The state is rebuilt only when command 32 is missing.
    if (!availableCommands.c(32)) {
      Commands newAvailableCommands =
          availableCommands.b().a(32).f();
      state = state.b().X(newAvailableCommands).S();
    }
    return state;
  }

  @Override
  protected ListenableFuture o3() {
    s.release();
    s.A2(null);
    // s is always released, but r only when r.X0(32) is true.
    if (this.r.X0(32)) {
      r.release();
    }
    return Futures.f();
  }
}
