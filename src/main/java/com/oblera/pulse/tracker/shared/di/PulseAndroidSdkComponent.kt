package com.oblera.pulse.tracker.shared.di

import com.oblera.pulse.tracker.shared.CoroutineScopeProvider
import com.oblera.pulse.tracker.shared.webview.WebViewHelper
import kotlin.reflect.KClass
import me.tatarka.inject.annotations.Component

/** The Android-only part of the SDK, built on the shared component. */
@Component
internal abstract class PulseAndroidSdkComponent(@Component val parent: PulseSdkComponent) {
    abstract val webViewHelper: WebViewHelper
}

// What kotlin-inject generates for PulseAndroidSdkComponent, written by hand like its checked-in sibling.
internal class InjectPulseAndroidSdkComponent(parent: PulseSdkComponent) : PulseAndroidSdkComponent(parent) {
    override val webViewHelper: WebViewHelper
        get() = WebViewHelper(parent.pulseTracker, parent.identityProvider, parent.coroutineScope(CoroutineScopeProvider()))
}

internal fun KClass<PulseAndroidSdkComponent>.create(parent: PulseSdkComponent): PulseAndroidSdkComponent =
    InjectPulseAndroidSdkComponent(parent)
