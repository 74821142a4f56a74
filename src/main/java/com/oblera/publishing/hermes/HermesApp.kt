package com.oblera.publishing.hermes

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkerFactory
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
 * receivers. It is the application's coroutine scope, and gives WorkManager its configuration (the
 * app's worker factory) when a part first asks for it.
 */
abstract class HermesApp : Application(), HasAndroidInjector, Configuration.Provider, CoroutineScope by MainScope() {

    abstract val appComponent: AppComponent

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var launchInitializer: LaunchInitializer

    @Inject
    lateinit var elementInitializers: Set<@JvmSuppressWildcards ElementInitializer>

    @Inject
    lateinit var workerFactory: WorkerFactory

    /** The app runs in its package's process, the one WorkManager runs work in. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).setDefaultProcessName(packageName).build()

    override fun onCreate() {
        super.onCreate()
        // Firebase (remote config) starts here, whether or not its init provider has run.
        FirebaseApp.initializeApp(this)
        appComponent.inject(this)
        launch { launchInitializer.initialize(elementInitializers).collect() }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
