package com.solrotro.pfm.output.virtualassistant;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class VirtualAssistantInitializationParameters extends NavigationCommonBasePageOutput {

	public VirtualAssistantConnectionParameters connectionParameters;

	public String alternativeInitialWebPageUrl;

	public String initialWebPageUrl;

	public DynamicVocabularyContainer dynamicVocabularyContainer;

	public String firstUsageWarningMessage;

	public boolean keyboardEnabled;

}
