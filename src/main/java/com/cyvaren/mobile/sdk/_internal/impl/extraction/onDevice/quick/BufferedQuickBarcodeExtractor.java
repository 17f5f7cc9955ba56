/*
 * Runs barcode detection on camera preview events off the caller's thread. Each extract call puts
 * its event into a buffer that all calls share, then schedules a background task that reads its
 * input from that buffer. The frame a task decodes is therefore whatever take returns, not
 * necessarily the event passed in.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.quick;

import bolts.Task;

import com.cyvaren.kmc.ken.engines.data.BarCodeType;
import com.cyvaren.mobile.sdk._internal.impl.event.PreviewImageReadyBusEvent;

import java.util.Set;
import java.util.concurrent.Callable;

public class BufferedQuickBarcodeExtractor {
    private final BarcodeExtractor barcodeExtractor;
    private final EventBuffer eventBuffer = new EventBuffer();

    public BufferedQuickBarcodeExtractor(Set<BarCodeType> barcodeTypes) {
        barcodeExtractor = new BarcodeExtractor(barcodeTypes);
    }

    public void destroy() {
        barcodeExtractor.destroy();
    }

    public Task<ExtractionResult> extract(PreviewImageReadyBusEvent event) {
        eventBuffer.add(event);
        // Bolts runs the callable on its background executor, and an exception thrown there faults
        // the returned task.
        return Task.callInBackground(createConsumer());
    }

    private Callable<ExtractionResult> createConsumer() {
        return new Callable<ExtractionResult>() {
            @Override
            public ExtractionResult call() throws Exception {
                return runExtraction();
            }

            ExtractionResult runExtraction() {
                return barcodeExtractor.extract(eventBuffer.take());
            }
        };
    }

}
