package com.solrotro.pfm.output.investments.currencytransactions.parity;

import com.solrotro.android.bean.BaseGsonOutput;

public class ParityItemMobileOutput extends BaseGsonOutput {

	public String currencyPair;

	public String averageRate;

	public String currTime;

	public String changeRatioStr;

	public String changeDirection;

	public String sellRate;

	public String buyRate;

	public String currTimeNoSeconds;

	/**
	 * Whether the currency pair's text holds the filter text, case ignored.
	 */
	public boolean contains(String filter) {
		return currencyPair != null && filter != null
				&& currencyPair.toLowerCase().contains(filter.toLowerCase());
	}

	/** Which way a rate moved since the last one, as the services send it. */
	public enum ParityValueChangeDirection {
		SAME(0), UP(1), DOWN(2);

		private final int value;

		ParityValueChangeDirection(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

}
