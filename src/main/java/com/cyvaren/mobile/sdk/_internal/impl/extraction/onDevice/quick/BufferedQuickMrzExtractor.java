/*
 * Runs machine-readable-zone text extraction on preview events in the background. Each extract
 * call buffers its event and schedules a task that reads from that shared buffer, so a task
 * handles whatever take returns.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.quick;

import bolts.Task;

import com.cyvaren.mobile.sdk._internal.impl.event.PreviewImageReadyBusEvent;

import java.util.concurrent.Callable;

public class BufferedQuickMrzExtractor {

    private final TextExtractor mrzExtractor = new TextExtractor();
    private final EventBuffer eventBuffer = new EventBuffer();

    public void destroy() {
        mrzExtractor.destroy();
    }

    public Task<ExtractionResult> extract(PreviewImageReadyBusEvent event) {
        eventBuffer.add(event);
        // An exception inside the task faults the returned Task.
        return Task.callInBackground(createConsumer());
    }


    private Callable<ExtractionResult> createConsumer() {
        return new Callable<ExtractionResult>() {
            @Override
            public ExtractionResult call() throws Exception {
                return runExtraction();
            }

            ExtractionResult runExtraction() {
                return mrzExtractor.extract(eventBuffer.take());
            }
        };
    }
}
