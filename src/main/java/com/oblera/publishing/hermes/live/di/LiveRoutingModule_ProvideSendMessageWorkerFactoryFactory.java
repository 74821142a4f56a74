/*
 * Builds the ChildWorkerFactory for SendMessageWorker: get() reads the LiveApi and FileManager
 * providers and hands both to LiveRoutingModule, which wraps them in SendMessageWorker.Factory.
 * The LiveApi provider resolves through the LiveApi factory, so the worker uses the API built on
 * the live environment's URL provider.
 */
package com.oblera.publishing.hermes.live.di;

import com.oblera.publishing.hermes.live.api.LiveApi;
import com.oblera.publishing.hermes.live.ui.send.FileManager;
import com.oblera.publishing.hermes.workmanager.ChildWorkerFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the send-message worker's factory.
 */
public final class LiveRoutingModule_ProvideSendMessageWorkerFactoryFactory implements Factory<ChildWorkerFactory> {
  private final Provider<LiveApi> liveApiProvider;
  private final Provider<FileManager> fileManagerProvider;

  public LiveRoutingModule_ProvideSendMessageWorkerFactoryFactory(Provider<LiveApi> liveApiProvider, Provider<FileManager> fileManagerProvider) {
    this.liveApiProvider = liveApiProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public ChildWorkerFactory get() {
    // Both providers are read on every get(), so each call builds a new worker factory from what
    // they return at that moment.
    return provideSendMessageWorkerFactory(liveApiProvider.get(), fileManagerProvider.get());
  }

  public static LiveRoutingModule_ProvideSendMessageWorkerFactoryFactory create(Provider<LiveApi> liveApiProvider, Provider<FileManager> fileManagerProvider) {
    return new LiveRoutingModule_ProvideSendMessageWorkerFactoryFactory(liveApiProvider, fileManagerProvider);
  }

  /**
   * A null result from the module raises a NullPointerException.
   */
  public static ChildWorkerFactory provideSendMessageWorkerFactory(LiveApi liveApi, FileManager fileManager) {
    return Preconditions.checkNotNullFromProvides(LiveRoutingModule.INSTANCE.provideSendMessageWorkerFactory(liveApi, fileManager));
  }
}
