/*
 * Lets the user pick a statement email address from a list, or add a new one, and returns the
 * choice to the caller as the "mailSelectedResponse" extra. applySavedData wraps the mailbox
 * output's mailList in adapter arguments. EmailRowFactory builds EmailViewHolder rows, and each
 * row shows a check icon only on the selected entry. A tap reads the chosen item from
 * SessionStore, stores its display name there too, and returns with RESULT_OK. The ADD header
 * button opens the new-address flow, and onActivityResult handles the result from request code 95.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.mailbox.MailboxActivationEntryMobileOutput;

import java.lang.ref.WeakReference;

import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class StatementPreferencesEmailListPageActivity extends RecyclerViewListActivity {

	private MailboxActivationEntryMobileOutput mailboxOutput;


	/**
	 * Uses one layout for every view type and builds holders with the factory and click callback
	 * passed through.
	 */
	public static final class EmailRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(final View rootView, final BaseRecyclerViewAdapter.AdapterDelegate factory, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener callback) {
			return new EmailViewHolder(rootView, factory, callback);
		}


		@Override
		public final int getItemLayoutId(final int viewType) {
			return R.layout.row_type_mail_address;
		}
	}

	static final class EmailViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		/**
		 * These views are looked up once in the constructor and reused on every bind.
		 */
		private TextView  nameView;
		private ImageView iconView;
		private ImageView arrowView;


		public EmailViewHolder(final View rootView, final BaseRecyclerViewAdapter.AdapterDelegate factory, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener callback) {
			super(rootView, factory, callback);

			nameView = (TextView) AppConnectInternal.findViewById(rootView, R.id.nameTextView);
			iconView = (ImageView) AppConnectInternal.findViewById(rootView, R.id.iconImageView);
			arrowView = (ImageView) AppConnectInternal.findViewById(rootView, R.id.arrowImageView);
		}


		@Override
		public final void bindData(final Context ctx, final Object obj, final int position, final boolean isRootRefreshed, final BaseRecyclerViewAdapter.ViewHolder holder) {
			final ComboOutputData _object = (ComboOutputData) obj;
			nameView.setText(_object.displayName);
			// The check drawable is set on every bind but is shown only for items flagged
			// selectedItem. INVISIBLE keeps the icon's space, so names stay aligned whether or not
			// a row is selected.
			iconView.setImageDrawable(ctx.getResources().getDrawable(R.drawable.confirm_blue));
			arrowView.setVisibility(View.INVISIBLE);

			if (_object.selectedItem) {
				iconView.setVisibility(View.VISIBLE);
			} else {
				iconView.setVisibility(View.INVISIBLE);
			}

		}

	}


	@Override
	public final void applySavedData(final BaseOutputBean baseOutput, final BaseOutputBean previousOutput) {
		// This cast requires a MailboxActivationEntryMobileOutput. The list is handed to super as
		// custom arguments, with no previous output.
		mailboxOutput = (MailboxActivationEntryMobileOutput) baseOutput;
		final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", mailboxOutput.mailList, null);
		final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new EmailRowFactory(), listContainerModel);
		super.applySavedData(customArgs, null);
	}


	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK with request code 95 is handled. The new address is returned only when
		// both outputData and its mailList are non-null; otherwise no result is set.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 95) {
				final InstantNewEmailAddressMobileOutput outputData = (InstantNewEmailAddressMobileOutput) data.getExtras().getParcelable("finalResponse");
				final String selectedEmailId = data.getExtras().getString("finalResponseNewEmailAddress");
				if (outputData != null && outputData.mailList != null) {

					final Intent intent = getIntent();

					// Reuses this activity's own launch intent as the result, with the newly
					// entered address added.
					intent.putExtra("mailSelectedResponse", selectedEmailId);

					setResult(Activity.RESULT_OK, intent);
					onBackPressed();
				}
			}
		}
	}


	@Override
	public final EmptyStateModel getContentConfig() {
		// A null list and an empty list both show the no-data state.
		final boolean isEmpty = mailboxOutput.mailList == null || mailboxOutput.mailList.isEmpty();
		return new EmptyStateModel(isEmpty, R.string.no_data_text, R.drawable.settings_no_data);
	}


	@Override
	public final void onItemClick(final View view, final int position, final int row, final int column) {
		super.onItemClick(view, position, row, column);

		// The chosen item comes from SessionStore under SELECTED_ITEM, read after
		// super.onItemClick, not from position.
		final ComboOutputData selectedData = (ComboOutputData) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		final Intent intent = getIntent();
		final String selectedValue = selectedData.displayName;
		intent.putExtra("mailSelectedResponse", selectedValue);
		// Also stores the chosen address in the session under INSTANT_NEW_EMAIL_OUTPUT_OP_TAG.
		SessionStore.put("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG", selectedValue);
		setResult(Activity.RESULT_OK, intent);
		onBackPressed();
		finish();

	}


	@Override
	public final void onLayoutReady(final Bundle data) {
		super.onLayoutReady(data);
		final BaseActivity.HeaderButton addButton = new BaseActivity.HeaderButton();
		// onHeaderButtonClicked matches this same "ADD" tag string.
		addButton.tag = "ADD";
		addButton.iconResId = R.drawable.ic_header_add;
		headerButtons.put("ADD", addButton);
	}


	@Override
	protected final void onHeaderButtonClicked(final String tag) {
		super.onHeaderButtonClicked(tag);
		if ("ADD".equals(tag)) {
			final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<Context>(this));
			// Opens the new-address screen; its result is handled in onActivityResult.
			navigator.launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
		}
	}
}
