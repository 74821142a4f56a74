/*
 * Gives the mega player dialog its injector subcomponent and the bindings that only that
 * subcomponent sees.
 */
package com.oblera.publishing.hermes.mega_player.di

import android.content.Context
import com.oblera.publishing.hermes.mega_player.MegaPlayerDialogFragment
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.playback.listener.AdditionalPlayerListener
import com.oblera.publishing.hermes.playback.listener.TrackingAdditionalPlayerListener
import com.oblera.publishing.library_common_dagger.ActivityContext
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MegaPlayerFragmentModule {
    /**
     * The two listed modules go into the dialog's subcomponent only, so their bindings are not
     * visible to the rest of the graph.
     */
    @ContributesAndroidInjector(modules = [MegaPlayerModule::class, MegaPlayerBindings::class])
    abstract fun megaPlayerDialogFragment(): MegaPlayerDialogFragment
}

/** The mega player's activity, for its date formats, and the listener of its chapter skips. */
@Module
abstract class MegaPlayerBindings {
    /**
     * A Context qualified as ActivityContext resolves to the MainActivity, which the enclosing
     * graph must bind.
     */
    @Binds
    @ActivityContext
    abstract fun bindActivityContext(activity: MainActivity): Context

    @Binds
    abstract fun bindAdditionalPlayerListener(listener: TrackingAdditionalPlayerListener): AdditionalPlayerListener
}
