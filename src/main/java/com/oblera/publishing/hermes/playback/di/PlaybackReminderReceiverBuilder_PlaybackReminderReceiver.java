/*
 * Connects the reminder receiver to dagger.android. The module installs the receiver's
 * subcomponent and puts that subcomponent's factory into the injector-factory map under the
 * receiver's class. An injector looks the factory up there by the class of the instance it is
 * asked to inject.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.playback.upcoming.PlaybackReminderReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from
 * PlaybackReminderReceiverBuilder.playbackReminderReceiver(): the subcomponent that injects the
 * reminder receiver.
 */
@dagger.Module(subcomponents = PlaybackReminderReceiverBuilder_PlaybackReminderReceiver.PlaybackReminderReceiverSubcomponent.class)
public abstract class PlaybackReminderReceiverBuilder_PlaybackReminderReceiver {
    /**
     * The private constructor means this module is read only for its declarations and is never
     * instantiated.
     */
    private PlaybackReminderReceiverBuilder_PlaybackReminderReceiver() {
    }

    @Binds
    @IntoMap
    @ClassKey(PlaybackReminderReceiver.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PlaybackReminderReceiverSubcomponent.Factory factory
    );

    @Subcomponent
    public interface PlaybackReminderReceiverSubcomponent extends AndroidInjector<PlaybackReminderReceiver> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PlaybackReminderReceiver> {
        }
    }
}
