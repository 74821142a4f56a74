package com.oblera.publishing.hermes.menu.state

import com.oblera.publishing.hermes.configuration.MenuIcon
import com.oblera.publishing.hermes.menu.model.MenuSections

/** The menu's sections: loading, loaded with the icons of their entries, or failed. */
sealed interface MenuSectionsUiState {
    object Loading : MenuSectionsUiState

    data class Success(
        val sections: MenuSections,
        val menuIcons: Map<String, MenuIcon>,
    ) : MenuSectionsUiState

    data class Error(val throwable: Throwable) : MenuSectionsUiState
}
