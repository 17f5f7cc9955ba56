package com.solrotro.pfm.activity.cells.bean;

import common.ConsentWebViewAction;

public class ConsentDetailWebInitializationParameters extends CellsWebViewInitializationParameters {

	/** Told how the consent page ended (set by the page that opens it). */
	public ConsentWebViewAction consentWebViewAction;

	public void setConsentWebViewAction(ConsentWebViewAction action) {
		this.consentWebViewAction = action;
	}
}
