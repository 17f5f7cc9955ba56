package com.solrotro.android.common.pageinitializationparameters;

/**
 * Carries a title and content text, both null unless set.
 */
public class ManifestInitializationParameters extends NavigationCommonBasePageOutput
{
	public String activityTitle;
	public String contentText;
	/** The content's links can be tapped (ManifestActivity). */
	public boolean contentTextContainLink;
}
