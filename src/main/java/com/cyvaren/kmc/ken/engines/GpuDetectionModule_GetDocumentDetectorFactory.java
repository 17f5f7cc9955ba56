/*
 * Supplies the IDocumentDetector bound under GPU_DOCUMENT. get() asks its provider for a
 * GpuDocumentDetector, hands it to the module's provideGpuDocumentDetector, and returns it typed
 * as the generic detector interface. create() pairs a module with a provider, and
 * proxyGetDocumentDetector applies the same module call to a detector the caller already holds.
 */
package com.cyvaren.kmc.ken.engines;

import com.cyvaren.kmc.ken.engines.data.DocumentDetectionResult;
import com.cyvaren.kmc.ken.engines.data.DocumentDetectionSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GpuDetectionModule_GetDocumentDetectorFactory implements Factory<IDocumentDetector<DocumentDetectionSettings, DocumentDetectionResult>> {
  private final GpuDetectionModule module;

  private final Provider<GpuDocumentDetector> gpuDocumentDetectorProvider;

  public GpuDetectionModule_GetDocumentDetectorFactory(GpuDetectionModule module,
      Provider<GpuDocumentDetector> gpuDocumentDetectorProvider) {
    this.module = module;
    this.gpuDocumentDetectorProvider = gpuDocumentDetectorProvider;
  }

  @Override
  public IDocumentDetector<DocumentDetectionSettings, DocumentDetectionResult> get() {
    // A detector is requested from the provider on every get(). If the module method returns null,
    // checkNotNull rejects it with the message shown instead of passing it on.
    return Preconditions.checkNotNull(module.provideGpuDocumentDetector(gpuDocumentDetectorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GpuDetectionModule_GetDocumentDetectorFactory create(GpuDetectionModule module,
      Provider<GpuDocumentDetector> gpuDocumentDetectorProvider) {
    return new GpuDetectionModule_GetDocumentDetectorFactory(module, gpuDocumentDetectorProvider);
  }

  public static IDocumentDetector<DocumentDetectionSettings, DocumentDetectionResult> proxyGetDocumentDetector(GpuDetectionModule instance,
      GpuDocumentDetector gpuDocumentDetector) {
    return Preconditions.checkNotNull(instance.provideGpuDocumentDetector(gpuDocumentDetector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
