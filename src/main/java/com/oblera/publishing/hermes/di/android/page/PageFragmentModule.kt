package com.oblera.publishing.hermes.di.android.page

import androidx.fragment.app.Fragment
import com.oblera.publishing.hermes.page.PageDetailsCreator
import com.oblera.publishing.hermes.page.PageDetailsViewHelper
import com.oblera.publishing.hermes.ui.common.color.AndroidColorParser
import dagger.Module
import dagger.Provides

/** What a page screen's graph needs to read a page's details and show them on its fragment. */
@Module
object PageFragmentModule {

    @Provides
    fun providePageDetailsViewHelper(fragment: Fragment) = PageDetailsViewHelper(fragment)

    @Provides
    fun providePageDetailsCreator() = PageDetailsCreator(AndroidColorParser)
}
