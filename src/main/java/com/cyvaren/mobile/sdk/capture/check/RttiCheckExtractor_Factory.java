/*
 * Builds RttiCheckExtractor objects for Dagger by passing one image-to-byte-array converter,
 * fetched from its source, to the RttiCheckExtractor constructor. Each get() constructs a new
 * extractor.
 */
package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk._internal.IImageToByteArray;

import dagger.internal.Factory;

import support.InstanceSource;

public final class RttiCheckExtractor_Factory implements Factory<RttiCheckExtractor> {
    private final InstanceSource<IImageToByteArray> imageToByteArray;

    public RttiCheckExtractor_Factory(InstanceSource<IImageToByteArray> imageToByteArray) {  
    this.imageToByteArray = imageToByteArray;
  }

  @Override
  public final RttiCheckExtractor get() {  
    // The converter source is asked again on every call rather than once at construction.
    return new RttiCheckExtractor(imageToByteArray.get());
  }

  public static RttiCheckExtractor_Factory create(InstanceSource<IImageToByteArray> imageToByteArray) {  
    return new RttiCheckExtractor_Factory(imageToByteArray);
  }
}
