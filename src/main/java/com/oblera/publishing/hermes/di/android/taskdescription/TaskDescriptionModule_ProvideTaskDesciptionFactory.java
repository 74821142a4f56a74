/*
 * Supplies an ActivityManager.TaskDescription, the label, icon and color the platform shows for
 * the task in its recents list. TaskDescriptionModule makes it from a Context taken from the
 * provider on each get().
 */
package com.oblera.publishing.hermes.di.android.taskdescription;

import android.app.ActivityManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TaskDescriptionModule_ProvideTaskDesciptionFactory implements Factory<ActivityManager.TaskDescription> {
  private final Provider<Context> contextProvider;

  public TaskDescriptionModule_ProvideTaskDesciptionFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager.TaskDescription get() {
    // Each call asks the provider and the module again, and nothing is kept between calls.
    return provideTaskDesciption(contextProvider.get());
  }

  public static TaskDescriptionModule_ProvideTaskDesciptionFactory create(
      Provider<Context> contextProvider) {
    return new TaskDescriptionModule_ProvideTaskDesciptionFactory(contextProvider);
  }

  public static ActivityManager.TaskDescription provideTaskDesciption(Context context) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(TaskDescriptionModule.INSTANCE.provideTaskDesciption(context));
  }
}
