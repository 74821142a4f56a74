/*
 * Produces the PulseTransformationAfter used by the graph by combining an optional custom
 * transformation with the PulseJsonCreator. get() reads both providers and forwards them to the
 * static provideHermesPulseTransformationAfter, which calls PulseModule.INSTANCE and throws on a
 * null result. The custom input is qualified separately, so this factory can consume one
 * PulseTransformationAfter binding while producing another without a key clash.
 */
package com.oblera.publishing.hermes.pulse.di;

import com.google.common.base.Optional;
import com.oblera.publishing.hermes.pulse.PulseJsonCreator;
import com.oblera.publishing.hermes.pulse.PulseTransformationAfter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Records the CustomDependency qualifier used on one of this factory's inputs, as metadata that
 * Dagger reads when it processes the graph.
 */
@QualifierMetadata("com.oblera.publishing.library_common_dagger.CustomDependency")
public final class PulseModule_ProvideHermesPulseTransformationAfterFactory implements Factory<PulseTransformationAfter> {
    /**
     * The custom transformation is qualified with CustomDependency, which gives this input a key of
     * its own apart from the produced type. When no custom transformation is bound it is
     * Optional.absent(), not null.
     */
    private final Provider<Optional<PulseTransformationAfter>> customPulseTransformationAfterProvider;

    private final Provider<PulseJsonCreator> pulseJsonCreatorProvider;

    public PulseModule_ProvideHermesPulseTransformationAfterFactory(
            Provider<Optional<PulseTransformationAfter>> customPulseTransformationAfterProvider,
            Provider<PulseJsonCreator> pulseJsonCreatorProvider) {
        this.customPulseTransformationAfterProvider = customPulseTransformationAfterProvider;
        this.pulseJsonCreatorProvider = pulseJsonCreatorProvider;
    }

    @Override
    public PulseTransformationAfter get() {
        // The Optional is passed through unchanged. Any choice between it and pulseJsonCreator
        // happens in the module method, not here. Both providers are queried again on every call.
        return provideHermesPulseTransformationAfter(customPulseTransformationAfterProvider.get(), pulseJsonCreatorProvider.get());
    }

    public static PulseModule_ProvideHermesPulseTransformationAfterFactory create(
            Provider<Optional<PulseTransformationAfter>> customPulseTransformationAfterProvider,
            Provider<PulseJsonCreator> pulseJsonCreatorProvider) {
        return new PulseModule_ProvideHermesPulseTransformationAfterFactory(customPulseTransformationAfterProvider, pulseJsonCreatorProvider);
    }

    public static PulseTransformationAfter provideHermesPulseTransformationAfter(
            Optional<PulseTransformationAfter> customPulseTransformationAfter,
            PulseJsonCreator pulseJsonCreator) {
        // Throws rather than returning null if the module yields null.
        return Preconditions.checkNotNullFromProvides(PulseModule.INSTANCE.provideHermesPulseTransformationAfter(customPulseTransformationAfter, pulseJsonCreator));
    }
}
