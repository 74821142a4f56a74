/*
 * Declares the drawer's controls: enabling, disabling, default selection, closing, the open check
 * and rendering the user details state.
 */
package com.oblera.publishing.hermes

import com.oblera.publishing.hermes.auth.UserDetails
import com.oblera.publishing.hermes.presentation.data.model.DataState

interface DrawerInterface {
	fun enable()
	fun disable()
	fun renderUserState(dataState: DataState<UserDetails>)
	fun selectDefault()
	fun closeDrawers()
	fun isOpened(): Boolean
}
