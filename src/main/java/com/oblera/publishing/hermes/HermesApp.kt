package com.oblera.publishing.hermes

import android.app.Application
import com.google.firebase.FirebaseApp
import com.oblera.publishing.hermes.di.AppComponent
import com.oblera.publishing.hermes.initialization.ElementInitializer
import com.oblera.publishing.hermes.initialization.LaunchInitializer
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The base application of each brand: it builds the brand's [appComponent], injects itself from it,
 * runs the launch initializers and hands dagger-android's injectors to the activities, services and
 * receivers. It is the application's coroutine scope.
 */
abstract class HermesApp : Application(), HasAndroidInjector, CoroutineScope by MainScope() {

    abstract val appComponent: AppComponent

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var launchInitializer: LaunchInitializer

    @Inject
    lateinit var elementInitializers: Set<@JvmSuppressWildcards ElementInitializer>

    override fun onCreate() {
        super.onCreate()
        // Firebase (remote config) starts here, whether or not its init provider has run.
        FirebaseApp.initializeApp(this)
        appComponent.inject(this)
        launch { launchInitializer.initialize(elementInitializers).collect() }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
