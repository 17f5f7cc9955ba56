/*
 * Sets OnDeviceIdExtractor's idExtractor field from an ExtractorProvider, either on an existing
 * instance through injectMembers or through the static helper that the factory calls right after
 * construction.
 */
package com.cyvaren.mobile.sdk.extract.id;

import com.cyvaren.mobile.sdk._internal.extraction.id.ExtractorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnDeviceIdExtractor_MembersInjector implements MembersInjector<OnDeviceIdExtractor> {

  private final Provider<ExtractorProvider> extractorProvider;

  public OnDeviceIdExtractor_MembersInjector(
      Provider<ExtractorProvider> extractorProvider) {
    this.extractorProvider = extractorProvider;
  }

  public static MembersInjector<OnDeviceIdExtractor> create(
      Provider<ExtractorProvider> extractorProvider) {
    return new OnDeviceIdExtractor_MembersInjector(extractorProvider);
  }

  @Override
  public void injectMembers(OnDeviceIdExtractor instance) {
    inject_extractorProvider(instance, extractorProvider.get());
  }

  public static void inject_extractorProvider(OnDeviceIdExtractor instance, ExtractorProvider extractorProvider) {
    // This is a direct field write, so idExtractor must be visible within this package.
    instance.idExtractor = extractorProvider;
  }
}
