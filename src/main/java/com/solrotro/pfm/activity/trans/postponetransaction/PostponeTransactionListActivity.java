/*
 * Shows the card transactions that can be postponed, in two sections chosen by each item's
 * additional-installment flag, under a header with the card's product name, available limit and
 * number. applySavedData must run first. It stores the entry and card outputs, builds the section
 * models and their start offsets, and sets listArgs. getDefaultTitle, getContentConfig,
 * createContentView and onItemClick all read the fields it sets. Tapping a row takes the selected
 * item from SessionStore, copies its fields into a request input, and opens one of two entry pages
 * chosen by the same flag.
 */
package com.solrotro.pfm.activity.trans.postponetransaction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.postponetransaction.PostponeTransactionGetParmsInput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionEntryItemOutput;
import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionEntryOutput;
import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionEntryOutputContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.CardSelectionKeys;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.CorporateRowItem;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.SectionedAdapter;

public class PostponeTransactionListActivity extends SectionedSelectionListActivity {
	/**
	 * Start positions of each section in the flattened row list. They are cleared and rebuilt on
	 * every applySavedData call, so a repeated call does not leave stale headers.
	 */
	List<SectionedAdapter.SectionHeader> sectionHeaders = new ArrayList<SectionedAdapter.SectionHeader>();
	private String title;
	/**
	 * Set by applySavedData and read later by the empty-state check, the campaign header and the
	 * item click.
	 */
	private PostponeTransactionEntryOutput entryOutput;
	/**
	 * Set by applySavedData and read by the title checks, the identity header and the item click,
	 * which attaches it to the chosen item.
	 */
	private TransCardMobileOutput cardOutput;

	public PostponeTransactionListActivity() {
	}

