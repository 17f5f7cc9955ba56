package com.solrotro.model;

/**
 * The kind of a row on the profile and settings pages.
 */
public enum ProfileRowType {
	SIMPLE_ROW,
	ADVICE_ROW,
	SWITCH_ROW,
	SWITCH_ROW_GRAY,
	SWITCH_ROW_WITH_ACCOUNT_SELECTION,
	CUSTOM
}
