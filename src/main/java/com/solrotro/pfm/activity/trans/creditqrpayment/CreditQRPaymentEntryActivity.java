/*
 * Drives the entry step of a credit QR payment: the user picks a credit, sees its debt details and
 * the single payment method, and then moves on to the scanner. read copies the screen arguments,
 * and isPlayable depends on the entryOutput that read set. The selector opens a credit selection
 * screen, and onActivityResult takes the choice back from SharedDataHolder and redraws it through
 * showSelectedCredit, which fetches installment info when none is held. getMediaId checks location
 * permission and providers, then RecurringUserUpdateRule, then camera permission, before it passes
 * selectedAccount to the scanner screen.
 */
package com.solrotro.pfm.activity.trans.creditqrpayment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PublicQRCreditSelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.mobilebanking.credit.qrpayment.data.model.CreditQRPaymentEntryOutput;
import com.solrotro.mobilebanking.credit.qrpayment.data.model.CreditQRPaymentInstallmentInfoInput;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.creditqrpayment.creditselection.CreditQRPaymentCreditSelectionActivity;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsPaymentNwMobileBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import common.CreditQRPaymentInstallmentInfoService;
import common.NavigationLauncher;
import common.PermissionRequester;
import common.PermissionUtils;
import common.RecurringUserUpdateRule;
import common.SharedDataHolder;

public class CreditQRPaymentEntryActivity extends BaseTransactionEntryActivity implements LocationListenerImpl.LocationUpdateListener {
    private CreditQRPaymentCreditEntryArgs creditArgs;
    private LinearLayout creditDetailContainer;
    /**
     * Holds the installment data for the selected credit. Null means showSelectedCredit must fetch
     * it from CreditQRPaymentInstallmentInfoService, and a new selection resets it to null so
     * stale data is never shown.
     */
    CreditAccountsPaymentNwMobileBean creditInstallmentInfo;
    /**
     * The location warning dialog currently on screen. getMediaId dismisses it before it may
     * replace it, so two warnings never stack.
     */
    GTDialog dialog = null;
    private CreditQRPaymentEntryOutput entryOutput;
    private PrefilledLabelListView paymentMethodList;
    private PrefilledLabelListView debtDetailList;
    private PublicQRCreditSelectorView creditSelectorView;
    private CreditAccountsListNewMobileOutput selectedAccount;
    /**
     * -1 means no credit is chosen. It becomes 0 when the entry output arrives with a preselected
     * credit, and otherwise takes the index returned by the selection screen. It is passed back to
     * that screen so the current choice can be shown.
     */
    private int selectedIndex = -1;

    @Override
    public final boolean isBrowsable() {
        return true;
    }

    @Override
    public final Context write() {
        return this;
    }

    @Override
    public final void read(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.creditArgs = (CreditQRPaymentCreditEntryArgs) baseOutputBean2;
        CreditQRPaymentCreditEntryArgs creditQRPaymentCreditEntryArgs = this.creditArgs;
        // When the args or their entryOutput are null, no field is set, entryOutput stays null,
        // and isPlayable would then fail on it.
        if (!(creditQRPaymentCreditEntryArgs == null || creditQRPaymentCreditEntryArgs.entryOutput == null)) {
            this.entryOutput = this.creditArgs.entryOutput;
            this.selectedAccount = this.entryOutput.getSelectedCredit();
            this.creditInstallmentInfo = this.creditArgs.creditInstallmentInfo;
            if (this.entryOutput.getSelectedCredit() != null) {
                this.selectedIndex = 0;
            }
        }
    }