	@Override
	public final void applySavedData(BaseOutputBean result1, BaseOutputBean result2) {
		entryOutput = (PostponeTransactionEntryOutput) result1;
		cardOutput = (TransCardMobileOutput) result2;

		// Items with additionalInstallmentAvalible true go to installmentList and all others to
		// shiftAndInsList, keeping response order. A null or empty response list leaves both lists
		// empty.
		final ArrayList<PostponeTransactionEntryItemOutput> installmentList = new ArrayList<PostponeTransactionEntryItemOutput>();
		final ArrayList<PostponeTransactionEntryItemOutput> shiftAndInsList = new ArrayList<PostponeTransactionEntryItemOutput>();
		if (entryOutput.postponeTransactionEntryItems != null && entryOutput.postponeTransactionEntryItems.size() > 0) {
			for (int i = 0; i < entryOutput.postponeTransactionEntryItems.size(); i++) {
				if (!entryOutput.postponeTransactionEntryItems.get(i).additionalInstallmentAvalible) {
					shiftAndInsList.add(entryOutput.postponeTransactionEntryItems.get(i));
				}
				else {
					installmentList.add(entryOutput.postponeTransactionEntryItems.get(i));
				}
			}
		}
		ArrayList<BaseRecyclerViewAdapter.ListContainerModel> models = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();

		// The shift-and-installment section is added before the installment section, so it appears
		// first. A section with no items is not added at all.
		if (shiftAndInsList.size() > 0) {
			models.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", shiftAndInsList, getResources().getString(2131100146), ""));
		}
		if (installmentList.size() > 0) {
			models.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", installmentList, getResources().getString(2131099869), ""));
		}
		
		// Example: 3 shift items and 2 installment items give headers at index 0 and index 3.
		int index = 0;
		sectionHeaders.clear();
		// each section header starts at the cumulative item index of the preceding sections
		for (BaseRecyclerViewAdapter.ListContainerModel m : models) {
			if (m.list != null && m.list.size() > 0) {
				sectionHeaders.add(new SectionedAdapter.SectionHeader(index, m.sectionHeader));

				index += m.list.size();
			}
		}
		// listArgs belongs to the parent. A single factory supplies the holder and layout for
		// every row in both sections.
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TransactionViewHolderFactory(), models);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypePostponeTransaction;
	}

	@Override
	public final String getDefaultTitle() {
		// Both flags true gives one title. Only shift-and-installment gives the same string as
		// that section's header. Only installment-to-installment gives the installment section's
		// header string. If neither flag is true, title is not assigned here, so the method
		// returns whatever the field already held.
		if (isShiftAndInsAvailable()) {
			if (!isInstToInstAvailable()) {
				title = getResources().getString(2131100146);
			}
			else {
				title = getResources().getString(2131100143);
			}
		}
		else {
			if (!isShiftAndInsAvailable()) {
				if (isInstToInstAvailable()) {
					title = getResources().getString(2131099869);
				}
			}
		}
		return title;
	}

	/**
	 * True only when pcmTrxShiftAndIns is exactly "Y" and isCorporateCard is not "Y". Any other
	 * value, including null, gives false.
	 */
	private boolean isShiftAndInsAvailable() {
		return (cardOutput.pcmTrxShiftAndIns != null && "Y".equals(cardOutput.pcmTrxShiftAndIns) && !cardOutput.isCorporateCard.equals("Y")) ? true : false;
	}

	/**
	 * Same rule as isShiftAndInsAvailable, but applied to pcmTxnInstToInst.
	 */
	private boolean isInstToInstAvailable() {
		return (cardOutput.pcmTxnInstToInst != null && "Y".equals(cardOutput.pcmTxnInstToInst) && !cardOutput.isCorporateCard.equals("Y")) ? true : false;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// The first argument is true only when the response carried no item list at all. A
		// non-null empty list gives false and simply produces no sections.
		return new EmptyStateModel(
				entryOutput.postponeTransactionEntryItems == null,
				2131103061,
				2130838232,
				true);
	}

	@Override
	public final View createContentView() {
		// rootView is the parent's field. setupRecyclerView needs the inflated layout, so it runs
		// right after inflation and before the header is filled.
		rootView = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_postpone_transaction_list, null);

		setupRecyclerView(rootView);

		// setupIDHeader
		IdentityHeaderView identityHeaderView = (IdentityHeaderView) rootView.findViewById(R.id.postponeTransactionIdentityHeader);
		ArrayList<IdentityHeaderView.IdentityHeaderBean> identityHeaderViewItems = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
		// Three header rows in this order: product name; the limit label with the available limit
		// grouped and shown to two decimals plus " TL"; and the formatted card number. Example:
		// 12345.6 becomes "12,345.60 TL".
		IdentityHeaderView.IdentityHeaderBean bean = identityHeaderView.new IdentityHeaderBean(cardOutput.cardProductName);
		IdentityHeaderView.IdentityHeaderBean bean2 = identityHeaderView.new IdentityHeaderBean(getResources().getString(2131101157),
				NumberFormatter.format(cardOutput.cardAvailableLimit, "###,###,###,###,##0.00") + " TL");
		IdentityHeaderView.IdentityHeaderBean bean3 = identityHeaderView.new IdentityHeaderBean(cardOutput.formattedCardNum);

		identityHeaderViewItems.add(bean);
		identityHeaderViewItems.add(bean2);
		identityHeaderViewItems.add(bean3);
		identityHeaderView.populateRows(identityHeaderViewItems);

		TextView header_campaign_label = (TextView) rootView.findViewById(R.id.header_campaign_label);
		ImageView campaignStarView = (ImageView) rootView.findViewById(R.id.campaignStarView);
		// The campaign label and star are shown together only when the response reports an offer
		// on any item. Otherwise both are removed from layout with GONE.
		if (entryOutput.hasAnyOffer) {
			header_campaign_label.setVisibility(View.VISIBLE);
			campaignStarView.setVisibility(View.VISIBLE);
		}
		else {
			header_campaign_label.setVisibility(View.GONE);
			campaignStarView.setVisibility(View.GONE);
		}

		return rootView;
	}

	/**
	 * Row holder built once per row view. It hides the row's section-title text and resolves three
	 * label/value slots that include an image.
	 */
	private static final class TransactionViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rowViews;

		public TransactionViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
			super(view, adapterDelegate, clickListener);
			TextView sectionTitleView = (TextView) view.findViewById(R.id.listTextView);
			sectionTitleView.setVisibility(View.GONE);
			final CorporateRowView corporateRowView = (CorporateRowView) view;
			rowViews = CorporateRowView.resolveLabelValueModels(view, corporateRowView.createRowIdListWithImage(3));
		}

		@Override
		public final void bindData(Context context, Object data, int position, boolean isActive, BaseRecyclerViewAdapter.ViewHolder holder) {
			super.bindData(context, data, position, isActive, holder);

			Drawable icon = context.getResources().getDrawable(2130837651);
			final ArrayList<CorporateRowItem> rowItems = new ArrayList<CorporateRowItem>();
			final PostponeTransactionEntryItemOutput item = (PostponeTransactionEntryItemOutput) data;
			// The row's star appears when the item has either an installment offer or a shifting
			// offer.
			boolean shouldShowStar = item.hasInstallmentOffer || item.hasShiftingOffer;
			CorporateRowItem rowItem0 = new CorporateRowItem(icon, item.transDate, "", shouldShowStar, false);
			rowItem0.rightTextStrong = true;
			rowItem0.showTitle = true;
			rowItems.add(rowItem0);
			// Installment items show the merchant name and their installment text before the
			// amount. All other items show the transaction description and amount.
			if (item.additionalInstallmentAvalible) {
				rowItems.add(new CorporateRowItem(item.merchantName, item.installmentForCell + " " + item.displayAmount));
			}
			else {
				rowItems.add(new CorporateRowItem(item.transDes, item.displayAmount));
			}
			// Current transactions show their tag in the third row, and others show the
			// transaction hour. The city is on the right in both cases.
			if (item.isCurrentTrans) {
				rowItems.add(new CorporateRowItem(item.tag, item.city));
			}
			else {
				rowItems.add(new CorporateRowItem(item.transDateHour, item.city));
			}
			CorporateRowView.applyDataToModels(rowViews, rowItems);
		}
	}

	/**
	 * Gives every position the same row layout and the same holder type.
	 */
	private static final class TransactionViewHolderFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		private TransactionViewHolderFactory() {
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View rowView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
			return new TransactionViewHolder(rowView, adapterDelegate, clickListener);
		}

		@Override
		public final int getItemLayoutId(int position) {
			return R.layout.corporate_row_view_plain_with_arrow;
		}
	}

	@Override
	public final void onItemClick(View view, final int relativeIndex, final int absoluteIndex, final int listIndex) {
		super.onItemClick(view, relativeIndex, absoluteIndex, listIndex);

    // Read after super.onItemClick has run. If nothing is stored, or the stored value is not an
    // entry item, the tap does nothing further.
    Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		if (selectedItem != null && selectedItem instanceof PostponeTransactionEntryItemOutput) {
      PostponeTransactionEntryItemOutput item = (PostponeTransactionEntryItemOutput) selectedItem;
			// Attaches the card output to the item so the next page gets card data through the
			// container.
			item.transCardOutput = cardOutput;
			PostponeTransactionGetParmsInput inputParams = new PostponeTransactionGetParmsInput();
			inputParams.avail_pcm_shift = item.avail_pcm_shift;
			inputParams.avail_pcm_inst = item.avail_pcm_inst;
			inputParams.auth_no = item.auth_no;
			inputParams.ret_ref_no = item.ret_ref_no;
			inputParams.avail_max_inst_cnt = item.avail_max_inst_cnt;
			inputParams.isCurrentTrans = item.isCurrentTrans;
			inputParams.isAdditionalInstallment = item.additionalInstallmentAvalible;
			PostponeTransactionEntryOutputContainer container = new PostponeTransactionEntryOutputContainer();
			container.postponeTransactionEntryItemOutput = item;
			container.isDataFromService = true;
			// navigate
			if (container.postponeTransactionEntryItemOutput.additionalInstallmentAvalible) {
				inputParams.amount = item.total_amount;
				new AccountDetailNavigator(new WeakReference<>(this)).launchPage("cs//crds/additionalInstallment/entry", inputParams, container);
			}
			else {
				inputParams.amount = item.amount;
				new AccountDetailNavigator(new WeakReference<>(this)).launchPage("cs//crds/postponeTransaction/entry", inputParams, container);
			}

		}
	}
}
