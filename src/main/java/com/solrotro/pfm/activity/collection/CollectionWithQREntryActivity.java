/*
 * Lets the user pick an account and scan a QR invoice before a collection is confirmed. The output
 * stored by applySavedData supplies the account list and the empty-state flag. createContentView
 * builds four parts: an account selector with its validators, a QR selector that requests camera
 * permission and opens the scanner, an information list, and a submit button. The last two stay
 * hidden until a QR is parsed. The scanner's onQrParsed callback stores the parsed output, which
 * fills the invoice details and feeds the balance validator. onSubmit sends the chosen account's
 * item value to the confirm page.
 */
package com.solrotro.pfm.activity.collection;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.barcode.QRScannerParameters;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.collection.common.CollectionReadQRInput;
import com.solrotro.pfm.input.collection.publicpage.CollectionConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.collection.common.CollectionParseQROutput;
import com.solrotro.pfm.output.collection.secure.CollectionWithQREntryMobileOutput;
import com.solrotro.widget.labelvaluecontainer.LabelValueContainerView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import androidx.core.content.ContextCompat;

import app.core.AccountDetailNavigator;
import app.core.ActivityTracker;
import app.core.BalanceValidator;
import app.core.BaseServiceRequest;
import app.core.EmptyStateModel;
import app.core.EqualToValidator;
import app.core.HasAmount;
import app.core.IntValued;
import app.core.SessionManager;
import common.CollectionQrIdHolder;
import common.PermissionRequester;
import common.QrScanActionListener;

/**
 * Entry screen of a QR collection: account selection and QR scanning.
 */
public class CollectionWithQREntryActivity extends BaseTransactionActivity {

	/**
	 * Set only in applySavedData. createContentView and getContentConfig dereference it, so they
	 * rely on that output having arrived first.
	 */
	private CollectionWithQREntryMobileOutput mobileOutput;

	private SelectorView qrSelectionView;
	private AccountSelectorView accountSelectorView;

	/**
	 * Holds the parsed QR result and stays null until onQrParsed runs. The balance validator and
	 * getSingleAccountInfo both read it.
	 */
	CollectionParseQROutput parseQrOutput;

	/**
	 * Both this button and qrCodeInformationView start hidden in createContentView. onQrParsed
	 * makes them visible.
	 */
	GBButton submitButton;

	LabelValueContainerView qrCodeInformationView;

