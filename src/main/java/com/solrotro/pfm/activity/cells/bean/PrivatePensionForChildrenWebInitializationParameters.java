package com.solrotro.pfm.activity.cells.bean;

public class PrivatePensionForChildrenWebInitializationParameters extends CellsWebViewInitializationParameters {

	/** Adjust event tokens of the entry page, the completed application and the CMS page. */
	public String childrenBESEntryAdjust;
	public String childrenBESOkAdjust;
	public String childrenBESCMSAdjust;
}
