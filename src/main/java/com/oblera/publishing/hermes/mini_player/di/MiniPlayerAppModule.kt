/*
 * Supplies a MiniPlayerConfig to the graph. When the host has bound one under @CustomDependency,
 * that one is used; otherwise a default-constructed config is.
 */
package com.oblera.publishing.hermes.mini_player.di

import com.oblera.publishing.hermes.mini_player.config.MiniPlayerConfig
import com.oblera.publishing.library_common_dagger.CustomDependency
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import java.util.Optional

@Module(includes = [MiniPlayerAppModule.Bindings::class])
class MiniPlayerAppModule {

    @Provides
    fun provideMiniPlayerConfig(
        @CustomDependency miniPlayerConfig: Optional<MiniPlayerConfig>
    ): MiniPlayerConfig {
        // An empty Optional means nothing was bound, so the default constructor's values apply.
        return if (miniPlayerConfig.isPresent) miniPlayerConfig.get() else MiniPlayerConfig()
    }

    @Module
    abstract class Bindings {

        /**
         * Marks the qualified binding as possibly absent, so Dagger injects an empty Optional
         * instead of failing.
         */
        @CustomDependency
        @BindsOptionalOf
        abstract fun bindMiniPlayerConfig(): MiniPlayerConfig
    }
}
