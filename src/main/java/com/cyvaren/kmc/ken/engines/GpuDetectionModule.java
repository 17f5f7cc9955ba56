/*
 * Binds interfaces and qualified names to concrete GPU detection classes. Each @Provides method
 * receives an already constructed implementation and returns it unchanged under the interface
 * type. The two detector bindings are told apart only by their @Named qualifier, and so are the
 * two edge-detection strategies. GpuDocumentDetector itself asks for the COMBINED_STRATEGY one.
 */
package com.cyvaren.kmc.ken.engines;

import com.cyvaren.kmc.ken.engines.data.DocumentDetectionResult;
import com.cyvaren.kmc.ken.engines.data.DocumentDetectionSettings;
import com.cyvaren.kmc.ken.engines.gpu.GPUImageHolderImpl;
import com.cyvaren.kmc.ken.engines.gpu.GPUStrategyCombinedEdgeDetection;
import com.cyvaren.kmc.ken.engines.gpu.GPUStrategyEdgeDetection;
import com.cyvaren.kmc.ken.engines.gpu.GPUStrategyForcedEdgeDetection;
import com.cyvaren.kmc.ken.engines.gpu.IGPUImageHolder;
import com.cyvaren.mobile.sdk._internal.dagger.ApplicationScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class GpuDetectionModule {

    @Provides
    @Named("GPU_DOCUMENT")
    IDocumentDetector<DocumentDetectionSettings, DocumentDetectionResult> provideGpuDocumentDetector(GpuDocumentDetector gpuDocumentDetector) {
        return gpuDocumentDetector;
    }

    @Provides
    @Named("FORCED_GPU_DOCUMENT")
    IDocumentDetector<DocumentDetectionSettings, DocumentDetectionResult> provideForcedGpuDocumentDetector(ForcedGpuDocumentDetector gpuDocumentDetector) {
        return gpuDocumentDetector;
    }

    @Provides
    @Named("COMBINED_STRATEGY")
    GPUStrategyEdgeDetection provideCombinedStrategy(GPUStrategyCombinedEdgeDetection strategyCombinedEdgeDetection) {
        return strategyCombinedEdgeDetection;
    }

    @Provides
    @Named("FORCED_STRATEGY")
    GPUStrategyEdgeDetection provideForcedStrategy(GPUStrategyForcedEdgeDetection strategyForcedEdgeDetection) {
        return strategyForcedEdgeDetection;
    }

    /**
     * Under Dagger's scoping rules, the application-component scope means one GPUImageHolderImpl
     * is kept and handed to every consumer of IGPUImageHolder within that component.
     */
    @ApplicationScope
    @Provides
    IGPUImageHolder provideGpuImageHolder(GPUImageHolderImpl holder) {
        return holder;
    }
}