    @Override
    public final View isPlayable() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_content_credit_qr_payment, null);
        this.creditSelectorView = (PublicQRCreditSelectorView) AppConnectInternal.findViewById(inflate, R.id.creditSelectorView);
        this.paymentMethodList = (PrefilledLabelListView) AppConnectInternal.findViewById(inflate, R.id.paymentMethodList);
        this.debtDetailList = (PrefilledLabelListView) AppConnectInternal.findViewById(inflate, R.id.debtDetailList);
        this.creditDetailContainer = (LinearLayout) AppConnectInternal.findViewById(inflate, R.id.creditDetailContainer);
        // The credit can only be changed when there is more than one to choose from
        if (this.entryOutput.getCreditSelectionOutput().getCredits().size() > 1) {
            this.creditSelectorView.setCreditSelectorClickListener(new PublicQRCreditSelectorView.RemoteActionCompatParcelizer() {
                public final void write() {
                    Integer valueOf = Integer.valueOf(CreditQRPaymentEntryActivity.this.selectedIndex);
                    // The current selectedIndex is boxed and sent with the full selection output,
                    // so the selection screen receives both the list and the current position.
                    CreditQRPaymentCreditSelectionActivity.CreditQRPaymentCreditSelectionArgs creditQRPaymentCreditSelectionArgs = new CreditQRPaymentCreditSelectionActivity.CreditQRPaymentCreditSelectionArgs(valueOf, CreditQRPaymentEntryActivity.this.entryOutput.getCreditSelectionOutput());
                    new NavigationLauncher(new WeakReference(CreditQRPaymentEntryActivity.this)).write("cs//credits/qrpayment/creditselection", creditQRPaymentCreditSelectionArgs, true);
                }
            });
        }
        // With no preselected credit, the details are hidden (8 is View.GONE) and a click is
        // simulated on the selector to start selection. The continue button is made invisible (4
        // is View.INVISIBLE, which keeps its space) until showSelectedCredit shows it again.
        if (this.selectedAccount != null) {
            showSelectedCredit();
        } else {
            this.creditDetailContainer.setVisibility(8);
            this.creditSelectorView.performClick();
            View view = continueButton;
            if (view != null) {
                view.setVisibility(4);
            }
        }
        return inflate;
    }

    /**
     * Chooses between two layouts. When any of installmentAmount, earlyPaymentAmount or
     * installmentDate is null, only one row is shown, holding currentDebtAmount. For example, a
     * null installmentDate gives just the recent debt row. When all three are present, three rows
     * are shown and currentDebtAmount is not used.
     */
    private void fillDebtDetails(String earlyPaymentAmount, String installmentAmount, String installmentDate, String currentDebtAmount) {
        // Old rows are removed first so that choosing another credit replaces the rows instead of
        // adding to them.
        this.debtDetailList.container.removeAllViews();
        ArrayList arrayList = new ArrayList();
        if (installmentAmount == null || earlyPaymentAmount == null || installmentDate == null) {
            arrayList.add(new ComboItem(getString(R.string.credit_account_recent_debt_amount_text), currentDebtAmount));
        } else {
            arrayList.add(new ComboItem(getString(R.string.credit_qr_payment_debt_detail_amount), installmentAmount));
            arrayList.add(new ComboItem(getString(R.string.credit_qr_payment_debt_detail_date_today), earlyPaymentAmount));
            arrayList.add(new ComboItem(getString(R.string.credit_qr_payment_debt_detail_date), installmentDate));
        }
        this.debtDetailList.setItems(arrayList);
    }

    private void showSelectedCredit() {
        // 0 is View.VISIBLE, and it reverses the GONE set in isPlayable when no credit was
        // preselected.
        this.creditDetailContainer.setVisibility(0);
        this.creditSelectorView.setCreditAccountContainer(this.selectedAccount);
        // Installment info is loaded from the service when it was not passed in
        if (this.creditInstallmentInfo == null) {
            CreditQRPaymentInstallmentInfoInput creditQRPaymentInstallmentInfoInput = new CreditQRPaymentInstallmentInfoInput(this.selectedAccount.itemValue);
            NavigationLauncher navigationLauncher = new NavigationLauncher(new WeakReference(this));
            CreditQRPaymentInstallmentInfoService service = new CreditQRPaymentInstallmentInfoService();
            // The callback stores the fetched bean even when it is null. In that case no rows are
            // filled, and the field stays null, so the next call to showSelectedCredit fetches
            // again.
            ServiceLauncher.ItemReceiver itemReceiver = new ServiceLauncher.ItemReceiver() {
                public final void onItemReceived(BaseOutputBean baseOutputBean) {
                    CreditQRPaymentEntryActivity.this.creditInstallmentInfo = (CreditAccountsPaymentNwMobileBean) baseOutputBean;
                    if (CreditQRPaymentEntryActivity.this.creditInstallmentInfo != null) {
                        CreditQRPaymentEntryActivity.this.fillDebtDetails(CreditQRPaymentEntryActivity.this.creditInstallmentInfo.erkenOdemeTaksitTutari, CreditQRPaymentEntryActivity.this.creditInstallmentInfo.taksitTutari, CreditQRPaymentEntryActivity.this.creditInstallmentInfo.taksitTarihi, CreditQRPaymentEntryActivity.this.creditInstallmentInfo.guncelBorcTutari);
                    }
                }
            };
            ServiceLauncher.ErrorHandlingBehaviour errorHandlingBehaviour = ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault;
            // No error listener is passed, so failures are left to ErrorHandlingBehaviourDefault.
            navigationLauncher.launch(creditQRPaymentInstallmentInfoInput, service, itemReceiver, null, errorHandlingBehaviour);
        } else {
            fillDebtDetails(this.creditInstallmentInfo.erkenOdemeTaksitTutari, this.creditInstallmentInfo.taksitTutari, this.creditInstallmentInfo.taksitTarihi, this.creditInstallmentInfo.guncelBorcTutari);
        }
        // The payment method list is always reset to exactly one row: the
        // activity_card_qr_payment_type_atm label with an empty value.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ComboItem(getString(R.string.activity_card_qr_payment_type_atm), ""));
        this.paymentMethodList.container.removeAllViews();
        this.paymentMethodList.setItems(arrayList);
        // Having a credit selected is what makes the continue button visible again.
        View view = continueButton;
        if (view != null) {
            view.setVisibility(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the credit selection screen
        if (resultCode == -1 && requestCode == 2015) {
            this.selectedAccount = (CreditAccountsListNewMobileOutput) SharedDataHolder.write("SELECTED_ACCOUNT_OR_CARD_ITEM");
            // The index is unboxed from SharedDataHolder, so an Integer must have been stored
            // under this key.
            this.selectedIndex = ((Integer) SharedDataHolder.write("SELECTED_ACCOUNT_OR_CARD_INDEX")).intValue();
            if (this.selectedAccount != null) {
                // Clearing the held installment info makes showSelectedCredit fetch fresh data for
                // the newly chosen credit.
                this.creditInstallmentInfo = null;
                showSelectedCredit();
            }
        }
    }

    @Override
    public final void getMediaId() {
        // Location permission is requested with code 111. The rest runs only when
        // ACCESS_FINE_LOCATION is already granted (0 is PackageManager.PERMISSION_GRANTED);
        // otherwise the method does nothing more.
        PermissionRequester.read(this, 111);
        if (PermissionUtils.checkSelfPermission(getBaseContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            LocationManager locationManager = (LocationManager) getSystemService("location");
            // A missing LocationManager counts as both providers being disabled, so the GPS
            // warning is shown.
            boolean gpsEnabled = locationManager != null ? locationManager.isProviderEnabled("gps") : false;
            boolean networkEnabled = locationManager != null ? locationManager.isProviderEnabled("network") : false;
            GTDialog currentDialog = this.dialog;
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
            // GPS is checked before the network provider, so at most one warning is shown per
            // call. In both warnings, -1 dismisses the dialog and opens the system location
            // settings, and -2 only dismisses it.
            if (!gpsEnabled) {
                GTDialog.CustomActionResultReceiver gpsSettingsReceiver = new GTDialog.CustomActionResultReceiver() {
                    public final void read(int i) {
                        if (i == -2) {
                            CreditQRPaymentEntryActivity.this.dialog.dismiss();
                        } else if (i == -1) {
                            CreditQRPaymentEntryActivity.this.dialog.dismiss();
                            CreditQRPaymentEntryActivity.this.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                        }
                    }
                };
                // The receiver is attached after the dialog is created and assigned to
                // this.dialog, which is the field the receiver dismisses.
                this.dialog = read(getResources().getString(R.string.warning), getResources().getString(R.string.card_qr_gps_permission_msg));
                this.dialog.resultReceiver = gpsSettingsReceiver;
            } else if (!networkEnabled) {
                GTDialog.CustomActionResultReceiver networkSettingsReceiver = new GTDialog.CustomActionResultReceiver() {
                    public final void read(int i) {
                        if (i == -2) {
                            CreditQRPaymentEntryActivity.this.dialog.dismiss();
                        } else if (i == -1) {
                            CreditQRPaymentEntryActivity.this.dialog.dismiss();
                            CreditQRPaymentEntryActivity.this.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                        }
                    }
                };
                this.dialog = read(getResources().getString(R.string.warning), getResources().getString(R.string.card_qr_payment_location_permission_forward_settings_msg));
                this.dialog.resultReceiver = networkSettingsReceiver;
            } else {
                // Runs only when both providers are enabled. A fresh LocationListenerImpl supplies
                // the location that RecurringUserUpdateRule.check tests. When the check passes,
                // RecurringUserUpdateRule.handle runs instead and the scanner is not opened.
                if (RecurringUserUpdateRule.check(this, new LocationListenerImpl(this, 1000L, 100.0f).getLocation())) {
                    RecurringUserUpdateRule.handle(this, 1, false, false);
                } else {
                    // Camera permission is requested with code 101, and the scanner opens only if
                    // CAMERA is already granted at this point. The selected account goes to the
                    // scanner through the args bean.
                    PermissionRequester.read(this, 101);
                    if (PermissionUtils.checkSelfPermission(getBaseContext(), "android.permission.CAMERA") == 0) {
                        CreditQRPaymentBarcodeScannerActivity.CreditQRPaymentBarcodeScannerArgs creditQRPaymentBarcodeScannerArgs = new CreditQRPaymentBarcodeScannerActivity.CreditQRPaymentBarcodeScannerArgs();
                        creditQRPaymentBarcodeScannerArgs.creditAccountsListNewMobileOutput = this.selectedAccount;
                        new NavigationLauncher(new WeakReference(this)).write("cs//credit/qrpayment/barcodescanner", creditQRPaymentBarcodeScannerArgs, true);
                    }
                }
            }
        }
    }

    /**
     * Updates are ignored; getMediaId reads the location directly from a new LocationListenerImpl
     * instead.
     */
    @Override
    public final void onLocationUpdated(Location location) {
    }

    /**
     * Argument bean for this screen. A null creditInstallmentInfo is allowed and makes
     * showSelectedCredit fetch the data itself.
     */
    public static class CreditQRPaymentCreditEntryArgs extends BaseOutputBean {
        public CreditAccountsPaymentNwMobileBean creditInstallmentInfo;
        public CreditQRPaymentEntryOutput entryOutput;

        public CreditQRPaymentCreditEntryArgs(CreditQRPaymentEntryOutput creditQRPaymentEntryOutput, CreditAccountsPaymentNwMobileBean creditAccountsPaymentNwMobileBean) {
            this.entryOutput = creditQRPaymentEntryOutput;
            this.creditInstallmentInfo = creditAccountsPaymentNwMobileBean;
        }
    }
}
