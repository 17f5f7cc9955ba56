/*
 * Builds GpuDocumentDetector instances. Each get() call pulls a Context and a
 * GPUStrategyEdgeDetection from the two providers and passes both to the constructor, which throws
 * if the context is null. create() just pairs two providers into a new factory.
 */
package com.cyvaren.kmc.ken.engines;

import android.content.Context;

import com.cyvaren.kmc.ken.engines.gpu.GPUStrategyEdgeDetection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpuDocumentDetector_Factory implements Factory<GpuDocumentDetector> {
  private final Provider<Context> contextProvider;

  private final Provider<GPUStrategyEdgeDetection> strategyProvider;

  public GpuDocumentDetector_Factory(Provider<Context> contextProvider,
      Provider<GPUStrategyEdgeDetection> strategyProvider) {
    this.contextProvider = contextProvider;
    this.strategyProvider = strategyProvider;
  }

  @Override
  public GpuDocumentDetector get() {
    return new GpuDocumentDetector(contextProvider.get(), strategyProvider.get());
  }

  public static GpuDocumentDetector_Factory create(Provider<Context> contextProvider,
      Provider<GPUStrategyEdgeDetection> strategyProvider) {
    return new GpuDocumentDetector_Factory(contextProvider, strategyProvider);
  }
}
