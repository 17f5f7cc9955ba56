/*
 * Shows the details of one branch appointment taken from saved data and offers two actions on it:
 * cancelling it, and either taking a ticket or displaying the ticket for it. applySavedData must
 * run before createContentView, because every row, button visibility and click handler reads
 * appointmentItem. When a ticket can be taken, createContentView starts a location listener; the
 * page lifecycle methods pause, resume and release it, and onLocationUpdated stores a single fix
 * in lastLocation, which the take-ticket request later sends. Each successful service call writes
 * the sub-menu item and title into SessionStore before it opens a confirmation page.
 */
package com.solrotro.pfm.activity.publicpage;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.DisplayTicketPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.branchoperations.BranchCancelAppointmentConfirmMobileInput;
import com.solrotro.pfm.input.branchoperations.BranchOperationsTakeTicketConfirmInput;
import com.solrotro.pfm.input.branchoperations.BranchOperationsTakeTicketInput;
import com.solrotro.pfm.output.branchoperations.BranchAddAppointmentCancelConfirmMobileOutput;
import com.solrotro.pfm.output.branchoperations.BranchAppointmentListItemMobileOutput;
import com.solrotro.pfm.output.branchoperations.BranchOperationsTakeTicketConfirmMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AnalyticsTracker;
import app.core.AppointmentCancelTask;
import app.core.BranchOperationsTakeTicketConfirmRoute;
import app.core.RowTypeConstants;
import app.core.PhoneDialer;
import app.core.ReflectionLoader2;
import app.core.SessionStore;
import app.core.SubMenuItem;
import app.core.AccountDetailNavigator;

