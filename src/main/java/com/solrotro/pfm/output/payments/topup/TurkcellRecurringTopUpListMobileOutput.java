package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;
import java.util.List;

public class TurkcellRecurringTopUpListMobileOutput extends BaseGsonOutput {

	public List<TurkcellRecurringTopUp> topUpList;

	public String invoiceStartingDate;

	public List<TurkcellRecurringTopUp> getTopUpList() {
		return topUpList;
	}

	public String getInvoiceStartingDate() {
		return invoiceStartingDate;
	}

	/** One recurring top-up order (a row of the list): a package loaded on a day of each period. */
	public static class TurkcellRecurringTopUp extends BaseGsonOutput {
		public String itemValue;
		public String contract;
		public String contractDate;
		public String packetExplanation;
		public BigDecimal packetPayment;
		public String loadFrequence;
		public String loadDay;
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

		public String getLoadFrequence() {
			return loadFrequence;
		}

		public String getLoadDay() {
			return loadDay;
		}

		public String getStatus() {
			return status;
		}
	}

}
