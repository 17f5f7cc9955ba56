/*
 * Shows the details of one selected standing order as a single-section list of label/value rows,
 * with edit and cancel buttons in a footer. applySavedData must run before createContentView,
 * because the view is built from detailOutput. isEftDetail decides which mapping class each button
 * requests and which output type the success callbacks cast to, so the EFT and money transfer
 * paths stay separate from request to navigation. selectedItemValue is the order key: it is sent
 * with both button requests and passed on to the update pages.
 */
package com.solrotro.pfm.activity.moneytransfers.orders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EFTOrdersUpdatePageOutput;
import com.solrotro.android.common.pageinitializationparameters.MoneyTransferOrdersPageOutput;
import com.solrotro.android.common.pageinitializationparameters.MoneyTransferOrdersUpdatePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.moneytransfers.history.MoneyTransferEftOrderItemMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.moneytransfers.history.EftOrdersCancelConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.history.EftOrdersUpdateEntryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.history.MoneyTransferOrdersCancelConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.history.MoneyTransferOrdersUpdateEntryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrdersDetailMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.EftOrdersCancelConfirmMobileMapping;
import app.core.EftOrdersUpdateEntryMobileMapping;
import app.core.MoneyTransferOrdersCancelConfirmMobileMapping;
import app.core.MoneyTransferOrdersUpdateEntryMobileMapping;
import app.core.RowTypeConstants;
import app.core.ListItemFactory;
import core.NavigationTarget;
import app.core.SectionedAdapter;
import app.core.AccountDetailNavigator;

public class MoneyTransferEftOrdersDetailActivity extends BaseAppStepActivity {

	/**
	 * Order key received from the list screen. It is sent as selectedOrder in both footer requests
	 * and copied into the update page output.
	 */
	String selectedItemValue;

	/** The bean containing the operation result */
	private MoneyTransferEftOrdersDetailMobileOutput detailOutput;

	/**
	 * Filled in createContentView with one DetailItem per detail entry. It becomes the adapter's
	 * row list through the ListContainerModel.
	 */
	private List<DetailItem> detailItems = new ArrayList<DetailItem>();
	/**
	 * Copied from detailOutput. It must match the mapping chosen here, because each success
	 * callback casts its output to the EFT or money transfer type based on this flag, and a
	 * mismatch would throw ClassCastException.
	 */
	boolean isEftDetail;

