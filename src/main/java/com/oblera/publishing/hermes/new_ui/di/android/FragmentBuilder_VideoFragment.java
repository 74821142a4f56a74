/*
 * Lets dagger.android inject a VideoFragment. The module declares one subcomponent and binds that
 * subcomponent's factory into the map of injector factories, keyed by VideoFragment.class, so a
 * lookup by the fragment's class finds this factory.
 */
package com.oblera.publishing.hermes.new_ui.di.android;

import com.oblera.publishing.hermes.di.VideoScope;
import com.oblera.publishing.hermes.di.android.adapter.GenericAdapterComponent;
import com.oblera.publishing.hermes.di.android.video.VideoFragmentModule;
import com.oblera.publishing.hermes.video.VideoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_VideoFragment.VideoFragmentSubcomponent.class)
public abstract class FragmentBuilder_VideoFragment {
    /**
     * The private constructor, together with the abstract modifier, means the class is never
     * instantiated; Dagger only reads its annotations.
     */
    private FragmentBuilder_VideoFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(VideoFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            VideoFragmentSubcomponent.Factory factory
    );

    /**
     * Bindings marked VideoScope are kept once per subcomponent instance, and the factory builds a
     * fresh instance on each call.
     */
    @VideoScope
    @Subcomponent(modules = {
            VideoFragmentModule.class,
            GenericAdapterComponent.InstallationModule.class
    })
    public interface VideoFragmentSubcomponent extends AndroidInjector<VideoFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VideoFragment> {
        }
    }
}
