/*
 * Registers the playback service's injector. Its subcomponent factory is bound into the map of
 * injector factories under PlaybackService's class, so a request to inject a service instance
 * finds this subcomponent.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.playback.service.PlaybackService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from PlaybackServiceBuilder.playbackService(): the
 * subcomponent that injects the media session service.
 */
@dagger.Module(subcomponents = PlaybackServiceBuilder_PlaybackService.PlaybackServiceSubcomponent.class)
public abstract class PlaybackServiceBuilder_PlaybackService {
    private PlaybackServiceBuilder_PlaybackService() {
    }

    @Binds
    @IntoMap
    @ClassKey(PlaybackService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PlaybackServiceSubcomponent.Factory factory
    );

    /**
     * The subcomponent brings in PlaybackServiceModule, so the notification provider and main
     * window intent bindings are available only inside this subcomponent.
     */
    @Subcomponent(modules = PlaybackServiceModule.class)
    public interface PlaybackServiceSubcomponent extends AndroidInjector<PlaybackService> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PlaybackService> {
        }
    }
}
