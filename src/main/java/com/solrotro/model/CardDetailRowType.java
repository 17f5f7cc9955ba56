package com.solrotro.model;

/**
 * The kind of a row on the card detail page.
 */
public enum CardDetailRowType {
	SimpleRow,
	SwitchRow
}
