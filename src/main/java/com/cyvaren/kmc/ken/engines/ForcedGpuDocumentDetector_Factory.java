/*
 * Builds ForcedGpuDocumentDetector instances for the dependency graph. Each get() call pulls a
 * fresh Context and GPUStrategyEdgeDetection from the two stored providers and passes them to the
 * constructor. create() wraps a pair of providers. newForcedGpuDocumentDetector() constructs the
 * detector directly from values already in hand, with no providers involved.
 */
package com.cyvaren.kmc.ken.engines;

import android.content.Context;

import com.cyvaren.kmc.ken.engines.gpu.GPUStrategyEdgeDetection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForcedGpuDocumentDetector_Factory implements Factory<ForcedGpuDocumentDetector> {
  private final Provider<Context> contextProvider;

  private final Provider<GPUStrategyEdgeDetection> strategyProvider;

  public ForcedGpuDocumentDetector_Factory(Provider<Context> contextProvider,
      Provider<GPUStrategyEdgeDetection> strategyProvider) {
    this.contextProvider = contextProvider;
    this.strategyProvider = strategyProvider;
  }

  @Override
  public ForcedGpuDocumentDetector get() {
    // Both providers are asked again on each call, so whether the context and strategy are shared
    // depends on how those providers are bound.
    return new ForcedGpuDocumentDetector(contextProvider.get(), strategyProvider.get());
  }

  public static ForcedGpuDocumentDetector_Factory create(Provider<Context> contextProvider,
      Provider<GPUStrategyEdgeDetection> strategyProvider) {
    return new ForcedGpuDocumentDetector_Factory(contextProvider, strategyProvider);
  }

  public static ForcedGpuDocumentDetector newForcedGpuDocumentDetector(Context context,
      GPUStrategyEdgeDetection strategy) {
    return new ForcedGpuDocumentDetector(context, strategy);
  }
}
