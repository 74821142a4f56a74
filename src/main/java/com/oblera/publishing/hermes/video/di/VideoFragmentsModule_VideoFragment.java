/*
 * Registers how VideoFragment is injected: a factory for a subcomponent that carries
 * VideoScreenModule is put into the multibound injector map under the fragment's class.
 */
package com.oblera.publishing.hermes.video.di;

import com.oblera.publishing.hermes.video.VideoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from VideoFragmentsModule.videoFragment(): the subcomponent that
 * injects the video screen.
 */
@dagger.Module(subcomponents = VideoFragmentsModule_VideoFragment.VideoFragmentSubcomponent.class)
public abstract class VideoFragmentsModule_VideoFragment {
    private VideoFragmentsModule_VideoFragment() {
    }

    /**
     * The map is keyed by class, so injection finds this factory from VideoFragment's class;
     * Dagger refuses two entries under the same key.
     */
    @Binds
    @IntoMap
    @ClassKey(VideoFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            VideoFragmentSubcomponent.Factory factory
    );

    @Subcomponent(modules = VideoScreenModule.class)
    public interface VideoFragmentSubcomponent extends AndroidInjector<VideoFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VideoFragment> {
        }
    }
}
