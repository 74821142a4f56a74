/*
 * Supplies PulseTransformationBefore by reading a PulseJsonCreator from its provider and passing
 * it to PulseModule.INSTANCE.provideHermesPulseTransformationBefore. Unlike the
 * after-transformation factory, it takes no optional custom input, so the module method receives
 * only the JSON creator.
 */
package com.oblera.publishing.hermes.pulse.di;

import com.oblera.publishing.hermes.pulse.PulseJsonCreator;
import com.oblera.publishing.hermes.pulse.PulseTransformationBefore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseModule_ProvideHermesPulseTransformationBeforeFactory implements Factory<PulseTransformationBefore> {
    private final Provider<PulseJsonCreator> pulseJsonCreatorProvider;

    public PulseModule_ProvideHermesPulseTransformationBeforeFactory(
            Provider<PulseJsonCreator> pulseJsonCreatorProvider) {
        this.pulseJsonCreatorProvider = pulseJsonCreatorProvider;
    }

    @Override
    public PulseTransformationBefore get() {
        // Each call resolves the creator anew and builds a new result through the module. Nothing
        // is held between calls.
        return provideHermesPulseTransformationBefore(pulseJsonCreatorProvider.get());
    }

    public static PulseModule_ProvideHermesPulseTransformationBeforeFactory create(
            Provider<PulseJsonCreator> pulseJsonCreatorProvider) {
        return new PulseModule_ProvideHermesPulseTransformationBeforeFactory(pulseJsonCreatorProvider);
    }

    public static PulseTransformationBefore provideHermesPulseTransformationBefore(
            PulseJsonCreator pulseJsonCreator) {
        // A null from the module fails here with an exception.
        return Preconditions.checkNotNullFromProvides(PulseModule.INSTANCE.provideHermesPulseTransformationBefore(pulseJsonCreator));
    }
}
