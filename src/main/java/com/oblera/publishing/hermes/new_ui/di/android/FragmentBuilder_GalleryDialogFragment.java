/*
 * Registers injection for a GalleryDialogFragment. Its subcomponent factory goes into the
 * class-keyed injector map, so the dispatching injector can build a subcomponent for each dialog
 * and inject it.
 */
package com.oblera.publishing.hermes.new_ui.di.android;

import com.oblera.publishing.hermes.feature.gallery.GalleryDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuilder_GalleryDialogFragment.GalleryDialogFragmentSubcomponent.class
)
public abstract class FragmentBuilder_GalleryDialogFragment {
  private FragmentBuilder_GalleryDialogFragment() {
  }

  @Binds
  @ClassKey(GalleryDialogFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GalleryDialogFragmentSubcomponent.Factory builder);

  /**
   * Lists no modules and no scope, so the dialog can receive only bindings visible from the parent
   * graph, plus itself.
   */
  @Subcomponent
  public interface GalleryDialogFragmentSubcomponent extends AndroidInjector<GalleryDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GalleryDialogFragment> {}
  }
}
