package com.oblera.publishing.hermes.new_ui.di

import android.content.Context
import android.content.Intent
import com.oblera.publishing.MainActivityIntentProvider
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.new_ui.logic.LogicOwner
import com.oblera.publishing.hermes.tracking.model.Referrer
import dagger.Module
import dagger.Provides

/**
 * MainActivity's bindings. The drawer, the screen logic provider, the section menu presenter and
 * the toolbar's composers and renderers join as their parts (auth, toolbar, menu) come in.
 */
@Module
class MainActivityModule {

    @Provides
    fun provideLogicOwner(mainActivity: MainActivity): LogicOwner = mainActivity

    @Provides
    fun provideMainActivityIntentProvider(): MainActivityIntentProvider = object : MainActivityIntentProvider {
        override fun getIntent(context: Context, url: String?, referrer: Referrer?, shortcut: Boolean): Intent =
            MainActivity.getIntent(context, url, referrer).putExtra(MainActivity.EXTRA_SHORTCUT, shortcut)
    }
}
