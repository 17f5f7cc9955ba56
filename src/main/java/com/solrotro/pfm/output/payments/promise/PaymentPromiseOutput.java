package com.solrotro.pfm.output.payments.promise;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class PaymentPromiseOutput extends BaseGsonOutput {

	/**
	 * The payment promise list page (allproducts.json): the overdue products a promise can be given
	 * for, the promises to pay, and the info / no-data texts of both tabs.
	 */
	public static class PaymentPromiseListOutput extends BaseGsonOutput {

		public List<PaymentPromiseProductMobileOutput> overdueProductList;

		public List<PaymentPromiseProductMobileOutput> paymentPromiseToPayList;

		public String productsInfoMessage;

		public String productsNoDataMessage;

		public String trxTrackingInfoMessage;

		public String trxTrackingNoDataMessage;
	}

	/**
	 * One overdue product or given promise: its item value, product group, kind (credit card,
	 * loan, overdraft), overdue rows, the debt and promised amounts, the promise date and its
	 * allowed range (server date format), what may be done with it, and its detail page.
	 */
	public static class PaymentPromiseProductMobileOutput extends BaseGsonOutput {

		public String itemValue;

		public String productGroupDesc;

		public boolean isProductTypeCreditCard;

		public boolean isProductTypeLoan;

		public boolean isProductTypeOverdraft;

		public boolean isPaymentPromiseExists;

		public boolean isCanCancelRestruction;

		public boolean isCanUpdatePromise;

		public List<OutputMobileData> overdueInfoList;

		public BigDecimal minDebtAmount;

		public BigDecimal promiseAmount;

		public String promiseDate;

		public String minPromiseDate;

		public String maxPromiseDate;

		public PaymentPromiseProductDetailMobileOutput detailMobileOutput;
	}

	/**
	 * A product's detail page: its label/value rows and which buttons it shows.
	 */
	public static class PaymentPromiseProductDetailMobileOutput extends BaseGsonOutput {

		public List<OutputMobileData> detailInfoList;

		public boolean isShowPaymentPromiseButton;

		public boolean isShowRestructureButton;
	}

	/**
	 * What the promise page hands to its confirm page: the product, the chosen date, and whether a
	 * promise already exists (then the confirm page updates it instead of giving a new one).
	 */
	public static class PaymentPromiseCustomOutput extends BaseGsonOutput {

		public String itemValue;

		public String paymentPromiseDate;

		public boolean promise;

		public boolean isPromise() {
			return promise;
		}
	}

	/**
	 * The product to pay a promise with (toproductpayment.json): the credit card, or the loan
	 * accounts.
	 */
	public static class ProductData extends BaseGsonOutput {

		public TransCardMobileOutput transCardMobileOutput;

		public CreditAccountsListNewMobileOutput creditAccountsListNewMobileOutput;
	}

	/**
	 * A promise shown on another page (card detail): the item value of its product.
	 */
	public static class PromiseData extends BaseGsonOutput {

		public String promiseItemValue;

		public String getPromiseItemValue() {
			return promiseItemValue;
		}
	}
}
