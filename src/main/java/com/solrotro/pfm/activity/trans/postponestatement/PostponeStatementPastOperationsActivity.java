/*
 * Lists a card's past postpone-statement operations, opens one on tap and lets the user start a
 * new postpone-statement entry. applySavedData keeps the container output (card plus operations)
 * and hands its operations to the base RecyclerViewListActivity with PastOperationRowFactory as
 * the row delegate; createContentView reads the same containerOutput for the card number and the
 * entry button, so applySavedData must come first. Each time the page resumes with containerOutput
 * set, onPageResume asks the entry service again for this card and rebuilds the list when any past
 * operation exists. PastOperationRowFactory makes PastOperationViewHolder rows that show date,
 * amount, close amount and status.
 */
package com.solrotro.pfm.activity.trans.postponestatement;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.postponestatement.PostponeStatementEntryInput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementEntryInitializationContainer;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementPastOperationsMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementPastOperationsMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.CorporateRowItem;
import app.core.SessionStore;
import app.core.InstallmentCardChecks;
import app.core.IntValued;
import app.core.PostponeStatementEntryMapping;

public class PostponeStatementPastOperationsActivity extends RecyclerViewListActivity
{

	private GBButton entryButton;
	/**
	 * Set by applySavedData; its cardOutput supplies both the card key sent to services and the
	 * formatted card number in the header label.
	 */
	PostponeStatementPastOperationsMobileContainerOutput containerOutput;

	@Override
	protected void onPageResume()
	{
		// Before applySavedData has run, containerOutput is null and no reload is made.
		if (containerOutput != null)
		{
			ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));

			PostponeStatementEntryInput input = new PostponeStatementEntryInput();
			// The card's itemValue is the key sent as selectedKCard; onlyEntry is false here,
			// while the entry button sends true.
			input.selectedKCard = containerOutput.cardOutput.itemValue;
			input.onlyEntry = false;

			serviceLauncher.launch(input, new PostponeStatementEntryMapping(), new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(BaseOutputBean data)
				{
					PostponeStatementEntryMobileOutput output = (PostponeStatementEntryMobileOutput) data;
					// When hasAnyPastOperation is false the list is not touched, so the rows
					// already shown stay in place.
					if (output.hasAnyPastOperation)
					{
						// Same model arguments as in applySavedData, but fed with the freshly
						// loaded operations.
						BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.postponeStatementPastOperations.operations, null);

						BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new PastOperationRowFactory(), model);
						setupList(rootView, customArgs);
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	@Override
	public void applySavedData(BaseOutputBean initModel, BaseOutputBean inputParamModel)
	{
		// inputParamModel must be the container output; any other type throws ClassCastException.
		containerOutput = (PostponeStatementPastOperationsMobileContainerOutput) inputParamModel;
		BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", containerOutput.operations, null);

		// The base class receives the custom list args in place of initModel, with null as the
		// second argument.
		super.applySavedData(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new PastOperationRowFactory(), model), null);
	}

	/**
	 * Empty override: nothing runs here when the base class calls hideNoData.
	 */
	@Override
	public void hideNoData(ViewGroup rootView)
	{
	}

	@Override
	public IntValued getHowToType()
	{
		return HowToType.HowToTypePostponeStatement;
	}

	@Override
	public void onItemClick(View itemView, int itemPosition, int binderId, int itemSectionId)
	{
		super.onItemClick(itemView, itemPosition, binderId, itemSectionId);
		// super.onItemClick must run first, because the clicked item is read back from SessionStore
		// under SELECTED_ITEM.
		selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		// The stored item is cast to a past-operation output, since this list only holds those.
		PostponeStatementPastOperationsMobileOutput pastOperation = (PostponeStatementPastOperationsMobileOutput) selectedItem;
		// The selected operation is passed with the past-operations detail route and false as the
		// last argument.
		new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//crds/postponeStatement/pastoperationsdetail", pastOperation, false);
	}

