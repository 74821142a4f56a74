/*
 * Wires MainActivity's screen-level objects around the activity instance itself. That instance
 * serves here as the Context and the LogicOwner, and as the source of the fragment manager,
 * resources and navigation view. Brand hooks declared in Bindings may be absent, and the provide
 * methods then fall back to defaults. Those defaults are a SectionMenuTransformer that overrides
 * nothing, the HermesMenuComposer, and a null NewsfeedLogicPlugin for ScreenLogicProvider.
 * providesDrawer is the only scoped binding here, so all consumers within one activity-scoped
 * component share one Drawer. The toolbar controller, presenter, header and the rest are built
 * anew on each injection.
 */
package com.oblera.publishing.hermes.new_ui.di

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.common.base.Optional
import com.oblera.publishing.MainActivityIntentProvider
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.HermesDirectActionHandler
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.feature.privacyconsent.di.ConsentModule
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.core.section.repository.SectionRepository
import com.oblera.publishing.hermes.menu.repository.MenuRepository
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.new_ui.drawer.DefaultNavigationViewHeader
import com.oblera.publishing.hermes.new_ui.drawer.Drawer
import com.oblera.publishing.hermes.new_ui.drawer.NavigationViewHeader
import com.oblera.publishing.hermes.new_ui.logic.LogicOwner
import com.oblera.publishing.hermes.new_ui.logic.ScreenLogicProvider
import com.oblera.publishing.hermes.new_ui.toolbar.HermesMenuComposer
import com.oblera.publishing.hermes.newsfeed.NewsfeedLogicPlugin
import com.oblera.publishing.hermes.presentation.sectionmenu.SectionMenuPresenter
import com.oblera.publishing.hermes.presentation.sectionmenu.SectionMenuTransformer
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.toolbar.ActivityToolbarController
import com.oblera.publishing.hermes.toolbar.ToolbarController
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItemRenderer
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.toolbar.menu.renderer.CastMenuItemRenderer
import com.oblera.publishing.hermes.toolbar.menu.renderer.DefaultMenuItemRenderer
import com.oblera.publishing.hermes.toolbar.menu.renderer.FollowFeedTopicMenuItemRenderer
import com.oblera.publishing.hermes.toolbar.menu.renderer.MenuItemRenderers
import com.oblera.publishing.hermes.toolbar.menu.renderer.ProfileMenuItemRenderer
import com.oblera.publishing.hermes.toolbar.menu.renderer.ShareMenuItemRenderer
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.iris.IrisApi
import com.oblera.publishing.library_common_dagger.ActivityScope
import com.oblera.publishing.library_common_dagger.CustomDependency
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides

/**
 * MainActivity's bindings: the drawer with its header and section menu (the news API's menu), the
 * toolbar with its menu composers and renderers, the logic owner and the screen logic provider.
 */
@Module(includes = [MainActivityModule.Bindings::class, ConsentModule::class])
class MainActivityModule {

    @Module
    abstract class Bindings {
        /**
         * Lets provideSectionMenuPresenter ask for Optional<SectionMenuTransformer>, which is
         * absent unless another module binds one.
         */
        @BindsOptionalOf
        abstract fun sectionMenuTransformer(): SectionMenuTransformer

        /** A brand's extra behaviour on the feeds; SA binds none. */
        @BindsOptionalOf
        abstract fun newsfeedLogicPlugin(): NewsfeedLogicPlugin

        /** A brand's own toolbar menu, which replaces the Hermes one. */
        @BindsOptionalOf
        @CustomDependency
        abstract fun customMenuComposer(): MenuComposer

        /** The screens' direct actions open through this activity's navigation host. */
        @Binds
        abstract fun bindDirectActionHandler(handler: HermesDirectActionHandler): DirectActionHandler

        /**
         * HermesDirectActionHandler also serves the login package's DirectActionHandler. Whether
         * both interfaces get one shared instance depends on how HermesDirectActionHandler itself
         * is scoped.
         */
        @Binds
        abstract fun bindLoginDirectActionHandler(
            handler: HermesDirectActionHandler,
        ): com.oblera.publishing.hermes.ui.common.login.DirectActionHandler
    }

    /**
     * The activity is its own LogicOwner. providesDrawer passes this value to Drawer after
     * uiConfiguration, an order that differs from its own parameter list, so keep the
     * constructor's order when editing either.
     */
    @Provides
    fun provideLogicOwner(mainActivity: MainActivity): LogicOwner = mainActivity

    /**
     * Unscoped, so each injection gets a new anonymous provider; it holds no state and only
     * forwards to MainActivity.getIntent.
     */
    @Provides
    fun provideMainActivityIntentProvider(): MainActivityIntentProvider = object : MainActivityIntentProvider {
        // Builds MainActivity's intent for url and referrer, then always adds EXTRA_SHORTCUT. For
        // example, shortcut = true gives the extra true, and shortcut = false still writes the
        // extra, set to false.
        override fun getIntent(context: Context, url: String?, referrer: Referrer?, shortcut: Boolean): Intent =
            MainActivity.getIntent(context, url, referrer).putExtra(MainActivity.EXTRA_SHORTCUT, shortcut)
    }

