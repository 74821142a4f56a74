/*
 * Provides one app-wide ActivityManager.TaskDescription made from the app name, the launcher icon
 * and a base color. On API 28 and later the icon is passed as a resource id; on earlier versions
 * the drawable is first decoded into a bitmap.
 */
package com.oblera.publishing.hermes.di.android.taskdescription

import android.app.ActivityManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.oblera.publishing.hermes.R
import com.oblera.publishing.library_common_dagger.ApplicationContext

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object TaskDescriptionModule {
    @Provides
    @Singleton
    fun provideTaskDesciption(
        @ApplicationContext context: Context,
    ) = run {
        val title = context.getString(R.string.app_name)
        @DrawableRes val icon: Int = R.drawable.ic_launcher
        val desiredColor = ContextCompat.getColor(context, R.color.base_task_description_color)
        // The constructor that takes an icon resource id exists only from Android P (API 28);
        // older versions accept only a Bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ActivityManager.TaskDescription(
                title,
                icon,
                desiredColor,
            )
        } else {
            // Because the provider is a singleton, the bitmap is decoded once and the same
            // description is reused.
            val iconBitmap = BitmapFactory.decodeResource(context.resources, icon)
            ActivityManager.TaskDescription(
                title,
                iconBitmap,
                desiredColor,
            )
        }
    }
}
