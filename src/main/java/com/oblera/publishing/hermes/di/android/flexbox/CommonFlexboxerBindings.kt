package com.oblera.publishing.hermes.di.android.flexbox

import com.oblera.publishing.hermes.web.WebBehaviorConfig

import dagger.BindsOptionalOf
import dagger.Module

/**
 * The bindings that the plain and the themed Flexboxer modules share.
 */
@Module
interface CommonFlexboxerBindings {

    /** A screen may bind its WebBehaviorConfig; the Flexboxer modules fall back when none is bound. */
    @BindsOptionalOf
    fun optionalWebBehaviorConfig(): WebBehaviorConfig
}