public class AppointmentListDetailActivity extends BaseTransactionActivity implements LocationListenerImpl.LocationUpdateListener {
    /**
     * Set from the second saved bean and null until applySavedData runs, so createContentView
     * would fail if it were called first.
     */
    BranchAppointmentListItemMobileOutput appointmentItem;
    /**
     * Latest location fix, written only by onLocationUpdated; while it is null the take-ticket
     * request is sent with location disabled.
     */
    Location lastLocation;
    /**
     * Created only when the appointment allows taking a ticket and null otherwise, which is why
     * every lifecycle method checks it before use.
     */
    private LocationListenerImpl locationListener;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // Only the second bean is used; the first is ignored and super.applySavedData is not
        // called.
        this.appointmentItem = (BranchAppointmentListItemMobileOutput) baseOutputBean2;
    }

    private ViewGroup contentView;

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    public final View createContentView() {
        this.contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_appointment_list_detail, null);
        ViewGroup viewGroup = this.contentView;
        PrefilledLabelListView prefilledLabelListView = (PrefilledLabelListView) viewGroup.findViewById(R.id.detailView);
        PrefilledSimpleView prefilledSimpleView = (PrefilledSimpleView) viewGroup.findViewById(R.id.taketicketinfoview);
        // Hidden by default; only the take-ticket branch below makes it visible and fills it with
        // the info message.
        prefilledSimpleView.setVisibility(View.GONE);
        // Rows are added in the order branch, ticket type, date, time interval, status, so status
        // is shown last even though it is built second.
        ArrayList<ComboItem> arrayList = new ArrayList<>();
        ComboItem comboItem = new ComboItem();
        comboItem.displayName = getResources().getString(2131100475);
        // Code and name are joined by a dash, e.g. code 120 and name X display as "120 - X".
        comboItem.displayValue = this.appointmentItem.branchCode + " - " + this.appointmentItem.branchName;
        ComboItem comboItem2 = new ComboItem();
        comboItem2.displayName = getResources().getString(2131102713);
        comboItem2.displayValue = this.appointmentItem.status;
        ComboItem comboItem3 = new ComboItem();
        comboItem3.displayName = getResources().getString(2131102712);
        comboItem3.displayValue = this.appointmentItem.ticketType;
        ComboItem comboItem4 = new ComboItem();
        comboItem4.displayName = getResources().getString(2131100936);
        // The three numeric fields are concatenated as they are with "/" between them, so any zero
        // padding depends entirely on the values themselves.
        comboItem4.displayValue = this.appointmentItem.appointmentDayByNum + "/" + this.appointmentItem.appointmentMonthByNum + "/" + this.appointmentItem.appointmentYear;
        ComboItem comboItem5 = new ComboItem();
        comboItem5.displayName = getResources().getString(2131105433);
        comboItem5.displayValue = this.appointmentItem.appointmentTimeInterval;
        arrayList.add(comboItem);
        arrayList.add(comboItem3);
        arrayList.add(comboItem4);
        arrayList.add(comboItem5);
        arrayList.add(comboItem2);
        prefilledLabelListView.addItems(arrayList);
        GBButton gBButton = (GBButton) viewGroup.findViewById(R.id.appointment_detail_cancel);
        // Visibility follows cancelEnabled; the listener below is attached either way, and a
        // button set to GONE cannot be clicked.
        if (gBButton != null) {
            if (this.appointmentItem.cancelEnabled) {
                gBButton.setVisibility(View.VISIBLE);
            } else {
                gBButton.setVisibility(View.GONE);
            }
        }
        gBButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BranchCancelAppointmentConfirmMobileInput branchCancelAppointmentConfirmMobileInput = new BranchCancelAppointmentConfirmMobileInput();
                // The cancel request identifies the appointment only by the item's itemValue.
                branchCancelAppointmentConfirmMobileInput.appointmentItem = AppointmentListDetailActivity.this.appointmentItem.itemValue;
                // The navigator receives the activity through a weak reference, which on its own
                // does not keep the activity from being garbage collected.
                WeakReference<AppointmentListDetailActivity> weakReference = new WeakReference<>(AppointmentListDetailActivity.this);
                AppointmentCancelTask appointmentCancelTask = new AppointmentCancelTask();
                ServiceLauncher.SuccessCallback cancelCallback = new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        // Writes the same sub-menu item and title that initFromBundle and
                        // onPageResume store for this page, then opens the cancel confirmation
                        // with the service output.
                        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//public/branchoperationssubhub"));
                        SessionStore.put("SUB_MENU_TITLE", AppointmentListDetailActivity.this.getResources().getString(2131100328));
                        BranchAddAppointmentCancelConfirmMobileOutput branchAddAppointmentCancelConfirmMobileOutput = (BranchAddAppointmentCancelConfirmMobileOutput) baseOutputBean;
                        new AccountDetailNavigator(new WeakReference<>(AppointmentListDetailActivity.this)).openTransactionConfirm(RowTypeConstants.publicCancelAppointment, branchAddAppointmentCancelConfirmMobileOutput);
                        // Records a fixed screen name for analytics after the confirmation page
                        // has been opened.
                        AnalyticsTracker.lastTrackedScreen = "Randevu Iptali";
                    }
                };
                // No error callback is passed; failures go through the launcher's
                // transaction-confirm error behaviour.
                new AccountDetailNavigator(weakReference).launch(branchCancelAppointmentConfirmMobileInput, appointmentCancelTask, cancelCallback, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
            }
        });
        GBButton gBButton2 = (GBButton) viewGroup.findViewById(R.id.appointment_detail_take_ticket);
        // The flags are checked in this order, so takeTicketEnabled wins when both are set and the
        // button is hidden when neither is; the click handler repeats the same order.
        if (this.appointmentItem.takeTicketEnabled) {
            // The listener is created only on this branch, so location is requested only when a
            // ticket can be taken.
            this.locationListener = new LocationListenerImpl(this, 30000L, 500.0F);
            gBButton2.setText(getResources().getString(2131100482));
            prefilledSimpleView.setVisibility(View.VISIBLE);
            prefilledSimpleView.setValueText(this.appointmentItem.takeTicketInfoMessage);
        } else if (this.appointmentItem.displayTicketEnabled) {
            gBButton2.setText(getResources().getString(2131100481));
        } else {
            gBButton2.setVisibility(View.GONE);
        }
        gBButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    if (AppointmentListDetailActivity.this.appointmentItem.takeTicketEnabled) {
                        BranchOperationsTakeTicketConfirmInput branchOperationsTakeTicketConfirmInput = new BranchOperationsTakeTicketConfirmInput();
                        TokenizationInfoInput tokenizationInfo;
                        try {
                            // The tokenization helper is resolved by name at runtime
                            Object[] args = {AppointmentListDetailActivity.this};
                            // Loads the helper class by name and invokes its static method with
                            // the activity as the Context argument, casting the returned value to
                            // TokenizationInfoInput.
                            tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
                                    .getMethod("\u02cb", Context.class).invoke(null, args);
                        } catch (Throwable e) {
                            // Rethrows the cause, which for a failure inside the invoked method is
                            // the exception that method threw rather than the reflection wrapper;
                            // the outer catch then passes it on.
                            throw e.getCause();
                        }
                        branchOperationsTakeTicketConfirmInput.tokenizationInfo = tokenizationInfo;
                        branchOperationsTakeTicketConfirmInput.withAppointment = true;
                        branchOperationsTakeTicketConfirmInput.sectorTypeName = String.valueOf(AppointmentListDetailActivity.this.appointmentItem.ticketType);
                        branchOperationsTakeTicketConfirmInput.unitNum = String.valueOf(AppointmentListDetailActivity.this.appointmentItem.branchCode);
                        // sectorTypeName carries the ticket type text, and sectorType carries its
                        // code.
                        branchOperationsTakeTicketConfirmInput.sectorType = AppointmentListDetailActivity.this.appointmentItem.ticketCode;
                        // Coordinates are sent only if a fix arrived before the click; otherwise
                        // the flag is false and latitude and longitude are empty strings, never
                        // null.
                        if (null != AppointmentListDetailActivity.this.lastLocation) {
                            branchOperationsTakeTicketConfirmInput.locationEnabled = true;
                            // Double.toString writes plain decimal text, e.g. a latitude of 41.0
                            // is sent as "41.0".
                            branchOperationsTakeTicketConfirmInput.latitude = Double.toString(AppointmentListDetailActivity.this.lastLocation.getLatitude());
                            branchOperationsTakeTicketConfirmInput.longitude = Double.toString(AppointmentListDetailActivity.this.lastLocation.getLongitude());
                        } else {
                            branchOperationsTakeTicketConfirmInput.locationEnabled = false;
                            branchOperationsTakeTicketConfirmInput.latitude = "";
                            branchOperationsTakeTicketConfirmInput.longitude = "";
                        }
                        branchOperationsTakeTicketConfirmInput.appointmentItem = AppointmentListDetailActivity.this.appointmentItem.itemValue;
                        // Set before the request is launched; the success path below may replace
                        // these entries with the ticket operations hub.
                        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//public/branchoperationssubhub"));
                        SessionStore.put("SUB_MENU_TITLE", AppointmentListDetailActivity.this.getResources().getString(2131100328));
                        // This call uses the default error behaviour, unlike the cancel path,
                        // which uses the transaction-confirm behaviour.
                        new ServiceLauncher(new WeakReference<>(AppointmentListDetailActivity.this)).launch(branchOperationsTakeTicketConfirmInput, new BranchOperationsTakeTicketConfirmRoute(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                final BranchOperationsTakeTicketConfirmMobileOutput branchOperationsTakeTicketConfirmMobileOutput = (BranchOperationsTakeTicketConfirmMobileOutput) baseOutputBean;
                                // When the response asks for the account manager to be shown, a
                                // dialog replaces the confirmation page, and this callback returns
                                // without navigating.
                                if (branchOperationsTakeTicketConfirmMobileOutput.customerPortfolioInfoMobileOutput != null && branchOperationsTakeTicketConfirmMobileOutput.customerPortfolioInfoMobileOutput.showAccountManagerVisible) {
                                    final GTDialog instanceWithButtons = GTDialog.newInstanceWithButtons(AppointmentListDetailActivity.this.getResources().getString(2131105686), branchOperationsTakeTicketConfirmMobileOutput.customerPortfolioInfoMobileOutput.accountManagerText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, AppointmentListDetailActivity.this.getResources().getString(2131100476), AppointmentListDetailActivity.this.getResources().getString(2131100536));
                                    instanceWithButtons.buttonListener = new GTDialog.ButtonListener() {
                                        @Override
                                        public final void onButtonClick(int i) {
                                            // Button code -1 dismisses the dialog and dials the
                                            // account manager's formatted number, and -2 only
                                            // dismisses it; any other code is ignored.
                                            if (-1 == i) {
                                                instanceWithButtons.dismiss();
                                                try {
                                                    PhoneDialer.dial(AppointmentListDetailActivity.this, branchOperationsTakeTicketConfirmMobileOutput.customerPortfolioInfoMobileOutput.accountManagerFormattedPhoneNumber);
                                                    return;
                                                } catch (Exception e) {
                                                    BaseActivity activity = AppointmentListDetailActivity.this;
                                                    String title = AppointmentListDetailActivity.this.getResources().getString(2131101455);
                                                    String message = AppointmentListDetailActivity.this.getResources().getString(2131101719);
                                                    activity.showInfoDialogWithListener(title, message == null ? activity.getResources().getString(2131104959) : message, null);
                                                    return;
                                                }
                                            }
                                            if (-2 == i) {
                                                instanceWithButtons.dismiss();
                                            }
                                        }
                                    };
                                    // Skipped while the activity is stopped, and any throwable
                                    // from showing it is swallowed, so in those cases the user
                                    // sees neither the dialog nor the confirmation page.
                                    if (AppointmentListDetailActivity.this.activityStatus != ActivityStatus.STOPPED) {
                                        AppointmentListDetailActivity activity = AppointmentListDetailActivity.this;
                                        try {
                                            instanceWithButtons.show(((FragmentActivity) activity).getSupportFragmentManager(), "NO_INVOICE_DIALOG");
                                            return;
                                        } catch (Throwable e) {
                                            // The dialog is skipped when it cannot be shown
                                            return;
                                        }
                                    }
                                    return;
                                }
                                // Reached only when no account manager dialog is needed; the
                                // sub-menu switches to the ticket operations hub with its own
                                // title before the confirmation opens.
                                SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//public/ticketoperationssubhub"));
                                SessionStore.put("SUB_MENU_TITLE", AppointmentListDetailActivity.this.getResources().getString(2131105431));
                                new AccountDetailNavigator(new WeakReference<>(AppointmentListDetailActivity.this)).openTransactionConfirm(RowTypeConstants.publicTakeTicket, branchOperationsTakeTicketConfirmMobileOutput);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    } else if (AppointmentListDetailActivity.this.appointmentItem.displayTicketEnabled) {
                        BranchOperationsTakeTicketInput branchOperationsTakeTicketInput = new BranchOperationsTakeTicketInput();
                        // Op type "D" is copied into the page parameters, so the display page
                        // receives the same value as the request input.
                        branchOperationsTakeTicketInput.opType = "D";
                        branchOperationsTakeTicketInput.listItemValue = AppointmentListDetailActivity.this.appointmentItem.itemValue;
                        DisplayTicketPageInitializationParameters displayTicketPageInitializationParameters = new DisplayTicketPageInitializationParameters();
                        displayTicketPageInitializationParameters.opType = branchOperationsTakeTicketInput.opType;
                        new AccountDetailNavigator(new WeakReference<>(AppointmentListDetailActivity.this)).launchPage("cs//public//displayticket", branchOperationsTakeTicketInput, displayTicketPageInitializationParameters);
                    }
                } catch (Throwable thrown) {
                    // Passes on any throwable, including the cause rethrown after the reflective
                    // call, without wrapping it, because onClick cannot declare checked
                    // exceptions.
                    throw sneakyThrow(thrown);
                }
            }
        });
        return this.contentView;
    }

    @Override
    public final void initFromBundle(Bundle bundle) {
        // Stores the branch operations sub-menu after the base class has read the bundle;
        // onPageResume writes it again because the take-ticket success path may have replaced it.
        super.initFromBundle(bundle);
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//public/branchoperationssubhub"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(2131100328));
    }

    @Override
    protected final void onPageResume() {
        super.onPageResume();
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//public/branchoperationssubhub"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(2131100328));
        // Restarts the updates that onPagePause removed; nothing happens when no ticket can be
        // taken.
        if (this.locationListener != null) {
            this.locationListener.resumeUpdates();
        }
    }

    @Override
    protected final void onPagePause() {
        if (this.locationListener != null) {
            // Updates are removed before the base pause logic runs.
            this.locationListener.removeUpdates();
        }
        super.onPagePause();
    }

    @Override
    protected final void onPageDestroy() {
        if (this.locationListener != null) {
            // The listener is released before the base destroy logic runs.
            this.locationListener.release();
        }
        super.onPageDestroy();
    }

    @Override
    public final void onLocationUpdated(Location location) {
        // Only the first fix is kept: updates are removed and the listener is released right after
        // it is stored, but the field still holds the listener, so later resume, pause and destroy
        // calls still reach it.
        this.lastLocation = location;
        if (this.locationListener != null) {
            this.locationListener.removeUpdates();
            this.locationListener.release();
        }
    }

    @Override
    protected final boolean isSubmitButtonHidden() {
        // Hides the base page's submit button; the actions on this page go through its own two
        // buttons.
        return true;
    }

    @Override
    public final FragmentActivity getContextForLocationListener2() {
        // Supplies this activity as the FragmentActivity that the location listener works with.
        return this;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
