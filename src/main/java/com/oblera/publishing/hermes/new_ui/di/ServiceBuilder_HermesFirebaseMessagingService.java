/*
 * Binds, under the HermesFirebaseMessagingService class key, the factory of a subcomponent that
 * injects that service. AndroidInjection.inject in the service's onCreate looks up this map entry
 * to find the factory. The subcomponent installs no modules of its own, so it draws only on its
 * parent's bindings.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.new_ui.notifications.HermesFirebaseMessagingService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from ServiceBuilder.hermesFirebaseMessagingService(): the
 * subcomponent that injects the push messaging service.
 */
@dagger.Module(subcomponents = ServiceBuilder_HermesFirebaseMessagingService.HermesFirebaseMessagingServiceSubcomponent.class)
public abstract class ServiceBuilder_HermesFirebaseMessagingService {
    private ServiceBuilder_HermesFirebaseMessagingService() {
    }

    @Binds
    @IntoMap
    @ClassKey(HermesFirebaseMessagingService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            HermesFirebaseMessagingServiceSubcomponent.Factory factory
    );

    @Subcomponent
    public interface HermesFirebaseMessagingServiceSubcomponent extends AndroidInjector<HermesFirebaseMessagingService> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HermesFirebaseMessagingService> {
        }
    }
}
