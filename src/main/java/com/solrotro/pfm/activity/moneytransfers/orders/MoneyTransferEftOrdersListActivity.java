/*
 * Lists standing orders, either money transfer or EFT, from a
 * MoneyTransferEftOrderListMobileOutputContainer and opens the detail screen for a tapped row.
 * applySavedData stores the output and builds listArgs with EftOrderRowFactory, which
 * createContentView relies on through initViews. getContentConfig reports an empty state when
 * there are no orders. A tap fetches that order's detail using the mapping chosen by isEftSelected
 * and sets isEftDetail on the result, so the detail screen takes the same EFT or money transfer
 * branch.
 */
package com.solrotro.pfm.activity.moneytransfers.orders;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MoneyTransferOrdersPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.moneytransfers.history.MoneyTransferEftOrderItemMobileInput;
import com.solrotro.pfm.output.eftorders.MoneyTransferEftOrdersListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrderListMobileOutputContainer;
import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrdersDetailMobileOutput;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.core.DateFormatter;
import app.core.EftOrdersDetailMobileMapping;
import app.core.EmptyStateModel;
import app.core.MoneyTransferOrdersDetailMobileMapping;
import app.core.NumberFormatter;
import app.core.ListItemFactory;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;

public class MoneyTransferEftOrdersListActivity extends RecyclerViewListActivity {

	/** The bean containing the operation result */
	private MoneyTransferEftOrderListMobileOutputContainer listOutput = null;
	/**
	 * Plain LinearLayout that holds the inflated list layout; initViews is called on it to set up
	 * the inherited recyclerView.
	 */
	private LinearLayout container;
	private boolean isEftSelected;

