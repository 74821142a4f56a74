/*
 * Implements ActivityViewBinder, keeping the configuration, authenticator, preferences and ad
 * transformer it is built with as public properties for use by the binding code.
 */
package com.oblera.publishing.hermes

import androidx.appcompat.app.AppCompatActivity

import com.oblera.publishing.hermes.advertising.nativeads.CreativeAdTransformer
import com.oblera.publishing.hermes.authentication.SpidAuthenticator
import com.oblera.publishing.hermes.configuration.ActivityViewBinder
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.routing.Router

class CustomActivityViewBinder(
	val config: Configuration,
	val spidAuth: SpidAuthenticator,
	val hermesPreferences: HermesPreferences,
	val creativeAdTransformer: CreativeAdTransformer,
) : ActivityViewBinder {

	/**
	 * Receives the activity, the action handler and the router, but its body does no work with
	 * them.
	 */
	override fun bind(activity: AppCompatActivity, directActionHandler: DirectActionHandler, router: Router) {
	}

	/**
	 * Returns this same instance so calls can be chained; the pair passed in is not stored.
	 */
	override fun add(info: Pair<String, String>): ActivityViewBinder {
		return this
	}
}
