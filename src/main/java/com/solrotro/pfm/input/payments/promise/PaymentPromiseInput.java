package com.solrotro.pfm.input.payments.promise;

import com.solrotro.android.bean.BaseGsonInput;

public class PaymentPromiseInput extends BaseGsonInput {

	/**
	 * The request of the payment promise services (confirm, ok, update, from product, to product
	 * payment): the product's item value and the promised payment date (as the date picker writes
	 * it).
	 */
	public static class PromiseInput extends BaseGsonInput {

		public String itemValue;

		public String paymentPromiseDate;

		public String getItemValue() {
			return itemValue;
		}

		public void setItemValue(String itemValue) {
			this.itemValue = itemValue;
		}

		public String getPaymentPromiseDate() {
			return paymentPromiseDate;
		}

		public void setPaymentPromiseDate(String paymentPromiseDate) {
			this.paymentPromiseDate = paymentPromiseDate;
		}
	}
}
