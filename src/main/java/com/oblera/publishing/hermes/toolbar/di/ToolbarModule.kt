/*
 * Dagger module that wires an activity's toolbar. It builds one ordered list of menu item
 * renderers, with any custom renderers first, then the built-in ones, ending with
 * DefaultMenuItemRenderer. It picks a MenuComposer: the custom one if bound, otherwise
 * HermesMenuComposer. It feeds that composer, the view model and a CastMenuItemComposer into an
 * activity-scoped ToolbarPipe that runs on the activity's lifecycleScope. The nested Bindings
 * class declares the optional custom renderers, so the Optional parameter resolves even when no
 * module supplies one.
 */
package com.oblera.publishing.hermes.toolbar.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.toolbar.ActivityToolbarController
import com.oblera.publishing.hermes.toolbar.CastMenuItemComposer
import com.oblera.publishing.hermes.toolbar.DefaultToolbarStyleProvider
import com.oblera.publishing.hermes.toolbar.ToolbarController
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItemRenderer
import com.oblera.publishing.hermes.toolbar.ToolbarPipe
import com.oblera.publishing.hermes.toolbar.ToolbarViewModel
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider
import com.oblera.publishing.hermes.toolbar.menu.HermesMenuComposer
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.toolbar.menu.item.LoginMenuItemsConfigProvider
import com.oblera.publishing.hermes.toolbar.menu.renderer.CastMenuItemRenderer
import com.oblera.publishing.hermes.toolbar.menu.renderer.CommentsMenuItemRenderer
import com.oblera.publishing.hermes.toolbar.menu.renderer.DefaultMenuItemRenderer
import com.oblera.publishing.hermes.toolbar.menu.renderer.FollowFeedTopicMenuItemRenderer
import com.oblera.publishing.hermes.toolbar.menu.renderer.KontoItemRenderer
import com.oblera.publishing.hermes.toolbar.menu.renderer.MenuItemRenderers
import com.oblera.publishing.hermes.toolbar.menu.renderer.ProfileMenuItemRenderer
import com.oblera.publishing.hermes.toolbar.menu.renderer.SearchQueryMenuItemRenderer
import com.oblera.publishing.hermes.toolbar.menu.renderer.ShareMenuItemRenderer
import com.oblera.publishing.hermes.toolbar.state.ToolbarBackgroundColorProvider
import com.oblera.publishing.hermes.toolbar.state.ToolbarUserMenuStateManager
import com.oblera.publishing.hermes.ui.common.configuration.PageThemesConfigurationProvider
import com.oblera.publishing.hermes.ui.common.login.DirectActionHandler
import com.oblera.publishing.library_common_dagger.ActivityContext
import com.oblera.publishing.library_common_dagger.ActivityScope
import com.oblera.publishing.library_common_dagger.CustomDependency
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

/**
 * Including Bindings here installs the optional declaration wherever this module is installed, so
 * the Optional<MenuItemRenderers> parameter below always resolves.
 */
@Module(
    includes = [ToolbarModule.Bindings::class],
)
object ToolbarModule {
    /**
     * Custom renderers go before the eight built-ins. When none are bound, getOrNull gives null
     * and orEmpty turns it into an empty list. Example: with one custom renderer bound, the list
     * holds nine entries, with that renderer at index 0 and DefaultMenuItemRenderer at index 8.
     */
    @Provides
    fun provideToolbarMenuItemRenderers(
        activity: AppCompatActivity,
        toolbarViewModel: ToolbarViewModel,
        @CustomDependency customRenderers: Optional<MenuItemRenderers>,
    ): MenuItemRenderers = MenuItemRenderers(
        list = customRenderers.getOrNull()?.list.orEmpty() +
            listOf(
                CommentsMenuItemRenderer(activity),
                CastMenuItemRenderer(activity, toolbarViewModel),
                ProfileMenuItemRenderer(activity),
                FollowFeedTopicMenuItemRenderer(),
                ShareMenuItemRenderer(activity),
                SearchQueryMenuItemRenderer(activity, toolbarViewModel),
                KontoItemRenderer(activity),
                DefaultMenuItemRenderer,
            ),
    )

