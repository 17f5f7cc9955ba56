/*
 * Success handler for the bill payment info call. It adds section titles to the returned account
 * and card list, then decides whether the user has any payment tool. With no tool it replaces the
 * form with a no data note, and for non-corporate users it also puts an add account button in the
 * toolbar. Otherwise it fills the form through applyPaymentInfo, after first asking in a dialog
 * when the reply carries a no invoice warning. A null reply or one of another type ends in a
 * generic error dialog, because every other path returns before it.
 */
package com.solrotro.pfm.activity.trans;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.payments.billpayment.BillPaymentInfoMobileOutput;

import app.core.AccountCardListUtils;
import app.core.NoDataViews;
import app.core.SessionManager;

final class BillPaymentFragment$8 implements ServiceLauncher.SuccessCallback {
    final BillPaymentFragment fragment;

    BillPaymentFragment$8(BillPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        if (output != null && (output instanceof BillPaymentInfoMobileOutput)) {
            final BillPaymentInfoMobileOutput billPaymentInfo = (BillPaymentInfoMobileOutput) output;
            // The section titles come from string resources. The titled list replaces the reply's
            // own list, so showPaymentInfo later receives the titled one.
            billPaymentInfo.accountCardList = AccountCardListUtils.applySectionTitles(billPaymentInfo.accountCardList, fragment.getResources().getString(R.string.select_payment_instrument_accounts), fragment.getResources().getString(R.string.select_payment_instrument_cards));

			((MergedBillPaymentTransactionActivity) fragment.getActivity()).containerFragment.setVisibility(View.VISIBLE);

			boolean noPaymentInstrument;
			// The server flag decides on its own when it is set; otherwise the account and card
			// lists are inspected.
			if (billPaymentInfo.noPaymentInstrumentExists) {
                noPaymentInstrument = true;
            } else {
                AccountCardMobileContainerOutput accountCardContainerOutput = billPaymentInfo.accountCardList;

                // A section counts only when its container and list are both non-null and the list
                // has at least one entry. For example, a null account container with two cards
                // gives hasAccount false and hasCard true, so a payment tool exists.
                boolean hasAccount = (!(accountCardContainerOutput.accountContainer == null)) && (!(null == accountCardContainerOutput.accountContainer.transAccounts)) && (!(accountCardContainerOutput.accountContainer.transAccounts.size() <= 0));
                boolean hasCard = (!(accountCardContainerOutput.cardContainer == null)) && (!(null == accountCardContainerOutput.cardContainer.transCards)) && (!(accountCardContainerOutput.cardContainer.transCards.size() <= 0));

                noPaymentInstrument = !hasAccount && !hasCard;
            }

			// With no payment tool, the form container is emptied and hidden, and a full-size note
			// is added to the activity's content container in its place.
			if (noPaymentInstrument) {
				((MergedBillPaymentTransactionActivity) fragment.getActivity()).containerFragment.removeAllViews();

				// Corporate users get only the note with its corporate message; other users also
				// get a header button.
				if (SessionManager.getInstance().currentUserInfo.corporate) {
					View noteView = NoDataViews.createNoData((BaseAppStepActivity) fragment.getActivity(), R.drawable.nav_icon_payments, R.string.note_association_payments_corporate_no_data_message);
					noteView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

					((ViewGroup) ((MergedBillPaymentTransactionActivity) fragment.getActivity()).findViewById(R.id.contentContainer)).addView(noteView);
					((MergedBillPaymentTransactionActivity) fragment.getActivity()).containerFragment.setVisibility(View.GONE);
					return;

				} else {
					View noteView = NoDataViews.createNoData((BaseAppStepActivity) fragment.getActivity(), R.drawable.nav_icon_payments, R.string.note_association_payments_no_data_message);
					noteView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

					((ViewGroup) ((MergedBillPaymentTransactionActivity) fragment.getActivity()).findViewById(R.id.contentContainer)).addView(noteView);
					((MergedBillPaymentTransactionActivity) fragment.getActivity()).containerFragment.setVisibility(View.GONE);

					MergedBillPaymentTransactionActivity activity = (MergedBillPaymentTransactionActivity) fragment.getActivity();
					// The toolbar is cleared, the button is registered in headerButtons under the
					// same key as its tag, and the menu is then refreshed so the button takes
					// effect.
					activity.clearToolbarMenu();

					BaseActivity.HeaderButton addAccountButton = new BaseActivity.HeaderButton();
					addAccountButton.tag = "ADD_ACCOUNT";
					addAccountButton.iconResId = R.drawable.header_icon_plus;
					activity.headerButtons.put("ADD_ACCOUNT", addAccountButton);

					activity.refreshToolbarMenu();
					return;
				}

			} else {
				// With the warning set, the form is filled only from the dialog. Button id -1
				// dismisses the dialog and applies the payment info, and id -2 only dismisses it.
				if (billPaymentInfo.showNoInvoiceWarning) {
					final GTDialog dialog = GTDialog.newInstanceWithButtons(fragment.getResources().getString(R.string.dialog_title_no_invoice),
							fragment.getResources().getString(R.string.page_error_try_again), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
							GTDialog.GTDialogType.DEFAULT, fragment.getResources().getString(R.string.ok_label),
							fragment.getResources().getString(R.string.cancel_button));

					dialog.buttonListener = new GTDialog.ButtonListener() {
						@Override
						public final void onButtonClick(int buttonId) {
							if (-1 == buttonId) {
								dialog.dismiss();
								BillPaymentFragment.applyPaymentInfo(fragment, billPaymentInfo);

							} else if (-2 == buttonId) {
								dialog.dismiss();
							}
						}
					};

					// The dialog is skipped while the activity is stopped, and any failure from
					// show is ignored. In both cases the form stays unfilled.
					if (((BaseTransactionActivity) fragment.getActivity()).activityStatus != ActivityStatus.STOPPED) {
						FragmentActivity hostActivity = fragment.getActivity();
						try {
							dialog.show(hostActivity.getSupportFragmentManager(), "NO_INVOICE_DIALOG");
						} catch (Throwable e) {
							// the dialog cannot be shown once the state is saved
						}
					}
					return;
				}

				// Without the warning, the form is filled right away.
				BillPaymentFragment.applyPaymentInfo(fragment, billPaymentInfo);
				return;
			}
        }

        ((MergedBillPaymentTransactionActivity) fragment.getActivity()).showErrorDialog(null, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
    }
}
