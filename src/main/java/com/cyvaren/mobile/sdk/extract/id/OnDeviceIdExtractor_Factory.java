/*
 * Builds OnDeviceIdExtractor instances for a Provider-based injection graph. get() constructs the
 * object from a Context and an IProjectProvider, then sets its extractor through the members
 * injector before returning it. The static create and newOnDeviceIdExtractor methods let callers
 * build the factory, or a bare instance without the field set.
 */
package com.cyvaren.mobile.sdk.extract.id;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.extraction.id.ExtractorProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnDeviceIdExtractor_Factory implements Factory<OnDeviceIdExtractor> {

  private final Provider<Context> contextProvider;

  private final Provider<IProjectProvider> projectProvider;

  private final Provider<ExtractorProvider> extractorProvider;

  public OnDeviceIdExtractor_Factory(
      Provider<Context> contextProvider,
      Provider<IProjectProvider> projectProvider,
      Provider<ExtractorProvider> extractorProvider) {
    this.contextProvider = contextProvider;
    this.projectProvider = projectProvider;
    this.extractorProvider = extractorProvider;
  }

  @Override
  public OnDeviceIdExtractor get() {
    // Each get() call constructs a new extractor; whether the Context and project objects are
    // shared depends on the providers passed in.
    OnDeviceIdExtractor instance = newOnDeviceIdExtractor(contextProvider.get(), projectProvider.get());
    // The field is set only after the constructor returns, so the constructor cannot rely on
    // idExtractor.
    OnDeviceIdExtractor_MembersInjector.inject_extractorProvider(instance, extractorProvider.get());
    return instance;
  }

  public static OnDeviceIdExtractor_Factory create(
      Provider<Context> contextProvider,
      Provider<IProjectProvider> projectProvider,
      Provider<ExtractorProvider> extractorProvider) {
    return new OnDeviceIdExtractor_Factory(contextProvider, projectProvider, extractorProvider);
  }

  public static OnDeviceIdExtractor newOnDeviceIdExtractor(
      Context context, IProjectProvider projectFactory) {
    return new OnDeviceIdExtractor(context, projectFactory);
  }
}
