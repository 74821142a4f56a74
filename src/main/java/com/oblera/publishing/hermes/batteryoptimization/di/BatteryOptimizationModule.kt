/*
 * Supplies the battery-optimization flag's storage: a private preferences file named
 * battery_optimization, opened from the application context, with the preference-backed
 * implementation bound to the storage interface.
 */
package com.oblera.publishing.hermes.batteryoptimization.di

import android.content.Context
import android.content.SharedPreferences
import com.oblera.publishing.hermes.batteryoptimization.BatteryOptimizationStorage
import com.oblera.publishing.hermes.batteryoptimization.BatteryOptimizationStorageImpl
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [BatteryOptimizationModule.Bindings::class])
object BatteryOptimizationModule {

    /**
     * Unscoped, so each request asks the context again, and the platform hands back the same file
     * for the same name.
     */
    @Provides
    fun provideBatteryOptimizationPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("battery_optimization", Context.MODE_PRIVATE)

    @Module
    abstract class Bindings {
        @Binds
        abstract fun bindBatteryOptimizationStorage(impl: BatteryOptimizationStorageImpl): BatteryOptimizationStorage
    }
}
