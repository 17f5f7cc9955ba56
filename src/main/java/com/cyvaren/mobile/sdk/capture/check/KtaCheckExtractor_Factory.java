/*
 * Builds KtaCheckExtractor objects for Dagger through constructor injection. get() pulls a
 * session-id provider factory and an image-to-byte-array converter from their sources and passes
 * both to the KtaCheckExtractor constructor, so each call returns a new extractor.
 */
package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk._internal.IImageToByteArray;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.IKtaSessionIdProviderFactory;

import dagger.internal.Factory;

import support.InstanceSource;

public final class KtaCheckExtractor_Factory implements Factory<KtaCheckExtractor> {
    private final InstanceSource<IKtaSessionIdProviderFactory> sessionIdProviderFactory;

    private final InstanceSource<IImageToByteArray> imageToByteArray;

    public KtaCheckExtractor_Factory(InstanceSource<IKtaSessionIdProviderFactory> sessionIdProviderFactory, InstanceSource<IImageToByteArray> imageToByteArray) {
    this.sessionIdProviderFactory = sessionIdProviderFactory;
    this.imageToByteArray = imageToByteArray;
  }

  @Override
  public final KtaCheckExtractor get() {  
    // The argument order matches the constructor: the session-id provider factory first, then the
    // image converter. Both sources are queried on every call.
    return new KtaCheckExtractor(sessionIdProviderFactory.get(), imageToByteArray.get());
  }

  public static KtaCheckExtractor_Factory create(InstanceSource<IKtaSessionIdProviderFactory> sessionIdProviderFactory, InstanceSource<IImageToByteArray> imageToByteArray) {  
    return new KtaCheckExtractor_Factory(sessionIdProviderFactory, imageToByteArray);
  }
}
