/*
 * Collects a card and an amount for a card QR payment, then checks location, camera and a
 * server-side debt limit before opening the QR scanner. onDataLoaded stores entryOutput,
 * selectedCard and selectedIndex, and onCreateContentView then either fills in the card details or
 * opens card selection at once. A card picked on the selection screen comes back through
 * onActivityResult, is read from Session, and is shown by populateCardDetails, which refills the
 * debt rows, the payment method row and the amount radio group. startPaymentFlow checks in order:
 * location permission, both location providers, location settings, camera permission with a valid
 * card, a positive amount, and then the max-debt control service. The service's answer decides
 * between navigating to the scanner and showing an info dialog.
 */
package com.solrotro.pfm.activity.trans.cardqrpayment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.mobilebanking.cards.qrpayment.data.model.CardQRPaymentEntryOutput;
import com.solrotro.mobilebanking.cards.qrpayment.data.model.CardQRPaymentMaxDebtControlInput;
import com.solrotro.mobilebanking.cards.qrpayment.data.model.CardQRPaymentMaxDebtControlOutput;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.cardqrpayment.cardselection.CardQRPaymentCardSelectionActivity;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import common.CardQRPaymentMaxDebtControlService;
import common.LocationSettingsHelper;
import common.NumericUtil;
import common.ProcessNavigator;
import common.RTPermissionManager;
import common.Session;
import o.flagActionItems;