	@Override
	public View createContentView()
	{
		// A LinearLayout built in code is the parent for View.inflate, which attaches the layout's
		// views into it.
		LinearLayout pastOperationsContainerView = new LinearLayout(this);
		View.inflate(this, R.layout.activity_postpone_statement_past_operations, pastOperationsContainerView);

		PrefilledSimpleView labelInfo = (PrefilledSimpleView)pastOperationsContainerView.findViewById(R.id.label_info);

		entryButton = (GBButton) pastOperationsContainerView.findViewById(R.id.entry_button);

		// One navigator is created per createContentView and reused by every entry-button click.
		final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(PostponeStatementPastOperationsActivity.this));
		entryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view)
			{
				if (isClickAllowed())
				{
					PostponeStatementEntryInput input = new PostponeStatementEntryInput();
					input.selectedKCard = containerOutput.cardOutput.itemValue;
					// onlyEntry true, together with InstallmentCardChecks.flagE and the card
					// output in the initialization container, is what the entry route receives.
					input.onlyEntry = true;

					String flag = InstallmentCardChecks.flagE;
					navigator.launchServiceAndFinish("cs//crds/postponeStatement/entry", input, new PostponeStatementEntryInitializationContainer(flag, containerOutput.cardOutput));
				}
			}
		});
		// The label text is a resource format string with the card's formattedCardNum substituted
		// into it.
		labelInfo.setValueText(String.format(GBApplication.getInstance().getResources().getString(2131104432), containerOutput.cardOutput.formattedCardNum));

		// initViews runs on the finished view before it is returned, so the base list is set up
		// inside it.
		initViews(pastOperationsContainerView);
		return pastOperationsContainerView;
	}

	/**
	 * The constructor resolves the four label/value models once, and bindData fills them for each
	 * item as rows are reused.
	 */
	private static final class PastOperationViewHolder extends BaseRecyclerViewAdapter.ViewHolder
	{
		public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rowModels;

		public PastOperationViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener)
		{
			super(itemView, adapter, itemClickListener);
			// listTextView is hidden both here and in bindData, so reused rows keep it hidden.
			TextView listTextView = (TextView) itemView.findViewById(R.id.listTextView);
			listTextView.setVisibility(View.GONE);

			// createRowIdList(4) gives four rows, matching the four items bindData adds; itemView
			// must be a CorporateRowView or the cast throws.
			rowModels = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(4));
		}

		@Override
		public void bindData(Context context, Object itemData, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder vh)
		{
			ArrayList<CorporateRowItem> items = new ArrayList<CorporateRowItem>();

			TextView listTextView = (TextView) itemView.findViewById(R.id.listTextView);
			listTextView.setVisibility(View.GONE);

			PostponeStatementPastOperationsMobileOutput output = (PostponeStatementPastOperationsMobileOutput) itemData;
			// The date row has an empty value and a bold left text, with both sides black.
			CorporateRowItem dateItem = new CorporateRowItem(output.date, "");
			dateItem.leftTextStrong = true;
			// The getInstance() calls here discard their results; the colours come from
			// Color.BLACK.
			GBApplication.getInstance();
			dateItem.rightColor = Color.BLACK;
			GBApplication.getInstance();
			dateItem.leftColor = Color.BLACK;
			items.add(dateItem);

			CorporateRowItem amountItem = new CorporateRowItem(GBApplication.getInstance().getResources().getString(2131104429), output.mainAmountText + InstallmentCardChecks.space + output.currency);
			CorporateRowItem closeAmountItem = new CorporateRowItem(GBApplication.getInstance().getResources().getString(2131104430), output.closeAmountText + InstallmentCardChecks.space + output.currency);
			CorporateRowItem statusTypeItem = null;
			// A true statusColor selects the three-argument constructor that carries a colour;
			// otherwise the default colour is used.
			if (output.statusColor) {
				// highlight the status in red
				statusTypeItem = new CorporateRowItem(GBApplication.getInstance().getResources().getString(2131104440), output.statusText, 0xFFCC0000);
			}
			else {
				statusTypeItem = new CorporateRowItem(GBApplication.getInstance().getResources().getString(2131104440), output.statusText);
			}
			items.add(amountItem);
			items.add(closeAmountItem);
			items.add(statusTypeItem);
			// applyDataToModels maps items to rowModels in order: date, amount, close amount,
			// status.
			CorporateRowView.applyDataToModels(rowModels, items);

		}
	}

	/**
	 * Every view type uses the same row layout and the same view holder.
	 */
	static final class PastOperationRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate
	{
		@Override
		public int getItemLayoutId(int viewType)
		{
			return R.layout.corporate_row_view_plain_with_arrow;
		}

		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter, int itemViewType,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener)
		{
			return new PastOperationViewHolder(itemView, adapter, itemClickListener);
		}

	}

}
