/*
 * Hosts a web page for approving stock account opening documents and returns the outcome to its
 * caller. The completion scheme is mapped to DocumentsWebConfirmOutput; when data for it arrives,
 * the object is placed in the result under INCOMING_APPROVE_STATUS_DATA with ACTION_TYPE_APPROVE,
 * and the activity finishes with RESULT_OK. These keys match the ones
 * StockAccountOpeningStep3Activity reads for request code 1235. Leaving another way, by the header
 * close button or back, goes through a yes/no confirmation dialog and sets no result.
 */
package com.solrotro.activity.stockactivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseWebActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.common.DocumentsWebConfirmOutput;

import java.util.HashMap;

import app.core.IntValued;

public class StockAccountOpeningStep4Activity extends BaseWebActivity {
	/**
	 * The same tag registers the header button and identifies its clicks.
	 */
	private static String closeButtonTag = "HEADER_BUTTON_CLOSE_TAG";

	@Override
	public IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_NONE;
	}

	@Override
	public boolean hasTabLayout() {
		return false;
	}

	@Override
	public void initFromBundle(final Bundle savedInstanceState) {
		super.initFromBundle(savedInstanceState);
		// The header back button is turned off, so the close button and system back are the only
		// exits, and both confirm first.
		this.headerBackButtonEnabled = false;
	}

	@Override
	public void onLayoutReady(final Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		final String tag = StockAccountOpeningStep4Activity.closeButtonTag;
		// Registers a close button in the header under closeButtonTag; clicks arrive in onHeaderButtonClicked.
		final BaseActivity.HeaderButton eventListener = new BaseActivity.HeaderButton();
		eventListener.tag = tag;
		eventListener.iconResId = R.drawable.close_icon;
		this.headerButtons.put(tag, eventListener);
	}

	public boolean fromMediaDescription() {
		return false;
	}

	@Override
	public HashMap<String, Class> getWebDataUrls() {
		final HashMap<String, Class> hashMap = new HashMap<String, Class>();
		// The completion scheme is mapped to DocumentsWebConfirmOutput, so onWebDataReceived receives that
		// object for it.
		hashMap.put("redirecttoclienttransactioncomplete://", DocumentsWebConfirmOutput.class);
		return hashMap;
	}

	@Override
	public void onWebDataReceived(final String webDataKey, final Object webDataObject) {
		// The match uses contains, so any key that includes the scheme string is handled.
		if (webDataKey.contains("redirecttoclienttransactioncomplete://")) {
			final Parcelable packetOutput = (Parcelable) webDataObject;
			final Bundle data = new Bundle();
			data.putString("ACTION_TYPE", "ACTION_TYPE_APPROVE");
			data.putParcelable("INCOMING_APPROVE_STATUS_DATA", packetOutput);
			final Intent intent = new Intent();
			intent.putExtras(data);
			// The result is set before finish() so the caller receives it.
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onHeaderButtonClicked(final String clickedServiceTag) {
		super.onHeaderButtonClicked(clickedServiceTag);
		if (StockAccountOpeningStep4Activity.closeButtonTag.equals(clickedServiceTag)) showCloseConfirmDialog();
	}

	@Override
	public void onBackPressed() {
		// Back is routed through the dialog; super.onBackPressed runs only after the positive
		// answer.
		showCloseConfirmDialog();
	}

	private void showCloseConfirmDialog() {
		final String message = getResources().getString(R.string.documents_approve_close_warning_message);
		final GTDialog dialog1 = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning), message, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.yes),
				getResources().getString(R.string.no));
		if (dialog1.getArguments() != null) {
			dialog1.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
		}
		dialog1.buttonListener = new GTDialog.ButtonListener() {

			@Override
			public void onButtonClick(final int resultCode) {
				// The positive button leaves through the default back handling, without setting a
				// result. Any other result keeps the user on the page.
				if (resultCode == Activity.RESULT_OK) StockAccountOpeningStep4Activity.super.onBackPressed();
				else dialog1.dismiss();
			}
		};
		// When the activity status is STOPPED the dialog is not shown, and that close request does
		// nothing.
		if (activityStatus != ActivityStatus.STOPPED) dialog1.show(getSupportFragmentManager(), "DIALOG_CONFIRM_CLOSE");
	}
}