public class CardQRPaymentEntryActivity extends BaseTransactionEntryActivity implements
	LocationListenerImpl.LocationUpdateListener {

    private SelectorView cardSelector;
    private PrefilledLabelListView paymentMethodList;
    private PrefilledLabelListView debtDetailList;
    private RadioButtonView paymentTypeRadioGroup;
    private LinearLayout cardDetailContainer;
    /**
     * The amount sent to the max-debt control. populateCardDetails sets it, and the radio group
     * later switches it between totalDebt and minDebt.
     */
    AmountView amountView;

    /**
     * Only populateCardDetails sets these two fields, and the radio listener copies one of them
     * into amountView, so both are filled before that listener can be attached.
     */
    BigDecimal minDebt;
    BigDecimal totalDebt;
    /**
     * Index of the chosen card, handed to card selection so that screen can start from it. It is
     * -1 when the loaded output carries no index.
     */
    private int selectedIndex;
    private CardQRPaymentEntryOutput entryOutput;
    /**
     * Holds the latest location warning, so a later startPaymentFlow call can dismiss it and the
     * click listeners can close it.
     */
    GTDialog dialog = null;

    /**
     * Stays null until onDataLoaded or a card selection result sets it. populateCardDetails and
     * the max-debt input both dereference it.
     */
    TransCardMobileOutput selectedCard;

    @Override
    public final View onCreateContentView() {
	View contentView = LayoutInflater.from(this).inflate(
		R.layout.activity_content_card_qr_payment, null);

	// Inflated before the branch below, because both the no-card branch and populateCardDetails
	// change its visibility.
	submitButtonView = View.inflate(this, R.layout.submit_button, null);
	cardSelector = (SelectorView) AppConnectInternal.findViewById(contentView, R.id.cardSelector);
	paymentMethodList = (PrefilledLabelListView) AppConnectInternal.findViewById(contentView,
		R.id.paymentMethodList);

	debtDetailList = (PrefilledLabelListView) AppConnectInternal.findViewById(contentView, R.id.debtDetailList);
	debtDetailList.setSingleLine(false);
	paymentTypeRadioGroup = (RadioButtonView) AppConnectInternal.findViewById(contentView,
		R.id.paymentTypeRadioGroup);
	amountView = (AmountView) AppConnectInternal.findViewById(contentView, R.id.amountView);

	cardDetailContainer = (LinearLayout) AppConnectInternal.findViewById(contentView, R.id.cardDetailContainer);

	cardSelector.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		AppConnectInternal.collectButtonClickEvent(v);
		// openCardSelection reads entryOutput, so this click relies on onDataLoaded having stored
		// a non-null output.
		CardQRPaymentEntryActivity.openCardSelection(CardQRPaymentEntryActivity.this);
	    }
	});

	// With no card yet, the details are hidden and the submit button stays invisible until a
	// chosen card is shown. performClick runs the listener above, so card selection opens straight
	// away.
	if (selectedCard != null) {
	    populateCardDetails();
	} else {
	    cardDetailContainer.setVisibility(View.GONE);
	    cardSelector.performClick();
	    View bottomButtons = submitButtonView;
	    if (bottomButtons != null) {
		bottomButtons.setVisibility(View.INVISIBLE);
	    }
	}

	return contentView;
    }

    /**
     * Runs for every chosen card, so each list is cleared before it is refilled and rows never
     * pile up after a second selection.
     */
    private void populateCardDetails() {
	cardDetailContainer.setVisibility(View.VISIBLE);
	cardSelector.setValueText(selectedCard.cardProductName, selectedCard.formattedCardNum);
	ArrayList<ComboItem> items = new ArrayList<ComboItem>();
	// Debt figures come only from the first finance entry, and only when its currency is TL.
	// Otherwise both debts are zero, their rows show no currency suffix, and amountView is set to
	// zero.
	if (selectedCard.cardFinanceInfoList != null && !selectedCard.cardFinanceInfoList.isEmpty()
		&& "TL".equals(selectedCard.cardFinanceInfoList.get(0).currencyCode)) {
	    minDebt = selectedCard.cardFinanceInfoList.get(0).remainingDebtFromMinPaymentAmount;
	    totalDebt = selectedCard.cardFinanceInfoList.get(0).remainingStatementDebt;

	    String totalDebtText = getString(R.string.activity_card_qr_payment_total_debt);
	    items.add(new ComboItem(totalDebtText, new StringBuilder().append(
		    NumericUtil.format(totalDebt, "###,###,###,###,##0.00")).append(" ").append(
		    "TL").toString()));
	    String minDebtText = getString(R.string.activity_card_qr_payment_min_debt);
	    items.add(new ComboItem(minDebtText, new StringBuilder().append(
		    NumericUtil.format(minDebt, "###,###,###,###,##0.00")).append(" ").append(
		    "TL").toString()));
	    // The amount starts at the total because the total option is the one created as selected
	    // below.
	    amountView.setAmount(totalDebt);
	} else {
	    minDebt = BigDecimal.ZERO;
	    totalDebt = BigDecimal.ZERO;
	    String totalDebtText = getString(R.string.activity_card_qr_payment_total_debt);
	    items.add(new ComboItem(totalDebtText, NumericUtil.format(totalDebt,
		    "###,###,###,###,##0.00")));
	    String minDebtText = getString(R.string.activity_card_qr_payment_min_debt);
	    items.add(new ComboItem(minDebtText, NumericUtil.format(minDebt, "###,###,###,###,##0.00")));
	    amountView.setAmount(totalDebt);
	}
	// Drops the rows left by a previously chosen card before the new pair is added.
	debtDetailList.itemContainer.removeAllViews();
	debtDetailList.setFilledItems(items);

	// The payment method list has a single row, the ATM payment label, with an empty value.
	items = new ArrayList<ComboItem>();
	String atmPayment = getString(R.string.activity_card_qr_payment_type_atm);
	items.add(new ComboItem(atmPayment, ""));
	paymentMethodList.itemContainer.removeAllViews();
	paymentMethodList.setFilledItems(items);

	ComboItem buffer = new ComboItem(
		getString(R.string.activity_card_qr_payment_amount_type_total), "");
	ComboItem buffer2 = new ComboItem(
		getString(R.string.activity_card_qr_payment_amount_type_min), "");
	// Only the total option starts checked, which matches the amount set above. No listener has
	// fired yet at this point.
	buffer.selectedItem = true;
	paymentTypeRadioGroup.setDataObject(Arrays.asList(buffer, buffer2));
	paymentTypeRadioGroup.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
	    @Override
	    public void onCheckedChanged(RadioGroup group, int checkedId) {
		AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
		View viewById = group.findViewById(checkedId);
		// Options are told apart by view tag: "radio0" picks totalDebt and "radio1" picks minDebt.
		// Any other tag leaves the amount unchanged, and each tag is cast to String.
		if (((String) AppConnectInternal.getTag(viewById)).equalsIgnoreCase("radio0")) {
		    amountView.setAmount(totalDebt);
		} else if (((String) AppConnectInternal.getTag(viewById)).equalsIgnoreCase("radio1")) {
		    amountView.setAmount(minDebt);
		}
	    }
	});
	// Shown here so the submit button appears only once a card's details are filled in.
	View bottomButtons = submitButtonView;
	if (bottomButtons != null) {
	    bottomButtons.setVisibility(View.VISIBLE);
	}
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	super.onActivityResult(requestCode, resultCode, intent);
	// result of the card selection screen
	if (resultCode == RESULT_OK && requestCode == 2014) {
	    // The selection screen leaves its choice in Session. The index is unboxed into an int, so
	    // an OK result must come with an Integer under the index key.
	    selectedCard = (TransCardMobileOutput) Session.read("SELECTED_ACCOUNT_OR_CARD_ITEM");
	    selectedIndex = (Integer) Session.read("SELECTED_ACCOUNT_OR_CARD_INDEX");
	    // Without a card, the screen keeps whatever it showed before.
	    if (selectedCard != null) {
		populateCardDetails();
	    }
	}
    }

    @Override
    public final void onDataLoaded(BaseOutputBean requestBean, BaseOutputBean responseBean) {
	// The stored card and index decide whether onCreateContentView shows details or opens card
	// selection.
	entryOutput = (CardQRPaymentEntryOutput) responseBean;
	if (entryOutput != null) {
	    selectedCard = entryOutput.getSelectedCard();
	    // A null index from the output becomes -1.
	    selectedIndex = entryOutput.getSelectedIndex() != null ? entryOutput.getSelectedIndex() : -1;
	}
    }

    /**
     * Static and given the activity, so the anonymous click listener can call it. The arguments
     * combine the current index with the card list held in entryOutput.
     */
    static void openCardSelection(CardQRPaymentEntryActivity activity) {
	CardQRPaymentCardSelectionActivity.CardQRPaymentCardSelectionArgs args = new CardQRPaymentCardSelectionActivity.CardQRPaymentCardSelectionArgs(
		activity.selectedIndex, activity.entryOutput.getCardSelectionOutput(), false);
	new ProcessNavigator(new WeakReference<>(activity)).navigate("cs//cards/qrpayment/cardselection", args, true);
    }

    /**
     * Each failed check ends the call without retrying, so the user has to start the flow again
     * after granting a permission or changing a setting.
     */
    @Override
    public final void startPaymentFlow() {
	RTPermissionManager.requestPermissions(this, 111);

	// Nothing below runs unless fine location is already granted. With no LocationManager, both
	// providers count as disabled.
	if (flagActionItems.MediaBrowserCompat$CustomActionResultReceiver(getBaseContext(),
		Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
	    LocationManager mgr = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
	    boolean gpsEnabled = false;
	    boolean networkEnabled = false;
	    if (mgr != null) {
		gpsEnabled = mgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
		networkEnabled = mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	    }

	    // Closing the earlier warning first means repeated taps don't stack warning dialogs.
	    if (dialog != null) {
		dialog.dismiss();
	    }
	    // A disabled GPS is reported before a disabled network provider. Both warnings open the
	    // location settings screen on the positive button and only close on the negative one.
	    if (gpsEnabled == false) {
		dialog = showConfirmDialog(getResources().getString(R.string.warning),
			getResources().getString(R.string.card_qr_gps_permission_msg));
		dialog.dialogItemClickListener = new GTDialog.DialogItemClickListener() {
		    @Override
		    public void onDialogItemClick(int buttonId) {
			if (buttonId == Dialog.BUTTON_NEGATIVE) {
			    dialog.dismiss();
			} else if (buttonId == Dialog.BUTTON_POSITIVE) {
			    dialog.dismiss();
			    Intent intent = new Intent(
				    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			    startActivity(intent);
			}
		    }
		};
	    } else if (networkEnabled == false) {
		dialog = showConfirmDialog(getResources().getString(R.string.warning),
			getResources()
				.getString(R.string.card_qr_payment_location_permission_forward_settings_msg));
		dialog.dialogItemClickListener = new GTDialog.DialogItemClickListener() {
		    @Override
		    public void onDialogItemClick(int buttonId) {
			if (buttonId == Dialog.BUTTON_NEGATIVE) {
			    dialog.dismiss();
			} else if (buttonId == Dialog.BUTTON_POSITIVE) {
			    dialog.dismiss();
			    Intent intent = new Intent(
				    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			    startActivity(intent);
			}
		    }
		};
	    } else {
		// Only this listener's last location is used here, to decide whether location settings
		// must change before the payment can continue.
		LocationListenerImpl locationListener = new LocationListenerImpl(this, 1000L, 100.0F);
		if (LocationSettingsHelper.needsSettingsChange(this, locationListener.getLastLocation())) {
		    LocationSettingsHelper.requestSettingsChange(this, 1, false, false);
		} else {
		    // After asking for the camera, the flow continues only when the camera is granted and
		    // the card selector reports valid. Otherwise nothing more happens.
		    RTPermissionManager.requestPermissions(this, 101);
		    if (flagActionItems.MediaBrowserCompat$CustomActionResultReceiver(getBaseContext(),
			    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && cardSelector.isValid()) {
			// A null or non-positive amount shows an error instead of calling the service. For
			// example, 0.00 is rejected and 0.01 passes.
			if (amountView.getAmount() != null
				&& amountView.getAmount().compareTo(BigDecimal.ZERO) > 0) {
			    ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));

			    // Kept in a final local so the callback below uses the value read at the moment
			    // the request was made.
			    final BigDecimal checkedAmount = amountView.getAmount();
			    CardQRPaymentMaxDebtControlInput controlInput = new CardQRPaymentMaxDebtControlInput(
				    selectedCard.itemValue, checkedAmount);
			    CardQRPaymentMaxDebtControlService controlService = new CardQRPaymentMaxDebtControlService();
			    serviceLauncher.launch(controlInput, controlService,
				new ServiceLauncher.ItemReceiver() {
				    @Override
				    public void onItemReceived(BaseOutputBean outputBean) {
					CardQRPaymentMaxDebtControlOutput controlOutput = (CardQRPaymentMaxDebtControlOutput) outputBean;
					// A null control message is the go-ahead to open the scanner with the card and
					// amount. Any message is shown in an info dialog and the flow stops there.
					if (controlOutput.getControlMessage() == null) {
					    CardQRPaymentQRScannerActivity.CardQRPaymentBarcodeScannerArgs args = new CardQRPaymentQRScannerActivity.CardQRPaymentBarcodeScannerArgs();
					    // The scanner gets the same amount that was sent to the max-debt control.
					    args.amount = checkedAmount;
					    args.transCardMobileOutput = selectedCard;
					    new ProcessNavigator(new WeakReference<>(CardQRPaymentEntryActivity.this))
						    .navigate("cs//cards/qrpayment/barcodescanner", args, true);
					} else {
					    CardQRPaymentEntryActivity.this.showInfoDialog(
						    getString(R.string.information),
						    controlOutput.getControlMessage());
					}
				    }
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			} else {
			    amountView.showInvalidAmountError();
			}
		    }
		}
	    }
	}
    }

    @Override
    public final boolean isTransactionScreen() {
	return true;
    }

    @Override
    public final Context getContext() {
	return this;
    }

    /**
     * Left empty: location is read on demand via getLastLocation, and the interface is implemented
     * so this activity can be handed to LocationListenerImpl.
     */
    @Override
    public final void onLocationChanged(Location location) {

    }
}
