/*
 * Supplies the IDocumentDetector bound under FORCED_GPU_DOCUMENT. get() takes a
 * ForcedGpuDocumentDetector from its provider, sends it through the module's
 * provideForcedGpuDocumentDetector, and returns it as the generic detector interface after a null
 * check. create() pairs a module with a provider.
 */
package com.cyvaren.kmc.ken.engines;

import com.cyvaren.kmc.ken.engines.data.DocumentDetectionResult;
import com.cyvaren.kmc.ken.engines.data.DocumentDetectionSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GpuDetectionModule_GetForcedDocumentDetectorFactory implements Factory<IDocumentDetector<DocumentDetectionSettings, DocumentDetectionResult>> {
  private final GpuDetectionModule module;

  private final Provider<ForcedGpuDocumentDetector> gpuDocumentDetectorProvider;

  public GpuDetectionModule_GetForcedDocumentDetectorFactory(GpuDetectionModule module,
      Provider<ForcedGpuDocumentDetector> gpuDocumentDetectorProvider) {
    this.module = module;
    this.gpuDocumentDetectorProvider = gpuDocumentDetectorProvider;
  }

  @Override
  public IDocumentDetector<DocumentDetectionSettings, DocumentDetectionResult> get() {
    return Preconditions.checkNotNull(module.provideForcedGpuDocumentDetector(gpuDocumentDetectorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GpuDetectionModule_GetForcedDocumentDetectorFactory create(
      GpuDetectionModule module,
      Provider<ForcedGpuDocumentDetector> gpuDocumentDetectorProvider) {
    return new GpuDetectionModule_GetForcedDocumentDetectorFactory(module, gpuDocumentDetectorProvider);
  }

  /**
   * The detector arrives as Object and is cast to ForcedGpuDocumentDetector before the module
   * call. Passing any other non-null type therefore fails with ClassCastException. A null argument
   * passes the cast and reaches the module method, and the resulting null then fails checkNotNull.
   */
  public static IDocumentDetector<DocumentDetectionSettings, DocumentDetectionResult> proxyGetForcedDocumentDetector(
      GpuDetectionModule instance, Object gpuDocumentDetector) {
    return Preconditions.checkNotNull(instance.provideForcedGpuDocumentDetector((ForcedGpuDocumentDetector) gpuDocumentDetector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
