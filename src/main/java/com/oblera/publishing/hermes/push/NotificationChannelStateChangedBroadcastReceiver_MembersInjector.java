/*
 * Fills the pushTopicsSyncWorkerCreator field of an existing
 * NotificationChannelStateChangedBroadcastReceiver: injectMembers takes one value from the stored
 * provider and writes it through the static injector.
 */
package com.oblera.publishing.hermes.push;

import com.oblera.publishing.hermes.push.sync.PushTopicsSyncWorkerCreator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NotificationChannelStateChangedBroadcastReceiver_MembersInjector implements MembersInjector<NotificationChannelStateChangedBroadcastReceiver> {
  private final Provider<PushTopicsSyncWorkerCreator> pushTopicsSyncWorkerCreatorProvider;

  public NotificationChannelStateChangedBroadcastReceiver_MembersInjector(
      Provider<PushTopicsSyncWorkerCreator> pushTopicsSyncWorkerCreatorProvider) {
    this.pushTopicsSyncWorkerCreatorProvider = pushTopicsSyncWorkerCreatorProvider;
  }

  public static MembersInjector<NotificationChannelStateChangedBroadcastReceiver> create(
      Provider<PushTopicsSyncWorkerCreator> pushTopicsSyncWorkerCreatorProvider) {
    return new NotificationChannelStateChangedBroadcastReceiver_MembersInjector(pushTopicsSyncWorkerCreatorProvider);
  }

  @Override
  public void injectMembers(NotificationChannelStateChangedBroadcastReceiver instance) {
    // The provider is asked on every injection, so injecting the same receiver twice overwrites
    // the field with whatever the provider returns the second time.
    injectPushTopicsSyncWorkerCreator(instance, pushTopicsSyncWorkerCreatorProvider.get());
  }

  public static void injectPushTopicsSyncWorkerCreator(
      NotificationChannelStateChangedBroadcastReceiver instance,
      PushTopicsSyncWorkerCreator pushTopicsSyncWorkerCreator) {
    // This class writes the field directly, so the receiver's field must stay non-private and in
    // this package.
    instance.pushTopicsSyncWorkerCreator = pushTopicsSyncWorkerCreator;
  }
}
