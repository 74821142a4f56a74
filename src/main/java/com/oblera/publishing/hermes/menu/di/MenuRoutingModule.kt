package com.oblera.publishing.hermes.menu.di

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.menu.R
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The route to the menu screen, which a tab or a link opens by its URL. */
@Module
class MenuRoutingModule {
    @Provides
    @IntoSet
    fun provideMenuRouteResolver(): RouteResolver = object : RouteResolver {
        override fun getNavDirections(navigation: NavigationData): NavDirections? =
            if (navigation.url == "hermes://menu") ActionOnlyNavDirections(R.id.action_global_menu) else null
    }
}