	/**
	 * The output must be a MoneyTransferOrdersPageOutput whose detailOutput is non-null, since
	 * isEftDetail is read from it immediately.
	 */
	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean stateOutput) {
		MoneyTransferOrdersPageOutput pageOutput = (MoneyTransferOrdersPageOutput) output;
		detailOutput = pageOutput.detailOutput;
		selectedItemValue = pageOutput.selectedItemValue;
		isEftDetail = detailOutput.isEftDetail;
	}

	@Override
	public final View createContentView() {
		View contentView = View.inflate(this, R.layout.recyclerview_list_activity, null);
		DetailItem dItem;
		// Each ComboOutputData becomes one row holding exactly one value, which DetailViewHolder
		// relies on when it reads values.get(0). Entries flagged noLabel are typed
		// "DETAIL_NO_LABEL" so the holder hides their name text.
		for (ComboOutputData moneyTransferOrdersDetailItem : detailOutput.detailItemList) {
			dItem = new DetailItem();

			if (moneyTransferOrdersDetailItem.noLabel) {
				dItem.type = "DETAIL_NO_LABEL";
			}

			String value = moneyTransferOrdersDetailItem.displayValue;
			dItem.values.add(value);

			dItem.label = moneyTransferOrdersDetailItem.displayName;

			detailItems.add(dItem);
		}
		BaseRecyclerViewAdapter.ListContainerModel listContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
				detailItems, "", "");
		List<SectionedAdapter.SectionHeader> sectionList = new ArrayList<SectionedAdapter.SectionHeader>();
		List<Object> rows = new ArrayList<Object>();
		// A single header at position 0 with an empty title puts every detail row in one section.
		SectionedAdapter.SectionHeader defaultSection = new SectionedAdapter.SectionHeader(0, "");
		sectionList.add(defaultSection);
		rows.addAll(listContainer.list);

		RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
		recyclerView.setLayoutManager(layoutManager);
		// The delegate supplies the row layout and holders. Its secondaryView is set to the footer
		// below, before the adapter is created.
		BaseRecyclerViewAdapter.AdapterDelegate customArgs = new DetailRowFactory();

		// The footer is inflated against recyclerView only to get layout params; it is not
		// attached there but handed to the adapter through secondaryView.
		LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(
				R.layout.custom_order_detail_footer_buttons, recyclerView, false);
		GBButton button1 = (GBButton) footerLayout.findViewById(R.id.editButton);
		GBButton button2 = (GBButton) footerLayout.findViewById(R.id.cancelButton);

		// Both buttons are shown and wired only when the order is selectable; otherwise both are
		// GONE, leaving a read-only detail list.
		if (detailOutput.selectable) {
			button2.setVisibility(View.VISIBLE);
			// Cancel first requests confirmation data for the order, then opens the transaction
			// confirm screen with the row type constant that matches isEftDetail.
			button2.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					ListItemFactory outputService;
					if (isEftDetail) {
						outputService = new EftOrdersCancelConfirmMobileMapping();
					} else {
						outputService = new MoneyTransferOrdersCancelConfirmMobileMapping();
					}
					MoneyTransferEftOrderItemMobileInput input = new MoneyTransferEftOrderItemMobileInput();
					input.selectedOrder = selectedItemValue;

					// Cancel uses a AccountDetailNavigator with confirm-style error handling, unlike
					// the edit request below.
					ServiceLauncher launcher = new AccountDetailNavigator(new WeakReference<>(MoneyTransferEftOrdersDetailActivity.this));
					// Records a string resource as the last tracked screen just before the cancel
					// request is launched.
					AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103818);
					launcher.launch(input, outputService, new ServiceLauncher.SuccessCallback() {
								@Override
								public void onSuccess(final BaseOutputBean credentialsOutput_) {
									AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(MoneyTransferEftOrdersDetailActivity.this));
									if (!isEftDetail) {
										MoneyTransferOrdersCancelConfirmMobileOutput threadOutput = (MoneyTransferOrdersCancelConfirmMobileOutput) credentialsOutput_;
										navigator.openTransactionConfirm(RowTypeConstants.moneyTransferOrdersCancelConfirm,
												threadOutput);
									} else {
										EftOrdersCancelConfirmMobileOutput eftThreadOutput = (EftOrdersCancelConfirmMobileOutput) credentialsOutput_;
										navigator.openTransactionConfirm(RowTypeConstants.eftOrdersCancelConfirm, eftThreadOutput);
									}

								}
							}, null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
				}
			});

			button1.setVisibility(View.VISIBLE);
			// Edit requests update-entry data, wraps it in the matching update page output
			// together with selectedItemValue, and navigates to one of two entry routes.
			button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					ListItemFactory outputService;
					if (isEftDetail) {
						outputService = new EftOrdersUpdateEntryMobileMapping();
					} else {
						outputService = new MoneyTransferOrdersUpdateEntryMobileMapping();
					}
					MoneyTransferEftOrderItemMobileInput input = new MoneyTransferEftOrderItemMobileInput();
					input.selectedOrder = selectedItemValue;
					// A plain ServiceLauncher is used here, while cancel launches through an
					// AccountDetailNavigator.
					ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(MoneyTransferEftOrdersDetailActivity.this));
					launcher.launch(input, outputService, new ServiceLauncher.SuccessCallback() {
								@Override
								public void onSuccess(final BaseOutputBean credentialsOutput_) {
									if (!isEftDetail) {
										MoneyTransferOrdersUpdateEntryMobileOutput threadOutput = (MoneyTransferOrdersUpdateEntryMobileOutput) credentialsOutput_;
										MoneyTransferOrdersUpdatePageOutput pageOutput = new MoneyTransferOrdersUpdatePageOutput();
										pageOutput.detailOutput = threadOutput;
										pageOutput.selectedItemValue = selectedItemValue;
										AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(MoneyTransferEftOrdersDetailActivity.this));
										// The money transfer path picks its route from
										// threadOutput.toAccount. The request code is looked up
										// with the same route string, so route and code always
										// agree.
										if (threadOutput.toAccount) {
											navigator.navigateToPage("cs//mntr/orders/mntr/update/entryta", pageOutput, null, NavigationTarget.findRequestCode("cs//mntr/orders/mntr/update/entryta"));
										} else {
											navigator.navigateToPage("cs//mntr/orders/mntr/update/entrytn", pageOutput, null, NavigationTarget.findRequestCode("cs//mntr/orders/mntr/update/entrytn"));
										}
									} else {
										EftOrdersUpdateEntryMobileOutput eftThreadOutput = (EftOrdersUpdateEntryMobileOutput) credentialsOutput_;
										EFTOrdersUpdatePageOutput pageOutput = new EFTOrdersUpdatePageOutput();
										pageOutput.detailOutput = eftThreadOutput;
										pageOutput.selectedItemValue = selectedItemValue;
										AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(MoneyTransferEftOrdersDetailActivity.this));
										String iban = eftThreadOutput.iban;
										// An iban counts as blank when it is null, empty or only
										// whitespace. For example, "   " is blank and leads to the
										// entrytn route, while any non-whitespace character leads
										// to entryta.
										boolean ibanBlank = iban == null || iban.equalsIgnoreCase("") || iban.trim().equalsIgnoreCase("");
										if (!ibanBlank) {
											navigator.navigateToPage("cs//mntr/orders/eft/update/entryta", pageOutput, null, NavigationTarget.findRequestCode("cs//mntr/orders/eft/update/entryta"));
										} else {
											navigator.navigateToPage("cs//mntr/orders/eft/update/entrytn", pageOutput, null, NavigationTarget.findRequestCode("cs//mntr/orders/eft/update/entrytn"));
										}
									}

								}
							}, null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			});
		} else {
			button1.setVisibility(View.GONE);
			button2.setVisibility(View.GONE);
		}

		// No primary view is set; the footer is the only extra view passed to the adapter through
		// the delegate.
		customArgs.primaryView = null;
		customArgs.secondaryView = footerLayout;

		BaseRecyclerViewAdapter recyclerViewAdapter = new BaseRecyclerViewAdapter(this, customArgs, (ArrayList<Object>) rows);
		// The array is sized to the list, so toArray fills it in place rather than allocating a
		// new one.
		SectionedAdapter.SectionHeader[] sectionArray = new SectionedAdapter.SectionHeader[sectionList.size()];
		// SectionedAdapter wraps the row adapter and inflates empty_section_view for each header.
		// setSections must be called before the adapter is attached.
		SectionedAdapter sectionAdapter = new SectionedAdapter(this, R.layout.empty_section_view, recyclerViewAdapter);
		sectionAdapter.setSections(sectionList.toArray(sectionArray));
		recyclerView.setAdapter(sectionAdapter);

		sectionAdapter.notifyDataSetChanged();
		return contentView;
	}

	/**
	 * Every view type uses the same detail row layout, so all rows look alike apart from the label
	 * being hidden.
	 */
	public final class DetailRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		@Override
		public final int getItemLayoutId(final int itemViewType) {
			return R.layout.row_type_detail_layout;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View rowLayout, BaseRecyclerViewAdapter.AdapterDelegate customArgs, int index, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			return new DetailViewHolder(rowLayout, customArgs, listener);
		}

		private final class DetailViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
			GBTextView nameText;
			GBTextView valueText;

			public DetailViewHolder(View rowLayout, BaseRecyclerViewAdapter.AdapterDelegate customArgs, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
				super(rowLayout, customArgs, listener);
				nameText = (GBTextView) rowLayout.findViewById(R.id.nameText);
				valueText = (GBTextView) rowLayout.findViewById(R.id.valueText);
				// Detail rows do not respond to taps; only the footer buttons act.
				rowLayout.setClickable(false);
			}

			@Override
			public final void bindData(Context context, Object object, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder holder) {
				// Objects that are not DetailItems, including null, are skipped and leave the
				// recycled views as they were.
				if (object != null && object instanceof DetailItem) {
					DetailItem dItem = (DetailItem) object;
					nameText.setText(dItem.label);
					valueText.setText(dItem.values.get(0));
					// Visibility is set in both branches because holders are recycled; without the
					// else, a row reused from a no-label item would keep its name hidden.
					if (dItem.type.equals("DETAIL_NO_LABEL")) {
						nameText.setVisibility(View.GONE);
					} else {
						nameText.setVisibility(View.VISIBLE);
					}
				}

			}

		}
	}

	/**
	 * Row model built by createContentView. type defaults to "DETAIL_NORMAL" and is changed only
	 * for noLabel entries.
	 */
	private final class DetailItem {
		public String label;
		public List<String> values = new ArrayList<String>();
		public String type = "DETAIL_NORMAL";
	}
}
