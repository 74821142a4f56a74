/*
 * Registers the send-message dialog's injector: the Binds method places the subcomponent's factory
 * in the AndroidInjector.Factory map keyed by SendMessageDialogFragment.class, so injecting a
 * dialog looks up this factory, creates a subcomponent for that instance and fills its members.
 */
package com.oblera.publishing.hermes.live.di;

import com.oblera.publishing.hermes.live.ui.send.SendMessageDialogFragment;
import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector of the send-message dialog into the AndroidInjector map under SendMessageDialogFragment.class.
 */
@dagger.Module(subcomponents = LiveSendMessageDialogFragmentBuilder_SendMessageDialogFragment.SendMessageDialogFragmentSubcomponent.class)
public abstract class LiveSendMessageDialogFragmentBuilder_SendMessageDialogFragment {
  private LiveSendMessageDialogFragmentBuilder_SendMessageDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(SendMessageDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SendMessageDialogFragmentSubcomponent.Factory builder);

  /**
   * The Factory creates one subcomponent per dialog being injected, which then injects that
   * dialog.
   */
  @Subcomponent
  public interface SendMessageDialogFragmentSubcomponent extends AndroidInjector<SendMessageDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SendMessageDialogFragment> {}
  }
}