	/**
	 * Mapping used for the most recent detail request; it is replaced on every row tap.
	 */
	private ListItemFactory serviceRequest;

	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean stateOutput) {
		// output must be this container type. isEFTSelected fixes which detail mapping and
		// empty-state text are used for the lifetime of the list.
		listOutput = (MoneyTransferEftOrderListMobileOutputContainer) output;
		isEftSelected = listOutput.isEFTSelected;
		BaseRecyclerViewAdapter.ListContainerModel listContainer =
				new BaseRecyclerViewAdapter.ListContainerModel(false, "0", listOutput.moneyTransferEftOrdersListMobileOutputList, null);
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
				new EftOrderRowFactory(), listContainer);
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// The list counts as empty when the output is missing, its list is null, or it has zero
		// items. The empty-state text resource depends on isEftSelected.
		return new EmptyStateModel((listOutput == null || null == listOutput.moneyTransferEftOrdersListMobileOutputList || listOutput.moneyTransferEftOrdersListMobileOutputList.size() == 0), isEftSelected?2131103191:2131103199,
				2130838232, false);
	}

	@Override
	public final View createContentView() {
		container = new LinearLayout(this);
		View.inflate(this, R.layout.recyclerview_list_activity, container);
		initViews(container);
		return container;
	}

	@Override
	public final void onItemClick(View view, final int position, final int x, final int y) {
		// The row index comes from the adapter position of the tapped view, not from the position
		// parameter.
		int itemPos = recyclerView.getChildAdapterPosition(view);
		if (((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items != null) {
			Object itemAtPosition = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items.get(itemPos);
			if (itemAtPosition != null) {
				final MoneyTransferEftOrderItemMobileInput input = new MoneyTransferEftOrderItemMobileInput();
				// The row's itemValue is the order key. It travels to the detail request and then,
				// through pageOutput.selectedItemValue, to the detail screen's edit and cancel
				// requests.
				input.selectedOrder = ((MoneyTransferEftOrdersListMobileOutput) itemAtPosition).itemValue;
				if (!isEftSelected) {
					serviceRequest = new MoneyTransferOrdersDetailMobileMapping();
				} else {
					serviceRequest = new EftOrdersDetailMobileMapping();
				}
				ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(MoneyTransferEftOrdersListActivity.this));
				launcher.launch(input, serviceRequest, new ServiceLauncher.SuccessCallback() {
							@Override
							public final void onSuccess(BaseOutputBean output) {
								MoneyTransferOrdersPageOutput pageOutput = new MoneyTransferOrdersPageOutput();
								pageOutput.selectedItemValue = input.selectedOrder;
								// isEftDetail is written onto the detail output because
								// MoneyTransferEftOrdersDetailActivity reads it to choose its
								// mappings and casts.
								pageOutput.detailOutput = (MoneyTransferEftOrdersDetailMobileOutput) output;
								pageOutput.detailOutput.isEftDetail = isEftSelected;
								AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(MoneyTransferEftOrdersListActivity.this));
								// Both order kinds navigate to the same detail route; only the
								// fetched data and the flag differ.
								navigator.navigateToPage("cs//mntr/orders/mntr/detail", pageOutput, null, NavigationTarget.findRequestCode("cs//mntr/orders/mntr/detail"));
							}
						}, null,
						ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		}
	}

	/**
	 * Builds list rows from MoneyTransferEftOrdersListMobileOutput items with one fixed row
	 * layout.
	 */
	private static final class EftOrderRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		@Override
		public final int getItemLayoutId(final int itemViewType) {
			return R.layout.row_type_money_transfer_eft_orders;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View rowLayout, BaseRecyclerViewAdapter.AdapterDelegate customArgs, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			return new EftOrderViewHolder(rowLayout, customArgs, listener);
		}

		private static final class EftOrderViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
			GBTextView dayText;
			GBTextView monthText;
			GBTextView yearText;
			GBTextView detailText;
			GBTextView descriptionText;
			GBTextView amountText;
			GBTextView statusText;
			ImageView statusImage;

			public EftOrderViewHolder(View rowLayout, BaseRecyclerViewAdapter.AdapterDelegate customArgs, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
				super(rowLayout, customArgs, listener);
				dayText = (GBTextView) rowLayout.findViewById(R.id.text_day);
				monthText = (GBTextView) rowLayout.findViewById(R.id.text_mnth);
				yearText = (GBTextView) rowLayout.findViewById(R.id.text_year);
				detailText = (GBTextView) rowLayout.findViewById(R.id.text_detail);
				descriptionText = (GBTextView) rowLayout.findViewById(R.id.text_description);
				amountText = (GBTextView) rowLayout.findViewById(R.id.text_amount);
				statusText = (GBTextView) rowLayout.findViewById(R.id.text_status);
				statusImage = (ImageView) rowLayout.findViewById(R.id.status_image);
			}

			@Override
			public final void bindData(Context context, Object object, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder holder) {
				super.bindData(context, object, position, isSelected, holder);
				MoneyTransferEftOrdersListMobileOutput item = (MoneyTransferEftOrdersListMobileOutput) object;
				// item.date is read by position, in the shape dd/MM/yyyy: chars 0–2 give the day,
				// the second slash-separated part is parsed as the month number, and chars 6–10
				// give the year. A non-numeric month throws NumberFormatException.
				dayText.setText(item.date.substring(0, 2));
				String monthName = DateFormatter.getMonthName(Integer.parseInt(item.date.split("/")[1]), context);
				String language = PreferenceStore2.getString3(context, "languagePref");
				// The month name is uppercased with the locale from languagePref, falling back to
				// "tr" when unset, because case mapping depends on locale (for example, Turkish
				// dotted and dotless i).
				monthText.setText(monthName.toUpperCase(new Locale(TextUtils.isEmpty(language) ? "tr" : language)));
				yearText.setText(item.date.substring(6, 10));
				// The amount uses a pattern with grouping separators and exactly two decimals,
				// followed by a space and the currency code.
				amountText.setText(NumberFormatter.format(item.amount, "###,###,###,###,##0.00").toString() + " " + item.currCode);
				descriptionText.setText(item.receiverName);
				detailText.setText(item.typeText);
				String status = item.status;
				// The displayed status text is trimmed, but the code in status is compared
				// untrimmed, so a two-space code has its own branch.
				statusText.setText(item.statusText.trim());
				// Each known status code sets both the indicator colour and the text colour; any
				// other code falls through to the last branch. The indicator's background must be
				// a GradientDrawable, or the cast fails.
				if (status.equals("IP")) {
					((GradientDrawable) statusImage.getBackground()).setColor(0xFFCC0000);
					statusText.setTextColor(0xFF747474);
				} else if (status.equals("  ")) {
					statusText.setTextColor(0xFF747474);
					((GradientDrawable) statusImage.getBackground()).setColor(0xFFE79218);
				} else if (status.equals("TO")) {
					statusText.setTextColor(0xFF747474);
					((GradientDrawable) statusImage.getBackground()).setColor(0xFF5BAC25);
				} else {
					((GradientDrawable) statusImage.getBackground()).setColor(0xFFCC0000);
					statusText.setTextColor(0xFFCC0000);
				}
			}

		}
	}
}
