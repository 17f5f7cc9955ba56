/*
 * Lets the user choose a new account or card to pay a pension contract from, then submits the
 * choice for confirmation. applySavedData stores the entry output. createContentView shows its
 * contract rows in a local list and fills the account selector from accountCardContainer. Every
 * selector event and every submit runs validateInput, which compares the choice against the old
 * instrument recorded in entryOutput. Only a valid submit builds the confirm input, calls the
 * confirm service, and on success opens the confirmation page with the result.
 */
package com.solrotro.pfm.activity.pension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.pension.PensionContractPaymentInstrChangeConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractPaymentInstrChangeConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractPaymentInstrChangeEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import app.core.AccountDetailNavigator;
import app.core.DetailRowAdapter;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.PensionPaymentInstrChangeConfirmService;
import app.core.RowTypeConstants;

public class PensionContractPaymentInstrChangeEntryActivity extends BaseTransactionEntryActivity
		implements EventListener {

	/**
	 * Read by createContentView, getContentConfig and validateInput. The last one dereferences it
	 * without a null check, so applySavedData must have set it.
	 */
	PensionContractPaymentInstrChangeEntryMobileOutput entryOutput;
	/**
	 * Kept so that selector events can clear focus from whatever view in the page holds it.
	 */
	ViewGroup rootView;

	AccountSelectorView accountSelector;

	@Override
	public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean secondBaseOutputBean) {
		entryOutput = (PensionContractPaymentInstrChangeEntryMobileOutput) baseOutputBean;
	}

	@Override
	public final void onLayoutReady(final Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
	}

	@Override
	public final void onBundleReady(final Bundle savedInstanceState) {
		super.onBundleReady(savedInstanceState);

	}

	@Override
	public final void onPageResume() {
		super.onPageResume();
	}

	@Override
	public final View createContentView() {
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(
				R.layout.activity_content_pension_contract_payment_instr_change_entry, null);

		// The contract rows go into one untitled container with a plain detail adapter. The list
		// is wired up here rather than through a shared helper.
		final BaseRecyclerViewAdapter.ListContainerModel listData =
				new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.contractInfoList,
						null);
		final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs listArgs =
				new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DetailRowAdapter(), listData);

		final RecyclerView contractInfos =
				(RecyclerView) rootView.findViewById(R.id.recyclerView);
		contractInfos.setLayoutManager(new LinearLayoutManager(this));

		contractInfos.setItemAnimator(new DefaultItemAnimator());
		// A vertical layout with dividers between the info rows.
		contractInfos.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

		contractInfos.setAdapter(
				new BaseRecyclerViewAdapter(this, listArgs.listListAdapterHolderImp, listArgs.listModel));

		accountSelector = (AccountSelectorView) rootView.findViewById(R.id.accountSelectorView);
		// The selector is filled from the output's account and card container, using the pension
		// payment instrument row type.
		accountSelector.setAccountCardContainer(entryOutput.accountCardContainer,
				RowTypeConstants.pensionPaymentInstrument);

		return rootView;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// Stays false when entryOutput is null or accounts are available. In that case the model
		// is still returned, with noAccount false.
		boolean noAccount = false;

		if (entryOutput != null && entryOutput.hasNoAvailableAccount) {
			noAccount = true;
		}

		final EmptyStateModel noDataInfo = new EmptyStateModel(noAccount,
				getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);

		noDataInfo.enabled = true;

		if (noAccount) {
			// A button type is set only in the no-account case, so the empty-state button opens a
			// new account.
			noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
		}

		return noDataInfo;
	}

	@Override
	public final View.OnClickListener getNoDataClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// If no header item with this tag exists, the tap has no effect.
				final MenuItem newAppMenuItem = findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG");
				if (newAppMenuItem != null) {
					onOptionsItemSelected(newAppMenuItem);
				}
			}
		};
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_PENSION_CONTRACT_PAYMENT_INSTR_CHANGE;
	}

	@Override
	public final void onEvent(AccountSelectorView selectorView, Object selectedItem, int position, Object extra, List<Integer> indexes) {
		rootView.clearFocus();
		// The result is ignored here; the call is made so an error shows on the selector as soon
		// as the selection changes.
		validateInput();
	}

	@Override
	public final void onSubmit() {
		if (validateInput()) {
			// The superclass submit runs only after validation has passed.
			super.onSubmit();

			final PensionContractPaymentInstrChangeConfirmInput inputBean =
					new PensionContractPaymentInstrChangeConfirmInput();

			final Object accountOrCard = accountSelector.getDataObject();
			// Exactly one of debitAccount or debitCreditCard is set. A selection of any other type
			// leaves both unset.
			if (accountOrCard instanceof TransAccountMobileOutput) {
				final TransAccountMobileOutput transAccountMobileOutput =
						(TransAccountMobileOutput) accountOrCard;
				inputBean.debitAccount = transAccountMobileOutput.itemValue;
			} else if (accountOrCard instanceof TransCardMobileOutput) {
				final TransCardMobileOutput transCardMobileOutput = (TransCardMobileOutput) accountOrCard;
				inputBean.debitCreditCard = transCardMobileOutput.itemValue;
			}
			final ServiceLauncher.SuccessCallback onSuccess = new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(final BaseOutputBean baseOutputBean) {
					final PensionContractPaymentInstrChangeConfirmMobileOutput changeConfirmOutput = (PensionContractPaymentInstrChangeConfirmMobileOutput) baseOutputBean;
					new AccountDetailNavigator(new WeakReference<>(PensionContractPaymentInstrChangeEntryActivity.this))
							.launchTransactionEntry("cs//acandpr/pensioncontracts/paymentinstrchangeok", changeConfirmOutput);
				}
			};
			// No error callback is passed, so failures are handled by the transaction-confirm
			// error behaviour.
			new AccountDetailNavigator(new WeakReference<>(this)).launch(inputBean,
					new PensionPaymentInstrChangeConfirmService(),
					onSuccess, null,
					ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		}
	}

	// The new payment instrument must differ from the one currently in use.
	private boolean validateInput() {
		final Object accountOrCard = accountSelector.getDataObject();
		if (accountOrCard instanceof TransAccountMobileOutput) {
			final TransAccountMobileOutput transAccountMobileOutput =
					(TransAccountMobileOutput) accountOrCard;
			// Checked only when the old instrument was an account. The text is built as "branchNum
			// - accountNum": branch 123 and account 456789 give "123 - 456789", and the choice is
			// rejected only if that exactly equals oldSelectedAccount.
			if (!entryOutput.oldPaymentInstrIsCard) {
				final StringBuilder selectedAccountText =
						new StringBuilder().append(transAccountMobileOutput.branchNum).append(" - ")
								.append(transAccountMobileOutput.accountNum);
				if (selectedAccountText.toString().equals(entryOutput.oldSelectedAccount)) {
					accountSelector
							.showError(getString(R.string.pension_contract_payment_intr_change_err_same_instr));
					return false;
				}
			}
		} else if (accountOrCard instanceof TransCardMobileOutput) {
			final TransCardMobileOutput cardOutput = (TransCardMobileOutput) accountOrCard;
			// Checked only when the old instrument was a card, comparing formattedCardNum exactly.
			// Switching between an account and a card always passes this check.
			if (entryOutput.oldPaymentInstrIsCard) {
				if (cardOutput.formattedCardNum.equals(entryOutput.oldSelectedCreditCard)) {
					accountSelector
							.showError(getString(R.string.pension_contract_payment_intr_change_err_same_instr));
					return false;
				}
			}
		} else if (accountSelector.navigationPending) {
			accountSelector.applyDefaultSelection();
		}
		// The selector's own check applies even when the same-instrument checks have passed.
		if (!accountSelector.validate()) {
			return false;
		}

		return true;
	}

	public final boolean isPageEnabled() {
		return true;
	}
}
