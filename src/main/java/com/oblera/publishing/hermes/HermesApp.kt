package com.oblera.publishing.hermes

import android.app.Application
import com.oblera.publishing.hermes.di.AppComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * The base application of each brand: it builds the brand's [appComponent], injects itself from it
 * and hands dagger-android's injectors to the activities, services and receivers.
 */
abstract class HermesApp : Application(), HasAndroidInjector {

    abstract val appComponent: AppComponent

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()
        appComponent.inject(this)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
