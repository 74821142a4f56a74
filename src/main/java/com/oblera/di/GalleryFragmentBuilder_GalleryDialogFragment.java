/*
 * Lets GalleryDialogFragment be injected through dagger.android. The nested subcomponent injects
 * one fragment, and its factory is entered in the AndroidInjector factory map under the fragment's
 * class, which is where the injector looks it up.
 */
package com.oblera.di;

import com.oblera.gallery.GalleryDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from GalleryFragmentBuilder.galleryDialogFragment(): one
 * subcomponent per GalleryDialogFragment it injects.
 */
@dagger.Module(subcomponents = GalleryFragmentBuilder_GalleryDialogFragment.GalleryDialogFragmentSubcomponent.class)
public abstract class GalleryFragmentBuilder_GalleryDialogFragment {
    /**
     * Private constructor: the class is only read as a module declaration and is never
     * instantiated.
     */
    private GalleryFragmentBuilder_GalleryDialogFragment() {
    }

    /**
     * A second map entry under the same class key would fail the graph as a duplicate.
     */
    @Binds
    @IntoMap
    @ClassKey(GalleryDialogFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            GalleryDialogFragmentSubcomponent.Factory factory
    );

    @Subcomponent
    public interface GalleryDialogFragmentSubcomponent extends AndroidInjector<GalleryDialogFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GalleryDialogFragment> {
        }
    }
}
