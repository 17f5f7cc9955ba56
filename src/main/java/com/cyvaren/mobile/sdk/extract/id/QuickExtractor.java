/*
 * Runs text, barcode and image extractors in parallel on one loaded bitmap and reports the merged
 * fields and document image to a listener on the UI thread. extract() loads the image, keeps it in
 * currentImage, and starts three background Bolts tasks. Once all of them finish, a continuation
 * merges the fields, releases the bitmap, clears the busy flag and calls the listener. The
 * processing flag allows one extraction at a time, and destroyed rejects new calls and suppresses
 * callbacks.
 */
package com.cyvaren.mobile.sdk.extract.id;

import android.content.Context;
import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk._internal.image.ManagedBitmap;
import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.quick.BarcodeExtractor;
import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.quick.BitmapRequest;
import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.quick.ExtractionInput;
import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.quick.ExtractionResult;
import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.quick.QuickImageExtractor;
import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.quick.TextExtractor;
import com.cyvaren.mobile.sdk._internal.impl.ImageLoader;
import com.cyvaren.mobile.sdk.al.TagErrorContinuation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * On-Device extractor for processing image locally and obtain extracted fields and document image.
 */
public class QuickExtractor {

  /**
   * Passed to TagErrorContinuation, which receives the outcome of the completion continuation.
   */
  private static final String TAG = QuickExtractor.class.getSimpleName();

  private final ImageLoader imageLoader;
  /**
   * True from a successful claim in extract until the completion continuation resets it; any
   * extract call in between gets the busy error.
   */
  private final AtomicBoolean processing;
  private final AtomicBoolean destroyed;
  private final TextExtractor textExtractor;
  private final BarcodeExtractor barcodeExtractor;
  private final QuickImageExtractor imageExtractor;
  /**
   * Written on the caller's thread and cleared on the UI executor.
   */
  private ManagedBitmap currentImage;

  public QuickExtractor(Context context, QuickExtractorSettings settings) {
    this.imageLoader = new ImageLoader();
    this.processing = new AtomicBoolean(false);
    this.destroyed = new AtomicBoolean(false);
    this.textExtractor = new TextExtractor();

    this.barcodeExtractor = new BarcodeExtractor(settings.getBarcodes());
    this.imageExtractor = new QuickImageExtractor(context, settings);
  }

  /**
   * Method should be called to release internally allocated resources.
   */
  public void destroy() {
    // compareAndSet makes destroy idempotent: a second call sees true and releases nothing twice.
    if (destroyed.compareAndSet(false, true)) {
      textExtractor.destroy();
      barcodeExtractor.destroy();
      imageExtractor.destroy();
    }
  }

  /**
   * Process image to extract fields and document image.
   *
   * @param image    image for extraction.
   * @param listener extraction listener.
   */
  public void extract(Image image, final QuickExtractorListener listener) {
    if (destroyed.get()) {
      throw new IllegalStateException("Destroyed");
    }

    // Atomic claim: of several concurrent callers only one wins, and the rest get the busy error.
    if (!processing.compareAndSet(false, true)) {
      throw new KmcRuntimeException(ErrorInfo.KMC_EV_PROCESS_PAGE_BUSY);
    }

    final ManagedBitmap managedImage;
    try {
      // If loading throws, the flag is reset so the extractor stays usable, and the exception is
      // rethrown unchanged.
      managedImage = imageLoader.load(image);
    } catch (RuntimeException | Error e) {
      processing.set(false);
      throw e;
    }
    // Released in the completion continuation, once all background extractors have finished.
    currentImage = managedImage;
    runExtraction(managedImage.getBitmap(), listener);
  }

  private void runExtraction(Bitmap bitmap, final QuickExtractorListener listener) {
    // One input object wraps the same bitmap and is read by all three tasks.
    final ExtractionInput input = new BitmapRequest(bitmap, 0);

    final Task<ExtractionResult> textTask = Task.callInBackground(new Callable<ExtractionResult>() {
      @Override
      public ExtractionResult call() throws Exception {
        return textExtractor.extract(input);
      }
    });

    final Task<ExtractionResult> barcodeTask = Task.callInBackground(new Callable<ExtractionResult>() {
      @Override
      public ExtractionResult call() throws Exception {
        return barcodeExtractor.extract(input);
      }
    });

    final Task<ExtractionResult> imageTask = Task.callInBackground(new Callable<ExtractionResult>() {
      @Override
      public ExtractionResult call() throws Exception {
        return imageExtractor.extract(input);
      }
    });

    List<Task<ExtractionResult>> taskList = Arrays.asList(textTask, barcodeTask, imageTask);

    // whenAll completes only after all three tasks end, including failed ones; a failed task's
    // getResult() is null, which is why the merge and image lookup tolerate null. task.getError()
    // carries the failure to the listener. The final continuation receives any exception thrown
    // inside this continuation, including one from the listener.
    Task.whenAll(taskList).continueWith(new Continuation<Void, Void>() {
      @Override
      public Void then(Task<Void> task) {
        ExtractionResult fields = textTask.getResult();
        ExtractionResult barcodes = barcodeTask.getResult();
        ExtractionResult imageResult = imageTask.getResult();

        List<DataField> mergedFields = mergeFields(fields, barcodes);
        Image image = imageResult == null ? null : imageResult.getImage();

        // The bitmap is released here, after every task has finished reading it.
        if (currentImage != null) {
          currentImage.release();
          currentImage = null;
        }


        // The flag is cleared before the callback, so a listener may start another extraction from
        // onExtractionComplete.
        processing.set(false);

        // After destroy the bitmap is still released and the flag reset, but the listener is not
        // called.
        if (!destroyed.get()) {
          listener.onExtractionComplete(mergedFields, image, task.getError());
        }

        return null;
      }
    }, Task.UI_THREAD_EXECUTOR).continueWithTask(new TagErrorContinuation(TAG), Task.BACKGROUND_EXECUTOR);
  }

  private static List<DataField> mergeFields(ExtractionResult... results) {
    // A LinkedHashSet drops duplicates by DataField equality and keeps first-seen order. For
    // example, text [A, B] and barcodes [B, C] yield [A, B, C].
    Set<DataField> mergedFields = new LinkedHashSet<>();

    for (ExtractionResult result : results) {
      if (result != null && result.getFields() != null) {
        mergedFields.addAll(result.getFields());
      }
    }
    return new ArrayList<>(mergedFields);
  }
}
