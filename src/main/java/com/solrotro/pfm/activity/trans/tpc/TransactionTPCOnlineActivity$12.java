/*
 * Handles the offline entry service response by storing it on the activity, building sectioned
 * account and card lists from it and then filling the offline page. A null response is stored too,
 * which clears entryOutput and skips all further work; isAddressListEmpty and H_ read it with null
 * checks.
 */
package com.solrotro.pfm.activity.trans.tpc;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentEntryMobileOutput;

import java.util.ArrayList;

final class TransactionTPCOnlineActivity$12 implements ServiceLauncher.ItemReceiver {
	final TransactionTPCOnlineActivity activity;

	TransactionTPCOnlineActivity$12(TransactionTPCOnlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void RemoteActionCompatParcelizer(BaseOutputBean entryOutputBean) {
		activity.entryOutput = (TrafficFinePaymentEntryMobileOutput) entryOutputBean;
		if (activity.entryOutput != null) {
			activity.plate = activity.entryOutput.plaka;

			// Each container is handled only when present; its transAccounts list is read without
			// a null check, so a present container needs a non-null list.
			if (activity.entryOutput.accountCardContainer != null && activity.entryOutput.accountCardContainer.accountContainer != null) {
				activity.entryOutput.accountCardContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
				activity.entryOutput.accountCardContainer.accountContainer.sectionTitle = activity.getResources().getString(R.string.my_accounts);
				for (int i = 0;
						i < activity.entryOutput.accountCardContainer.accountContainer.transAccounts.size();
						i++) {
					TransAccountMobileOutput t = activity.entryOutput.accountCardContainer.accountContainer.transAccounts.get(i);
					// Every item is wrapped with the shared section title and a type tag string,
					// so a response with two accounts yields two items titled with the my_accounts
					// string.
					SectionListItem sectionAccount = new SectionListItem(t,
							activity.entryOutput.accountCardContainer.accountContainer.sectionTitle,
							"TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
					activity.entryOutput.accountCardContainer.accountContainer.sectionTransAccount.add(sectionAccount);
				}
			}
			// The card container follows the same rule: it is handled only when present, and then
			// transCards must be non-null.
			if (activity.entryOutput.accountCardContainer != null && activity.entryOutput.accountCardContainer.cardContainer != null) {
				activity.entryOutput.accountCardContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
				activity.entryOutput.accountCardContainer.cardContainer.sectionTitle = activity.getResources().getString(R.string.my_cards);
				for (int i = 0;
						i < activity.entryOutput.accountCardContainer.cardContainer.transCards.size();
						i++) {
					TransCardMobileOutput transCard = activity.entryOutput.accountCardContainer.cardContainer.transCards.get(i);
					SectionListItem sectionCard = new SectionListItem(transCard,
							activity.entryOutput.accountCardContainer.cardContainer.sectionTitle,
							"TRANS_CARD_MOBILE_OUTPUT_TYPE");
					activity.entryOutput.accountCardContainer.cardContainer.sectionTransCards.add(sectionCard);
				}
			}
			// Runs after both lists are built and throws when paymentChoiceList has fewer than two
			// entries.
			TransactionTPCOnlineActivity.loadAccountCards(activity);

		}
	}
}
