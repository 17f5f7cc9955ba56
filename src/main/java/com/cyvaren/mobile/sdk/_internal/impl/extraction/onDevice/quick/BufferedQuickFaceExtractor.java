/*
 * Runs face-image extraction on camera preview events in the background, using an extractor
 * configured once from the context and settings. Each extract call adds its event to a shared
 * buffer and schedules a task that takes its input from that buffer, so the task processes
 * whatever take returns.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.quick;

import android.content.Context;

import bolts.Task;

import com.cyvaren.mobile.sdk._internal.impl.event.PreviewImageReadyBusEvent;
import com.cyvaren.mobile.sdk.extract.id.QuickExtractorSettings;

import java.util.concurrent.Callable;

public class BufferedQuickFaceExtractor {

    private final QuickImageExtractor faceExtractor;
    private final EventBuffer eventBuffer = new EventBuffer();

    public BufferedQuickFaceExtractor(Context context, QuickExtractorSettings extractorSettings) {
        faceExtractor = new QuickImageExtractor(context, extractorSettings);
    }

    public Task<ExtractionResult> extract(PreviewImageReadyBusEvent event) {
        eventBuffer.add(event);
        return Task.callInBackground(createConsumer());
    }

    private Callable<ExtractionResult> createConsumer() {
        return new Callable<ExtractionResult>() {
            @Override
            public ExtractionResult call() throws Exception {
                return runExtraction();
            }

            ExtractionResult runExtraction() {
                // The event comes from the shared buffer rather than from the enclosing extract
                // call.
                return faceExtractor.extract(eventBuffer.take());
            }
        };
    }

    /**
     * Releases the underlying extractor; nothing here stops tasks that are still queued from using
     * it.
     */
    public void destroy() {
        faceExtractor.destroy();
    }
}
