package com.oblera.publishing.hermes.ui.common.qualifier

/** The app-specific resolvers' qualifier under the name part of the app imports it by. */
typealias AppSpecificResolvers = com.oblera.publishing.library_common_dagger.AppSpecificResolvers
