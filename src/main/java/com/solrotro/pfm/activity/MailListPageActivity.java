/*
 * Shows the user's email addresses as a list without a search box. Each row shows the address, an
 * arrow for editable rows and an icon for the contact address. applySavedData stores the service
 * output and hands its address list to the base list activity; getContentConfig reads the same
 * field, so applySavedData must run first. Tapping a row whose type is not "K" launches the
 * update-entry service for that address. The "ADD" header button launches or navigates to the
 * new-address entry service.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.profile.EmailAddressUpdateEntryMobileInput;
import com.solrotro.pfm.output.profile.EmailAddressInformationEntryMobileOutput;
import com.solrotro.pfm.output.profile.EmailAddressMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.SessionStore;

public class MailListPageActivity extends RecyclerViewListActivity {

	private EmailAddressInformationEntryMobileOutput addressInfo;

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean initializationParams) {
		addressInfo = (EmailAddressInformationEntryMobileOutput) baseOutputBean;
		boolean showSearchContainer = false;
		// Search is turned off and the address list itself becomes the row data, rendered by
		// MailAddressRowFactory.
		BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(showSearchContainer, "", addressInfo.emailAddressList, null);
		BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new MailAddressRowFactory(), listContainerModel);
		super.applySavedData(customArgs, null);
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// A null list and a list with zero entries both count as empty and show the empty-list
		// message and image.
		boolean isListEmpty = addressInfo.emailAddressList == null || addressInfo.emailAddressList.size() == 0;
		return new EmptyStateModel(isListEmpty, R.string.activity_transaction_list_emptylist, R.drawable.ox_empty_info_tr_2x);
	}

	@Override
	public final void onItemClick(View view, int groupPosition, int childPosition, int flatPosition) {
		super.onItemClick(view, groupPosition, childPosition, flatPosition);

		// The clicked row is read from SessionStore only after the base click handling has run.
		EmailAddressMobileOutput selectedLine = (EmailAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);

		// Rows of type "K" do nothing when tapped. This matches bindData, which hides their arrow,
		// so only rows showing an arrow lead to the update flow.
		if (selectedLine != null && !selectedLine.addressType.equals("K")) {
			final EmailAddressUpdateEntryMobileInput input = new EmailAddressUpdateEntryMobileInput();
			input.selectedEmailAddress = selectedLine.itemValue;

			// The service receives only the address's itemValue as input, while the whole selected
			// row is passed along as the third argument.
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//appl/emailAddress/update/entry", input, selectedLine);
		}
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);

		// Registered after the base layout setup; the tag "ADD" must match the string checked in
		// onHeaderButtonClicked.
		BaseActivity.HeaderButton addButton = new BaseActivity.HeaderButton();
		addButton.tag = "ADD";
		addButton.iconResId = R.drawable.ox_plus_2x;
		headerButtons.put("ADD", addButton);
	}

	@Override
	protected final void onHeaderButtonClicked(String buttonTag) {
		super.onHeaderButtonClicked(buttonTag);

		// Writing the constant first means a null tag simply fails the check.
		if ("ADD".equals(buttonTag)) {
			MailEntryPageInitializationParameters initParameters = new MailEntryPageInitializationParameters();
			// A fresh parameters object is sent with no return URL set by this screen.
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//appl/emailAddress/new/entry", initParameters, false);
		}
	}

	/**
	 * Every row uses the same layout whatever childViewType is, and each row gets a
	 * MailAddressViewHolder.
	 */
	public final static class MailAddressRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View root, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			return new MailAddressViewHolder(root, delegate, onItemClickListener);
		}

		@Override
		public final int getItemLayoutId(int childViewType) {
			return R.layout.row_type_mail_address;
		}
	}

	private final static class MailAddressViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		private TextView nameText;
		private ImageView iconView, arrowView;

		public MailAddressViewHolder(View root, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			super(root, delegate, onItemClickListener);

			// The row's views are looked up once per holder and reused each time bindData rebinds
			// it.
			nameText = (TextView) root.findViewById(R.id.nameTextView);
			iconView = (ImageView) root.findViewById(R.id.iconImageView);
			arrowView = (ImageView) root.findViewById(R.id.arrowImageView);
		}

		@Override
		public final void bindData(Context context, Object childItem, int groupPosition, boolean isFirstInGroup, BaseRecyclerViewAdapter.ViewHolder vh) {
			EmailAddressMobileOutput bean = (EmailAddressMobileOutput) childItem;
			nameText.setText(bean.address_S);

			// INVISIBLE rather than GONE keeps the arrow's space, so addresses stay aligned across
			// rows with and without an arrow.
			if (bean.addressType.equals("K")) {
				arrowView.setVisibility(View.INVISIBLE);
			}
			else {
				arrowView.setVisibility(View.VISIBLE);
			}

			// The icon shows only when communicationAddress is exactly "X", the same flag the
			// entry screens send when the contact checkbox is ticked.
			if (!bean.communicationAddress.equals("X")) {
				iconView.setVisibility(View.INVISIBLE);
			}
			else {
				iconView.setVisibility(View.VISIBLE);
			}
		}
	}
}
