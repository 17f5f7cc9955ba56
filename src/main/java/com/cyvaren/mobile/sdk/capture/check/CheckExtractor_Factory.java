/*
 * Builds CheckExtractor objects for Dagger. The constructor stores eight instance sources in two
 * parallel groups of four, one prefixed rtti and one kta: a URL string, an ICheckExtractionServer,
 * an ICheckDeserializer and an IExceptionResponseDeserializer. Each get() creates a bare
 * CheckExtractor with its no-argument constructor. It then asks every source for a value and
 * passes that value to the matching static method of CheckExtractor_MembersInjector before
 * returning the instance.
 */
package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;

import dagger.internal.Factory;

import support.InstanceSource;

public final class CheckExtractor_Factory implements Factory<CheckExtractor> {
    /**
     * Both String sources share one type, so only argument position separates the rtti URL from
     * the kta URL; swapping them compiles without any error.
     */
    private final InstanceSource<String> rttiExtractionServerUrl;

    private final InstanceSource<ICheckExtractionServer> rttiExtractionServer;

    private final InstanceSource<ICheckDeserializer> rttiCheckDeserializer;

    private final InstanceSource<IExceptionResponseDeserializer> rttiExceptionResponseDeserializer;

    private final InstanceSource<String> ktaExtractionServerUrl;

    private final InstanceSource<ICheckExtractionServer> ktaExtractionServer;

    private final InstanceSource<ICheckDeserializer> ktaCheckDeserializer;

    private final InstanceSource<IExceptionResponseDeserializer> ktaExceptionResponseDeserializer;

    /**
     * The parameters run rtti group first, then kta group, each as URL, server, deserializer and
     * exception deserializer. Because the paired types are identical, callers must keep this exact
     * order here and in create.
     */
    public CheckExtractor_Factory(InstanceSource<String> rttiExtractionServerUrl, InstanceSource<ICheckExtractionServer> rttiExtractionServer, InstanceSource<ICheckDeserializer> rttiCheckDeserializer, InstanceSource<IExceptionResponseDeserializer> rttiExceptionResponseDeserializer, InstanceSource<String> ktaExtractionServerUrl, InstanceSource<ICheckExtractionServer> ktaExtractionServer, InstanceSource<ICheckDeserializer> ktaCheckDeserializer, InstanceSource<IExceptionResponseDeserializer> ktaExceptionResponseDeserializer) {  
    this.rttiExtractionServerUrl = rttiExtractionServerUrl;
    this.rttiExtractionServer = rttiExtractionServer;
    this.rttiCheckDeserializer = rttiCheckDeserializer;
    this.rttiExceptionResponseDeserializer = rttiExceptionResponseDeserializer;
    this.ktaExtractionServerUrl = ktaExtractionServerUrl;
    this.ktaExtractionServer = ktaExtractionServer;
    this.ktaCheckDeserializer = ktaCheckDeserializer;
    this.ktaExceptionResponseDeserializer = ktaExceptionResponseDeserializer;
  }

  @Override
  public final CheckExtractor get() {  
    // The new object holds no dependencies yet, so all eight inject calls below must run before it
    // is returned.
    CheckExtractor instance = new CheckExtractor();
    // Each source's get() runs again on every get() of this factory. Whether CheckExtractors share
    // one server or deserializer therefore depends on the sources, not on this class.
    CheckExtractor_MembersInjector.injectRttiExtractionServerUrl(instance, rttiExtractionServerUrl.get());
    CheckExtractor_MembersInjector.injectRttiExtractionServer(instance, rttiExtractionServer.get());
    CheckExtractor_MembersInjector.injectRttiCheckDeserializer(instance, rttiCheckDeserializer.get());
    CheckExtractor_MembersInjector.injectRttiExceptionResponseDeserializer(instance, rttiExceptionResponseDeserializer.get());
    CheckExtractor_MembersInjector.injectKtaExtractionServerUrl(instance, ktaExtractionServerUrl.get());
    CheckExtractor_MembersInjector.injectKtaExtractionServer(instance, ktaExtractionServer.get());
    CheckExtractor_MembersInjector.injectKtaCheckDeserializer(instance, ktaCheckDeserializer.get());
    CheckExtractor_MembersInjector.injectKtaExceptionResponseDeserializer(instance, ktaExceptionResponseDeserializer.get());
    return instance;
  }

  public static CheckExtractor_Factory create(InstanceSource<String> rttiExtractionServerUrl, InstanceSource<ICheckExtractionServer> rttiExtractionServer, InstanceSource<ICheckDeserializer> rttiCheckDeserializer, InstanceSource<IExceptionResponseDeserializer> rttiExceptionResponseDeserializer, InstanceSource<String> ktaExtractionServerUrl, InstanceSource<ICheckExtractionServer> ktaExtractionServer, InstanceSource<ICheckDeserializer> ktaCheckDeserializer, InstanceSource<IExceptionResponseDeserializer> ktaExceptionResponseDeserializer) {  
    return new CheckExtractor_Factory(rttiExtractionServerUrl, rttiExtractionServer, rttiCheckDeserializer, rttiExceptionResponseDeserializer, ktaExtractionServerUrl, ktaExtractionServer, ktaCheckDeserializer, ktaExceptionResponseDeserializer);
  }

  /**
   * No inject method is called here, so none of the eight dependencies is passed to an object
   * built this way.
   */
  public static CheckExtractor newCheckExtractor() {  
    return new CheckExtractor();
  }
}
