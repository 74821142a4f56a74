/*
 * Puts a factory for the notification channel state receiver's subcomponent into Dagger's
 * class-keyed injector map. dagger.android can then look up the receiver's class there and inject
 * the receiver.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.push.NotificationChannelStateChangedBroadcastReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from
 * BroadcastReceiverBuilder.notificationChannelStateChangedBroadcastReceiver(): one subcomponent per
 * receiver it injects.
 */
@dagger.Module(subcomponents = BroadcastReceiverBuilder_NotificationChannelStateChangedBroadcastReceiver.NotificationChannelStateChangedBroadcastReceiverSubcomponent.class)
public abstract class BroadcastReceiverBuilder_NotificationChannelStateChangedBroadcastReceiver {
    /**
     * Never instantiated; Dagger only reads the annotations on its members.
     */
    private BroadcastReceiverBuilder_NotificationChannelStateChangedBroadcastReceiver() {
    }

    /**
     * A second entry under the same class key would fail the graph as a duplicate map key.
     */
    @Binds
    @IntoMap
    @ClassKey(NotificationChannelStateChangedBroadcastReceiver.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            NotificationChannelStateChangedBroadcastReceiverSubcomponent.Factory factory
    );

    /**
     * inject(receiver) is inherited from AndroidInjector.
     */
    @Subcomponent
    public interface NotificationChannelStateChangedBroadcastReceiverSubcomponent extends AndroidInjector<NotificationChannelStateChangedBroadcastReceiver> {

        /**
         * Dagger implements create(receiver), which comes from AndroidInjector.Factory.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NotificationChannelStateChangedBroadcastReceiver> {
        }
    }
}
