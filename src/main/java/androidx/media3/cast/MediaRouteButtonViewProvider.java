/*
 * Builds a Cast route button for a parent view and returns it as a future. The future resolves
 * only after CastButtonFactory has finished with the button on a background executor, so callers
 * must wait for it rather than use the view at once.
 */
package androidx.media3.cast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.ViewProvider;
import androidx.media3.common.util.BackgroundExecutor;
import androidx.media3.common.util.UnstableApi;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.common.util.concurrent.ListenableFuture;

/** A {@link ViewProvider} that supplies a Cast {@link MediaRouteButton}. */
@UnstableApi
public final class MediaRouteButtonViewProvider implements ViewProvider {

  /* Inflates a {@link MediaRouteButton} and completes with it once the
   * {@link CastButtonFactory} has set it up.
   */
  @Override
  public ListenableFuture a(ViewGroup parent) {
    Context context = parent.getContext();
    // Passing false for attachToRoot gives back the button itself, not parent, so the cast works.
    // Adding the view to a container is left to the caller.
    MediaRouteButton mediaRouteButton =
        (MediaRouteButton)
            LayoutInflater.from(context).inflate(R.layout.a, parent, false);
    return CallbackToFutureAdapter.a(
        completer -> {
          // On success the listener passes the button to completer.c, and on failure it passes the
          // exception to completer.f, so the future settles exactly once, either way.
          return CastButtonFactory.b(
                  context,
                  BackgroundExecutor.a(),
                  mediaRouteButton)
              .addOnSuccessListener(unused -> completer.c(mediaRouteButton))
              .addOnFailureListener(e -> completer.f(e));
        });
  }
}
