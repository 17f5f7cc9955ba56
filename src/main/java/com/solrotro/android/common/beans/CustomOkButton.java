package com.solrotro.android.common.beans;

import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;

import app.core.ListItemFactory;

/**
 * All fields start unset, and booleans start false, so a new button is hidden and disabled until
 * configured.
 */
public final class CustomOkButton {
	
	public enum CustomOkButtonType {
		CustomOkButtonTypeGoSubMenu,
		CustomOkButtonTypeGoActivity,
		CustomOkButtonTypeOpenPdf,
		CustomOkButtonTypeSavingInsuranceOfferlList,
		CreditKmhFullSupportAloGaranti,
		MailboxActivationOkOpenMailbox,
		MailboxActivationOkOpenProfileAndSettings,
		/** Closes the result page with RESULT_OK (the government income result's continue). */
		CustomOkButtonTypeFinishOkPage
	}
	
	public static final class ActivityAction
	{
		public int activityId;
		public BaseGsonInput input;
		public ListItemFactory navigation;
		/** The page the button opens (a cs// URL) when no navigation service is given. */
		public String url;
	}
	
	public static final class PdfAction
	{
		public String url;
		public BaseGsonInput input;
	}
	
	public CustomOkButtonType buttonType;
	public String title;
	public boolean enabled;
	public boolean visible;
	public boolean primary;
	public PdfAction pdfAction;
	public ActivityAction activityAction;
	public View.OnClickListener clickListener;
	/** The button goes to the dashboard (result pages hide it where the toolbar has a home button). */
	public boolean homeButton;
	
	public enum CustomIconOkImageTypeEnum
	{
		CustomIconOkImageTypeEnumOk,
		CustomIconOkImageTypeEnumError,
		/** an offer that cannot be made (the proactive credit application): the error picture */
		CustomIconOkImageTypeEnumErrorRed,
		/** no limit could be found (the proactive credit's results): the no-data picture */
		CustomIconOkImageTypeEnumProactiveNoData
	}
}
