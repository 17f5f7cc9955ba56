package com.solrotro.pfm.enums.statementpreferences;

/**
 * The cards a statement preference covers: the main cards only, or all cards.
 */
public enum StatementCardType {
	MAIN_CARDS("MAIN_CARDS"),
	ALL_CARDS("ALL_CARDS");

	private final String type;

	StatementCardType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