    /**
     * Unscoped, so each injection site gets a new ToolbarMenuItemRenderer over the same renderer
     * list type.
     */
    @Provides
    fun provideToolbarMenuItemRenderer(
        activity: AppCompatActivity,
        renderers: MenuItemRenderers,
        toolbarViewModel: ToolbarViewModel,
    ): ToolbarMenuItemRenderer =
        ToolbarMenuItemRenderer(
            activity = activity,
            menuItemRenderers = renderers,
            toolbarViewModel = toolbarViewModel,
        )

    /**
     * Binds the ToolbarController interface to ActivityToolbarController, which reads its settings
     * from ToolbarConfigurationProvider.
     */
    @Provides
    fun provideToolbarController(
        activity: AppCompatActivity,
        toolbarConfigurationProvider: ToolbarConfigurationProvider,
    ): ToolbarController =
        ActivityToolbarController(
            activity = activity,
            toolbarConfigurationProvider = toolbarConfigurationProvider,
        )

    @Module
    abstract class Bindings {
        // The @CustomDependency-qualified Optional stays empty unless some other module binds a
        // MenuItemRenderers with the same qualifier.
        @BindsOptionalOf
        @CustomDependency
        abstract fun customRenderers(): MenuItemRenderers
    }

    @Provides
    fun provideMenuComposer(
        @CustomDependency customMenuComposer: Optional<MenuComposer>,
        hermesMenuComposer: HermesMenuComposer,
    ): MenuComposer =
        when {
            // A bound custom composer always wins. HermesMenuComposer is still built for this
            // call, because Dagger resolves plain parameters before invoking the method.
            customMenuComposer.isPresent -> customMenuComposer.get()
            else -> hermesMenuComposer
        }

    @Provides
    fun provideHermesMenuComposer(
        @ActivityContext context: Context,
        toolbarConfigurationProvider: ToolbarConfigurationProvider,
        loginMenuItemsConfigProvider: LoginMenuItemsConfigProvider,
        directActionHandler: DirectActionHandler,
        router: Router,
    ): HermesMenuComposer =
        HermesMenuComposer(
            context = context,
            toolbarConfigurationProvider = toolbarConfigurationProvider,
            loginMenuItemsConfigProvider = loginMenuItemsConfigProvider,
            directActionHandler = directActionHandler,
            router = router,
        )

    @Provides
    fun provideCastMenuItemComposer(): CastMenuItemComposer = CastMenuItemComposer()

    @Provides
    @ActivityScope
    fun provideToolbarPipe(
        activity: AppCompatActivity,
        toolbarViewModel: ToolbarViewModel,
        menuComposer: MenuComposer,
        castMenuItemComposer: CastMenuItemComposer,
    ): ToolbarPipe =
        ToolbarPipe(
            toolbarViewModel = toolbarViewModel,
            menuComposer = menuComposer,
            lifecycleCoroutineScope = activity.lifecycleScope,
            castMenuItemComposer = castMenuItemComposer,
        )

    /**
     * The toolbarConfiguration value is read once here, when the provider is created, and handed
     * over as a value rather than as the provider.
     */
    @Provides
    fun provideToolbarBackgroundColorProvider(
        toolbarConfigurationProvider: ToolbarConfigurationProvider,
        toolbarViewModel: ToolbarViewModel,
    ): ToolbarBackgroundColorProvider =
        ToolbarBackgroundColorProvider(
            toolbarConfiguration = toolbarConfigurationProvider.toolbarConfiguration,
            toolbarViewModel = toolbarViewModel,
        )

    /**
     * Activity-scoped, so every injection of DefaultToolbarStyleProvider within one activity
     * shares a single instance.
     */
    @Provides
    @ActivityScope
    fun provideToolbarColorProvider(
        toolbarConfigurationProvider: ToolbarConfigurationProvider,
        pageThemesConfigurationProvider: PageThemesConfigurationProvider,
    ): DefaultToolbarStyleProvider =
        DefaultToolbarStyleProvider(
            toolbarConfigurationProvider = toolbarConfigurationProvider,
            pageThemesConfigurationProvider = pageThemesConfigurationProvider,
        )

    /**
     * Unscoped, so each injection gets a new ToolbarUserMenuStateManager around the Authenticator.
     */
    @Provides
    fun provideUserToolbarMenuStateManager(authenticator: Authenticator): ToolbarUserMenuStateManager =
        ToolbarUserMenuStateManager(authenticator = authenticator)
}
