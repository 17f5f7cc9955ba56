/*
 * Supplies the strategy bound under COMBINED_STRATEGY. get() fetches a
 * GPUStrategyCombinedEdgeDetection from its provider, passes it through the module's
 * provideCombinedStrategy, and returns the result typed as the GPUStrategyEdgeDetection interface.
 * The static proxy method does the same with a module and a strategy supplied by the caller.
 */
package com.cyvaren.kmc.ken.engines;

import com.cyvaren.kmc.ken.engines.gpu.GPUStrategyCombinedEdgeDetection;
import com.cyvaren.kmc.ken.engines.gpu.GPUStrategyEdgeDetection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GpuDetectionModule_GetCombinedDocumentDetectionFactory implements Factory<GPUStrategyEdgeDetection> {
  /**
   * The module instance whose provideCombinedStrategy performs the actual binding.
   */
  private final GpuDetectionModule module;

  private final Provider<GPUStrategyCombinedEdgeDetection> strategyCombinedEdgeDetectionProvider;

  public GpuDetectionModule_GetCombinedDocumentDetectionFactory(GpuDetectionModule module,
      Provider<GPUStrategyCombinedEdgeDetection> strategyCombinedEdgeDetectionProvider) {
    this.module = module;
    this.strategyCombinedEdgeDetectionProvider = strategyCombinedEdgeDetectionProvider;
  }

  @Override
  public GPUStrategyEdgeDetection get() {
    // checkNotNull turns a null from the module method into an exception carrying the given
    // message, so consumers of this binding never receive null.
    return Preconditions.checkNotNull(module.provideCombinedStrategy(strategyCombinedEdgeDetectionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GpuDetectionModule_GetCombinedDocumentDetectionFactory create(
      GpuDetectionModule module,
      Provider<GPUStrategyCombinedEdgeDetection> strategyCombinedEdgeDetectionProvider) {
    return new GpuDetectionModule_GetCombinedDocumentDetectionFactory(module, strategyCombinedEdgeDetectionProvider);
  }

  public static GPUStrategyEdgeDetection proxyGetCombinedDocumentDetection(GpuDetectionModule instance,
      GPUStrategyCombinedEdgeDetection strategyCombinedEdgeDetection) {
    return Preconditions.checkNotNull(instance.provideCombinedStrategy(strategyCombinedEdgeDetection), "Cannot return null from a non-@Nullable @Provides method");
  }
}
