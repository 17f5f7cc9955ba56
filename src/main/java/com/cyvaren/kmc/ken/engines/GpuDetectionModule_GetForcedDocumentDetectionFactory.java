/*
 * Supplies the strategy bound under FORCED_STRATEGY. get() takes a GPUStrategyForcedEdgeDetection
 * from its provider, routes it through the module's provideForcedStrategy, and returns it as
 * GPUStrategyEdgeDetection. The static proxy method runs the same module call on a module and
 * strategy given by the caller, and create() simply pairs a module with a provider.
 */
package com.cyvaren.kmc.ken.engines;

import com.cyvaren.kmc.ken.engines.gpu.GPUStrategyEdgeDetection;
import com.cyvaren.kmc.ken.engines.gpu.GPUStrategyForcedEdgeDetection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GpuDetectionModule_GetForcedDocumentDetectionFactory implements Factory<GPUStrategyEdgeDetection> {
  private final GpuDetectionModule module;

  private final Provider<GPUStrategyForcedEdgeDetection> strategyForcedEdgeDetectionProvider;

  public GpuDetectionModule_GetForcedDocumentDetectionFactory(GpuDetectionModule module,
      Provider<GPUStrategyForcedEdgeDetection> strategyForcedEdgeDetectionProvider) {
    this.module = module;
    this.strategyForcedEdgeDetectionProvider = strategyForcedEdgeDetectionProvider;
  }

  @Override
  public GPUStrategyEdgeDetection get() {
    // A null from provideForcedStrategy is not passed along: checkNotNull throws with the given
    // message, so whenever this factory returns, its result is non-null.
    return Preconditions.checkNotNull(module.provideForcedStrategy(strategyForcedEdgeDetectionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GpuDetectionModule_GetForcedDocumentDetectionFactory create(
      GpuDetectionModule module,
      Provider<GPUStrategyForcedEdgeDetection> strategyForcedEdgeDetectionProvider) {
    return new GpuDetectionModule_GetForcedDocumentDetectionFactory(module, strategyForcedEdgeDetectionProvider);
  }

  public static GPUStrategyEdgeDetection proxyGetForcedDocumentDetection(GpuDetectionModule instance,
      GPUStrategyForcedEdgeDetection strategyForcedEdgeDetection) {
    return Preconditions.checkNotNull(instance.provideForcedStrategy(strategyForcedEdgeDetection), "Cannot return null from a non-@Nullable @Provides method");
  }
}
