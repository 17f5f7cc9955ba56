package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;
import java.util.List;

public class TurkcellDecreasingTopUpListMobileOutput extends BaseGsonOutput {

	public List<TurkcellDecreasingTopUp> topUpList;

	public String startingDate;

	public List<TurkcellDecreasingTopUp> getTopUpList() {
		return topUpList;
	}

	public String getStartingDate() {
		return startingDate;
	}

	/** One decreasing top-up order (a row of the list): loaded when the line's balance falls below minThreshold. */
	public static class TurkcellDecreasingTopUp extends BaseGsonOutput {
		public String itemValue;
		public String contract;
		public String contractDate;
		public String packetExplanation;
		public BigDecimal packetPayment;
		public BigDecimal minThreshold;
		public String status;

		public String getItemValue() {
			return itemValue;
		}

		public String getContract() {
			return contract;
		}

		public String getContractDate() {
			return contractDate;
		}

		public String getPacketExplanation() {
			return packetExplanation;
		}

		public BigDecimal getPacketPayment() {
			return packetPayment;
		}

		public BigDecimal getMinThreshold() {
			return minThreshold;
		}

		public String getStatus() {
			return status;
		}
	}

}
