/*
 * Builds the navigation directions for the global router action and carries an optional Intent as
 * the "intent" argument. Instances come only from actionGlobalRouter, because both constructors
 * are private.
 */
package com.oblera.publishing.hermes

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

class NavRouterDirections private constructor() {

  private data class ActionGlobalRouter(
    public val intent: Intent? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_router

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Intent implements Parcelable, so this branch runs, and a null intent is stored as a null
        // value.
        if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
          result.putParcelable("intent", this.intent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
          result.putSerializable("intent", this.intent as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public fun actionGlobalRouter(intent: Intent? = null): NavDirections =
        ActionGlobalRouter(intent)
  }
}