	@Override
	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public final View createContentView() {
		final View view = getLayoutInflater().inflate(R.layout.activity_collection_with_qr_entry, null);

		// account selection view
		accountSelectorView = (AccountSelectorView) AppConnectInternal.findViewById(view, R.id.account_selection_view);
		accountSelectorView.setLabelText(getResources().getString(R.string.choose_account_card));
		// This call needs mobileOutput to have been set by applySavedData beforehand.
		accountSelectorView.setAccountCardContainer(mobileOutput.getAccountContainer(), (String) null);
		accountSelectorView.autoCloseEnabled = true;

		accountSelectorView.addValidator(new EqualToValidator(accountSelectorView.getDefaultValueText(), getResources().getString(R.string.account_select_err)));
		BalanceValidator balanceValidator = new BalanceValidator(getString(R.string.err_invalid_balance));
		// The source reports 0 until a QR is parsed and the invoice amount afterwards. The balance
		// check therefore only gains a real amount after scanning.
		balanceValidator.balanceSource = new HasAmount() {
			@Override
			public final BigDecimal getAmount() {
				if (parseQrOutput != null) {
					return parseQrOutput.getInvoiceAmount();
				} else {
					return new BigDecimal(0);
				}
			}
		};
		accountSelectorView.addValidator(balanceValidator);

		// QR detail
		qrSelectionView = (SelectorView) AppConnectInternal.findViewById(view, R.id.qr_selection_view);
		qrSelectionView.setComponentClickable(true);
		qrSelectionView.setValueText(getResources().getString(R.string.public_please_select_qr));
		qrSelectionView.setLabelTextColorToDisabled();
		qrSelectionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				// The permission is requested with code 101 and then checked immediately. If it is
				// not yet granted, this tap opens nothing.
				PermissionRequester.request(CollectionWithQREntryActivity.this, 101);

				// Permission has been Granted
				if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
					final QRScannerParameters qrScannerParameters = new QRScannerParameters();
					qrScannerParameters.setQrHintText(getResources().getString(R.string.qr_scanner_collection_info_message));
					qrScannerParameters.setRequestJustForQRString(false);
					qrScannerParameters.setActionListener(new QrScanActionListener() {
						@Override
						public final String getTitle() {
							return getResources().getString(R.string.activity_title_qr_collection);
						}

						@Override
						public final IntValued getHowToInfo() {
							return CollectionWithQREntryActivity.this.getHowToType();
						}

						@Override
						public final BaseGsonInput createReadInput(final String qrContent) {
							// Wraps the raw scanned text so the scanner can send it for reading.
							final CollectionReadQRInput collectionReadQRInput = new CollectionReadQRInput();
							collectionReadQRInput.qrContent = qrContent;
							return collectionReadQRInput;
						}

						@Override
						public final BaseServiceRequest getViewIdHolder() {
							return new CollectionQrIdHolder();
						}

						@Override
						public final void onQrParsed(final Object output) {
							// The cast expects the scanner to deliver a CollectionParseQROutput.
							// The form is revalidated at the end so that the balance validator
							// sees the new invoice amount.
							parseQrOutput = (CollectionParseQROutput) output;
							qrSelectionView.setValueText(parseQrOutput.getDebitorFirmName());
							qrCodeInformationView.setVisibility(View.VISIBLE);
							qrCodeInformationView.setItems(parseQrOutput.getInvoiceInformationList());
							submitButton.setVisibility(View.VISIBLE);
							CollectionWithQREntryActivity.this.validateForm();
						}
					});
					// Opens the scanner route with these parameters. The parsed result comes back
					// through the listener set above.
					new AccountDetailNavigator(new WeakReference<>(CollectionWithQREntryActivity.this)).launchServiceOrNavigate("cs//qrscanner", qrScannerParameters, true);
				}
			}
		});

		// information view
		qrCodeInformationView = (LabelValueContainerView) AppConnectInternal.findViewById(view, R.id.qr_code_information_view);
		qrCodeInformationView.setLabelValueHeaderTitle("");
		qrCodeInformationView.setVisibility(View.GONE);

		// submitButton
		submitButton = (GBButton) AppConnectInternal.findViewById(view, R.id.submit_button);
		// The button stays hidden until a QR is parsed, so the form cannot be submitted without
		// invoice data.
		submitButton.setVisibility(View.GONE);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(final View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// validateForm() is evaluated first, so its checks run even while the
				// activity is busy. isProgressDialogShowing() keeps a second tap from submitting twice.
				if (validateForm() && !isProgressDialogShowing()) {
					onSubmit();
				}
			}
		});
		return view;
	}


	@Override
	public final void onSubmit() {
		final CollectionConfirmMobileInput mobileInput = new CollectionConfirmMobileInput();
		// The selector's data object is expected to be a TransAccountMobileOutput. Only its
		// itemValue goes into the confirm input, and no QR data is added here.
		mobileInput.setAccountItemValue(((TransAccountMobileOutput) accountSelectorView.getDataObject()).itemValue);
		new AccountDetailNavigator(new WeakReference<>(this)).launchConfirmPage("cs//qr/collection/confirm", null, mobileInput, null, null, null, true);
	}


	/**
	 * Returns true because submission goes through this screen's own submitButton.
	 */
	@Override
	public final boolean isSubmitButtonHidden() {
		return true;
	}


	@Override
	public final SingleAccountInfo getSingleAccountInfo() {
		// Returns null unless the selected data object is a TransAccountMobileOutput. The amount
		// attached is the invoice amount from the parsed QR.
		if (accountSelectorView.getDataObject() instanceof TransAccountMobileOutput) {
			final TransAccountMobileOutput transAccOut = (TransAccountMobileOutput) accountSelectorView.getDataObject();
			return new SingleAccountInfo(transAccOut, parseQrOutput.getInvoiceAmount(), null, false, null, false);
		}
		return null;
	}


	@Override
	public final EmptyStateModel getContentConfig() {
		// Corporate users get the collection no-data message and others get the account-opening
		// one. The empty condition itself comes from mobileOutput.
		final int resId = SessionManager.getInstance().currentUserInfo.corporate ? R.string.collection_account_no_data_msg : R.string.account_opening_no_data_msg;
		return new EmptyStateModel(mobileOutput.isNoDataCondition(), resId, R.drawable.no_data_accounts);
	}


	@Override
	public final IntValued getHowToType() {
		// The how-to type follows the same corporate/personal split that getContentConfig uses.
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			return HowToType.HOW_TO_TYPE_QR_SECURE_CORPORATE_COLLECTION;
		} else {
			return HowToType.HOW_TO_TYPE_QR_SECURE_PERSONAL_COLLECTION;
		}
	}


	@Override
	public void onDestroy() {
	    // The active mark is cleared before the base teardown, mirroring onCreate.
	    ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}

	@Override
	public final void applySavedData(final BaseOutputBean outputBean, final BaseOutputBean cachedOutputBean) {
		super.applySavedData(outputBean, cachedOutputBean);
		// Outputs of any other type leave mobileOutput unchanged, so an earlier value is kept.
		if (outputBean instanceof CollectionWithQREntryMobileOutput) {
			mobileOutput = (CollectionWithQREntryMobileOutput) outputBean;
		}

	}
}
