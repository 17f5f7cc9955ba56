package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class ParacardTypesMobileOutput extends BaseGsonOutput {

	public List<ParacardMobileOutput> paraCardOutput;

	/** One debit card type the customer may apply for: its code and name, its list picture and new-badge flag, its detail text (HTML) and picture. */
	public static class ParacardMobileOutput extends BaseGsonOutput {

		public ComboOutputData debitCardType;

		public String detailText;

		public String detailImageUrl;

		public String memberImageUrl;

		public boolean newBadge;

		public ComboOutputData getDebitCardType() {
			return debitCardType;
		}

		public String getDetailText() {
			return detailText;
		}

		public String getDetailImageUrl() {
			return detailImageUrl;
		}

		public String getMemberImageUrl() {
			return memberImageUrl;
		}

		public boolean getNewBadge() {
			return newBadge;
		}
	}

}
