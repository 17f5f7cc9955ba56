/*
 * Builds CheckParameters objects for Dagger. It creates a bare object with the no-argument
 * constructor, then passes values from three instance sources (extraction, look-and-feel and
 * processing parameters) to the static methods of CheckParameters_MembersInjector.
 */
package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;
import com.cyvaren.mobile.sdk.capture.parameter.LookAndFeelParameters;
import com.cyvaren.mobile.sdk.capture.parameter.ProcessingParameters;

import dagger.internal.Factory;

import support.InstanceSource;

public final class CheckParameters_Factory implements Factory<CheckParameters> {
    private final InstanceSource<ExtractionParameters> extractionParameters;

    private final InstanceSource<LookAndFeelParameters> lookAndFeelParameters;

    private final InstanceSource<ProcessingParameters> processingParameters;

    public CheckParameters_Factory(InstanceSource<ExtractionParameters> extractionParameters, InstanceSource<LookAndFeelParameters> lookAndFeelParameters, InstanceSource<ProcessingParameters> processingParameters) {  
    this.extractionParameters = extractionParameters;
    this.lookAndFeelParameters = lookAndFeelParameters;
    this.processingParameters = processingParameters;
  }

  @Override
  public final CheckParameters get() {  
    CheckParameters instance = new CheckParameters();
    // The inject calls run in a fixed order: extraction, then look-and-feel, then processing. Each
    // one pulls a value from its source again on every get().
    CheckParameters_MembersInjector.injectExtractionParameters(instance, extractionParameters.get());
    CheckParameters_MembersInjector.injectLookAndFeelParameters(instance, lookAndFeelParameters.get());
    CheckParameters_MembersInjector.injectProcessingParameters(instance, processingParameters.get());
    return instance;
  }

  public static CheckParameters_Factory create(InstanceSource<ExtractionParameters> extractionParameters, InstanceSource<LookAndFeelParameters> lookAndFeelParameters, InstanceSource<ProcessingParameters> processingParameters) {  
    return new CheckParameters_Factory(extractionParameters, lookAndFeelParameters, processingParameters);
  }

  /**
   * Skips every inject call, so the returned object receives none of the three parameter groups.
   */
  public static CheckParameters newCheckParameters() {  
    return new CheckParameters();
  }
}
