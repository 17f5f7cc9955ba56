/*
 * Supplies IGPUImageHolder. get() obtains a GPUImageHolderImpl from its provider, passes it
 * through the module's provideGpuImageHolder, and returns it as the interface once checkNotNull
 * confirms it is non-null. The static proxy method performs the same call for a module and holder
 * supplied by the caller.
 */
package com.cyvaren.kmc.ken.engines;

import com.cyvaren.kmc.ken.engines.gpu.GPUImageHolderImpl;
import com.cyvaren.kmc.ken.engines.gpu.IGPUImageHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GpuDetectionModule_GetIGPUImageHolderFactory implements Factory<IGPUImageHolder> {
  private final GpuDetectionModule module;

  private final Provider<GPUImageHolderImpl> gpuImageHolderImplProvider;

  public GpuDetectionModule_GetIGPUImageHolderFactory(GpuDetectionModule module,
      Provider<GPUImageHolderImpl> gpuImageHolderImplProvider) {
    this.module = module;
    this.gpuImageHolderImplProvider = gpuImageHolderImplProvider;
  }

  @Override
  public IGPUImageHolder get() {
    // Nothing here caches the holder, and every call fetches from the provider again. Any
    // single-instance behavior must come from the provider this factory is given.
    return Preconditions.checkNotNull(module.provideGpuImageHolder(gpuImageHolderImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GpuDetectionModule_GetIGPUImageHolderFactory create(GpuDetectionModule module,
      Provider<GPUImageHolderImpl> gpuImageHolderImplProvider) {
    return new GpuDetectionModule_GetIGPUImageHolderFactory(module, gpuImageHolderImplProvider);
  }

  public static IGPUImageHolder proxyGetIGPUImageHolder(GpuDetectionModule instance,
      GPUImageHolderImpl gpuImageHolderImpl) {
    return Preconditions.checkNotNull(instance.provideGpuImageHolder(gpuImageHolderImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
