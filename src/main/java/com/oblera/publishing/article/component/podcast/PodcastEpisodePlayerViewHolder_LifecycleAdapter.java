/*
 * Forwards lifecycle events to a PodcastEpisodePlayerViewHolder: it calls onDestroy on ON_DESTROY
 * and ignores every other event and the on-any pass.
 */
package com.oblera.publishing.article.component.podcast;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

@SuppressWarnings("unused")
public class PodcastEpisodePlayerViewHolder_LifecycleAdapter implements GeneratedAdapter {
  final PodcastEpisodePlayerViewHolder receiver;

  PodcastEpisodePlayerViewHolder_LifecycleAdapter(PodcastEpisodePlayerViewHolder receiver) {
    this.receiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // approveCall passes only the first request under this name and type, so onDestroy runs once
      // per event even with several adapters; with no logger it always runs.
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        receiver.onDestroy();
      }
      return;
    }
  }
}
