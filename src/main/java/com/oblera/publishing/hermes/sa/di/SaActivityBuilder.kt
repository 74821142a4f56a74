/*
 * Declares, through Dagger's Android support, the injector for MainActivity and every module
 * installed in its subcomponent. From the single abstract method Dagger generates an ActivityScope
 * subcomponent whose factory goes into the map that AndroidInjectionModule keeps in
 * SaAppComponent, so a MainActivity injected through the dagger.android injector is served by it.
 * Fragment builder modules in the list, such as SaArticleFragmentBuilder and
 * SaOnboardingFragmentBuilder, nest their fragment subcomponents under this one, so fragments can
 * receive activity-scoped bindings. SA-specific modules sit in the same list as the shared feature
 * modules.
 */
package com.oblera.publishing.hermes.sa.di

import com.oblera.di.GalleryFragmentBuilder
import com.oblera.follow.di.FollowDialogFragmentBuilder
import com.oblera.follow.di.FollowEditDialogFragmentBuilder
import com.oblera.publishing.hermes.bookmarks.di.BookmarksFragmentsModule
import com.oblera.publishing.hermes.cogwheel.di.CogwheelFragmentsModule
import com.oblera.publishing.hermes.di.android.paywall.PaywallActivityModule
import com.oblera.publishing.hermes.di.auth.AuthenticationActivityModule
import com.oblera.publishing.hermes.feature.article.di.ArticleActivityModule
import com.oblera.publishing.hermes.feature.article.di.ArticleFragmentsModule
import com.oblera.publishing.hermes.feature.loginwall.di.LoginWallFragmentBuilder
import com.oblera.publishing.hermes.library_bottom_nav.di.BottomNavModule
import com.oblera.publishing.hermes.live.di.LiveSendMessageDialogFragmentBuilder
import com.oblera.publishing.hermes.login.prompt.di.LoginPromptFragmentsModule
import com.oblera.publishing.hermes.mega_player.di.MegaPlayerFragmentModule
import com.oblera.publishing.hermes.mega_player.di.options.MegaPlayerOptionsFragmentModule
import com.oblera.publishing.hermes.menu.di.MenuFragmentsModule
import com.oblera.publishing.hermes.mini_player.di.MiniPlayerFragmentModule
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.new_ui.di.MainActivityModule
import com.oblera.publishing.hermes.new_ui.di.android.FragmentBuilder_CommentsFragment
import com.oblera.publishing.hermes.new_ui.di.android.FragmentBuilder_TabFragment
import com.oblera.publishing.hermes.new_ui.di.android.LookUpFragmentBuilder
import com.oblera.publishing.hermes.new_ui.di.android.RouterFragmentBuilder
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragmentsModule
import com.oblera.publishing.hermes.newsfeedweb.di.NewsfeedWebFragmentsModule
import com.oblera.publishing.hermes.nonolist.di.NoNoFragmentsModule
import com.oblera.publishing.hermes.podcasts.PodcastsFragmentsModule
import com.oblera.publishing.hermes.pushhistory.di.PushHistoryFragmentsModule
import com.oblera.publishing.hermes.readhistory.di.ReadHistoryFragmentsModule
import com.oblera.publishing.hermes.sa.di.settings.SaSettingsModule
import com.oblera.publishing.hermes.search.di.SearchFragmentsModule
import com.oblera.publishing.hermes.settings.di.SettingsFragmentsModule
import com.oblera.publishing.hermes.video.di.VideoActivityModule
import com.oblera.publishing.hermes.video.di.VideoFragmentsModule
import com.oblera.publishing.hermes.web.di.WebFragmentsModule
import com.oblera.publishing.hermes.web.di.WebModule
import com.oblera.publishing.library_common_dagger.ActivityScope
import com.oblera.publishing.onboarding.di.LogInScreenControllerModule
import com.oblera.publishing.onboarding.di.OnboardingActivityModule
import com.oblera.publishing.onboarding.di.PushScreenControllerModule

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Must stay abstract, because Dagger implements the annotated method and never instantiates this
 * class; it takes effect by being listed in SaAppComponent's modules.
 */
@Module
abstract class SaActivityBuilder {
    /**
     * Every listed module joins the one MainActivity subcomponent, a child of SaAppComponent that
     * can use all of its bindings. Modules named for articles, video, onboarding, authentication
     * and the paywall activities are installed here too, so their bindings resolve against
     * MainActivity. No two modules here, the shared and SA onboarding activity modules included,
     * may bind the same key, and a scoped binding whose scope is not ActivityScope is rejected;
     * Dagger fails the build in both cases, while the order of the list carries no meaning.
     */
    @ActivityScope
    @ContributesAndroidInjector(
        modules = [
            (MainActivityModule::class),
            (FragmentBuilder_TabFragment::class),
            (FragmentBuilder_CommentsFragment::class),
            (RouterFragmentBuilder::class),
            (LookUpFragmentBuilder::class),
            (SaArticleFragmentBuilder::class),
            (ArticleFragmentsModule::class),
            (ArticleActivityModule::class),
            (NewsfeedFragmentsModule::class),
            (SaOnboardingFragmentBuilder::class),
            (PodcastsFragmentsModule::class),
            (GalleryFragmentBuilder::class),
            (LoginWallFragmentBuilder::class),
            (PushHistoryFragmentsModule::class),
            (SettingsFragmentsModule::class),
            (BookmarksFragmentsModule::class),
            (ReadHistoryFragmentsModule::class),
            (SearchFragmentsModule::class),
            (WebFragmentsModule::class),
            (WebModule::class),
            (FollowDialogFragmentBuilder::class),
            (FollowEditDialogFragmentBuilder::class),
            (SaOnboardingActivityModule::class),
            (OnboardingActivityModule::class),
            (LogInScreenControllerModule::class),
            (PushScreenControllerModule::class),
            (VideoFragmentsModule::class),
            (VideoActivityModule::class),
            (MiniPlayerFragmentModule::class),
            (MegaPlayerFragmentModule::class),
            (MegaPlayerOptionsFragmentModule::class),
            (NoNoFragmentsModule::class),
            (LoginPromptFragmentsModule::class),
            (CogwheelFragmentsModule::class),
            (AuthenticationActivityModule::class),
            (MenuFragmentsModule::class),
            (SaSettingsModule::class),
            (LiveSendMessageDialogFragmentBuilder::class),
            (BottomNavModule::class),
            (SaTypographyModule::class),
            (PaywallActivityModule::class),
            (NewsfeedWebFragmentsModule::class),
            (SaToolbarModule::class),
        ],
    )
    /**
     * Each injection of a MainActivity builds a new subcomponent, so ActivityScope objects are
     * shared within one activity instance but not across instances.
     */
    abstract fun mainActivity(): MainActivity
}
