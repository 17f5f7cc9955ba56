/*
 * Supplies ForcedIsgDocumentDetector instances by taking an IsgDocumentEngine from the held
 * provider on each get() call and passing it to the constructor. create() wraps a provider, and
 * newForcedIsgDocumentDetector() builds a detector from an engine the caller already has.
 */
package com.cyvaren.kmc.ken.engines;

import com.cyvaren.mobile.sdk.isg.IsgDocumentEngine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForcedIsgDocumentDetector_Factory implements Factory<ForcedIsgDocumentDetector> {
  private final Provider<IsgDocumentEngine> engineProvider;

  public ForcedIsgDocumentDetector_Factory(Provider<IsgDocumentEngine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public ForcedIsgDocumentDetector get() {
    return new ForcedIsgDocumentDetector(engineProvider.get());
  }

  public static ForcedIsgDocumentDetector_Factory create(
      Provider<IsgDocumentEngine> engineProvider) {
    return new ForcedIsgDocumentDetector_Factory(engineProvider);
  }

  public static ForcedIsgDocumentDetector newForcedIsgDocumentDetector(
      IsgDocumentEngine engine) {
    return new ForcedIsgDocumentDetector(engine);
  }
}