    /** The activity itself: the drawer navigates through its navigation host. */
    @Provides
    fun provideContext(mainActivity: MainActivity): Context = mainActivity

    /** One drawer for the activity: the screens' logic enables and disables the one that it shows. */
    @Provides
    @ActivityScope
    fun providesDrawer(
        context: Context,
        authenticator: Authenticator,
        sectionMenuPresenter: SectionMenuPresenter,
        toolbarController: ToolbarController,
        schedulerProvider: SchedulerProvider,
        router: Router,
        configuration: Configuration,
        logicOwner: LogicOwner,
        uiConfiguration: UiConfiguration,
        navigationViewHeader: NavigationViewHeader,
    ): Drawer = Drawer(
        context, authenticator, sectionMenuPresenter, toolbarController, schedulerProvider, router,
        configuration, uiConfiguration, logicOwner, navigationViewHeader,
    )

    /** The logic of each screen as it comes on top of the navigation host. */
    @Provides
    fun provideScreenLogicProvider(
        mainActivity: MainActivity,
        drawer: Drawer,
        uiConfiguration: UiConfiguration,
        newsfeedLogicPlugin: Optional<NewsfeedLogicPlugin>,
        directActionHandler: DirectActionHandler,
        router: Router,
        frontPageSectionResolver: FrontPageSectionResolver,
    ): ScreenLogicProvider = ScreenLogicProvider(
        mainActivity.supportFragmentManager, mainActivity, drawer, uiConfiguration, newsfeedLogicPlugin.orNull(),
        directActionHandler, router, frontPageSectionResolver,
    )

    /** The header sits in a container added to the drawer's navigation view; ask after setContentView. */
    @Provides
    fun provideNavigationViewHeader(mainActivity: MainActivity): NavigationViewHeader =
        DefaultNavigationViewHeader(
            mainActivity.resources,
            FrameLayout(mainActivity).also { mainActivity.findViewById<NavigationView>(R.id.navView).addHeaderView(it) },
        )

    /**
     * Uses the brand's SectionMenuTransformer when one is bound. Otherwise it uses an anonymous
     * one that overrides nothing, so only the interface's default members apply. The presenter is
     * unscoped, but the activity-scoped Drawer keeps the one it was built with.
     */
    @Provides
    fun provideSectionMenuPresenter(
        schedulerProvider: SchedulerProvider,
        sectionRepository: SectionRepository,
        sectionMenuTransformer: Optional<SectionMenuTransformer>,
    ): SectionMenuPresenter = SectionMenuPresenter(
        schedulerProvider,
        sectionRepository,
        sectionMenuTransformer.or(object : SectionMenuTransformer {}),
    )

    /** The drawer's sections are the news API's menu. */
    @Provides
    fun provideSectionRepository(irisApi: IrisApi): SectionRepository = MenuRepository(irisApi) { null }

    /**
     * Unscoped, so each injection point, the Drawer among them, receives its own
     * ActivityToolbarController over the activity.
     */
    @Provides
    fun provideToolbarController(
        mainActivity: MainActivity,
        toolbarConfigurationProvider: ToolbarConfigurationProvider,
    ): ToolbarController = ActivityToolbarController(mainActivity, toolbarConfigurationProvider)

    /**
     * The toolbar's menu items: the Cast button, the follow button by its state, the profile by the
     * reader's, share as its screen says, the others as plain actions.
     */
    @Provides
    fun provideToolbarMenuItemRenderer(activity: MainActivity): ToolbarMenuItemRenderer =
        ToolbarMenuItemRenderer(
            MenuItemRenderers(
                listOf(
                    CastMenuItemRenderer(activity),
                    ProfileMenuItemRenderer(activity),
                    FollowFeedTopicMenuItemRenderer(),
                    ShareMenuItemRenderer(activity),
                    DefaultMenuItemRenderer,
                ),
            ),
        )

    /**
     * The Context here is the activity, from provideContext. Dagger builds this composer whenever
     * MenuComposer is requested, even when a brand's composer is present, because
     * provideMenuComposer takes it as a parameter.
     */
    @Provides
    fun provideHermesMenuComposer(context: Context, uiConfiguration: UiConfiguration, router: Router): HermesMenuComposer =
        HermesMenuComposer(context, uiConfiguration, router)

    /**
     * Guava's or returns the brand's composer when one is bound and the Hermes one otherwise. The
     * choice is all or nothing: this method never merges the two menus.
     */
    @Provides
    fun provideMenuComposer(
        @CustomDependency customMenuComposer: Optional<MenuComposer>,
        hermesMenuComposer: HermesMenuComposer,
    ): MenuComposer = customMenuComposer.or(hermesMenuComposer)
}
