/*
 * Registers MainActivity's Dagger subcomponent. The map entry lets dagger.android find the
 * subcomponent factory by the activity's class. The factory's create takes the MainActivity itself
 * and binds it as an instance, which is how classes such as SaPreferenceProvider can inject
 * MainActivity. Every module listed on the subcomponent is visible only inside it, together with
 * the parent graph. Fragment builder modules in that list make those fragments' injectors children
 * of this subcomponent, so they can reach activity-scoped bindings.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.new_ui.MainActivity;
import com.oblera.publishing.library_common_dagger.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from SaActivityBuilder.mainActivity(): the MainActivity
 * subcomponent, one per activity instance, and its factory in the class-keyed injector map. Its
 * module list follows SaActivityBuilder's.
 */
@dagger.Module(subcomponents = SaActivityBuilder_MainActivity.MainActivitySubcomponent.class)
public abstract class SaActivityBuilder_MainActivity {
    /**
     * The module is never instantiated; Dagger reads only its annotations and abstract binding.
     */
    private SaActivityBuilder_MainActivity() {
    }

    /**
     * The key is the exact class, and dagger.android looks injectors up by the instance's runtime
     * class, so a subclass of MainActivity would find no entry. A second module keying
     * MainActivity into the same map would be a duplicate-key error.
     */
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

    @ActivityScope
    @Subcomponent(modules = {
            com.oblera.publishing.hermes.new_ui.di.MainActivityModule.class,
            com.oblera.publishing.hermes.new_ui.di.android.FragmentBuilder_TabFragment.class,
            com.oblera.publishing.hermes.new_ui.di.android.FragmentBuilder_CommentsFragment.class,
            com.oblera.publishing.hermes.new_ui.di.android.RouterFragmentBuilder.class,
            com.oblera.publishing.hermes.new_ui.di.android.LookUpFragmentBuilder.class,
            com.oblera.publishing.hermes.sa.di.SaArticleFragmentBuilder.class,
            com.oblera.publishing.hermes.feature.article.di.ArticleFragmentsModule.class,
            com.oblera.publishing.hermes.feature.article.di.ArticleActivityModule.class,
            com.oblera.publishing.hermes.newsfeed.NewsfeedFragmentsModule.class,
            com.oblera.publishing.hermes.sa.di.SaOnboardingFragmentBuilder.class,
            com.oblera.publishing.hermes.podcasts.PodcastsFragmentsModule.class,
            com.oblera.di.GalleryFragmentBuilder.class,
            com.oblera.publishing.hermes.feature.loginwall.di.LoginWallFragmentBuilder.class,
            com.oblera.publishing.hermes.pushhistory.di.PushHistoryFragmentsModule.class,
            com.oblera.publishing.hermes.settings.di.SettingsFragmentsModule.class,
            com.oblera.publishing.hermes.bookmarks.di.BookmarksFragmentsModule.class,
            com.oblera.publishing.hermes.readhistory.di.ReadHistoryFragmentsModule.class,
            com.oblera.publishing.hermes.search.di.SearchFragmentsModule.class,
            com.oblera.publishing.hermes.web.di.WebFragmentsModule.class,
            com.oblera.publishing.hermes.web.di.WebModule.class,
            com.oblera.follow.di.FollowDialogFragmentBuilder.class,
            com.oblera.follow.di.FollowEditDialogFragmentBuilder.class,
            com.oblera.publishing.hermes.sa.di.SaOnboardingActivityModule.class,
            com.oblera.publishing.onboarding.di.OnboardingActivityModule.class,
            com.oblera.publishing.onboarding.di.LogInScreenControllerModule.class,
            com.oblera.publishing.onboarding.di.PushScreenControllerModule.class,
            com.oblera.publishing.hermes.video.di.VideoFragmentsModule.class,
            com.oblera.publishing.hermes.video.di.VideoActivityModule.class,
            com.oblera.publishing.hermes.mini_player.di.MiniPlayerFragmentModule.class,
            com.oblera.publishing.hermes.mega_player.di.MegaPlayerFragmentModule.class,
            com.oblera.publishing.hermes.mega_player.di.options.MegaPlayerOptionsFragmentModule.class,
            com.oblera.publishing.hermes.nonolist.di.NoNoFragmentsModule.class,
            com.oblera.publishing.hermes.login.prompt.di.LoginPromptFragmentsModule.class,
            com.oblera.publishing.hermes.cogwheel.di.CogwheelFragmentsModule.class,
            com.oblera.publishing.hermes.di.auth.AuthenticationActivityModule.class,
            com.oblera.publishing.hermes.menu.di.MenuFragmentsModule.class,
            com.oblera.publishing.hermes.sa.di.settings.SaSettingsModule.class,
            com.oblera.publishing.hermes.live.di.LiveSendMessageDialogFragmentBuilder.class,
            com.oblera.publishing.hermes.library_bottom_nav.di.BottomNavModule.class,
            com.oblera.publishing.hermes.sa.di.SaTypographyModule.class,
            com.oblera.publishing.hermes.di.android.paywall.PaywallActivityModule.class,
            com.oblera.publishing.hermes.newsfeedweb.di.NewsfeedWebFragmentsModule.class,
            com.oblera.publishing.hermes.sa.di.SaToolbarModule.class,
    })
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        // Declares no method of its own; it inherits create(MainActivity), which binds the
        // activity instance into the new subcomponent.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> {}
    }
}
