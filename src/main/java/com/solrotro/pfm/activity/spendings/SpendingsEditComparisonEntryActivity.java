/*
 * Shows a screen where the user sets, changes or removes the spending alert limit for one selected
 * tag, using page parameters handed in through read. isPlayable builds the view: an amount field
 * prefilled with the current limit, a save button, and a delete button that appears only when a
 * limit already exists. Save and delete may first ask for confirmation in a GTDialog and then send
 * a SpendingsUpdateAlertInput built from initParams and, for a save, the entered amount. On
 * success both paths set the result to OK, raise two plan refresh flags and then either route to
 * the insight list or go back.
 */
package com.solrotro.pfm.activity.spendings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.spendings.SpendingsUpdateAlertInput;
import com.solrotro.pageinitializationparameters.SpendingsEditComparisonInfoCustomInitializationParams;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.financialhealth.InsightListActivity;

import java.lang.ref.WeakReference;

import o.AdjustEventSuccess;
import o.performDestroy;
import o.setAlignmentMode;
import o.setExitTransition;
import o.trackThirdPartySharingI;
import o.updateHandlersStatusAndSendI;

public class SpendingsEditComparisonEntryActivity extends BaseTransactionActivity {
    /**
     * Set only in read; isPlayable, f_, m_ and the click handlers dereference it without checking,
     * so read must run before them.
     */
    private SpendingsEditComparisonInfoCustomInitializationParams initParams;
    @Override
    public final boolean getMediaUri(){
        return true;
    }

    @Override
    public final void read(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
    this.initParams= (SpendingsEditComparisonInfoCustomInitializationParams)baseOutputBean2;
    }

    @Override
    public final String f_() {
        return this.initParams.selectedTag.displayName;
    }

    /**
     * Package-private so the anonymous listeners can read onReceiveResult(), which gives the
     * amount currently entered and is compared against alertAmount.
     */
    AmountView amountView;
    private View rootView;
    /**
     * Copied from initParams in isPlayable; it decides whether a changed amount needs confirmation
     * and which delete text is shown.
     */
    boolean hasReceipt;

    @Override
    public final View isPlayable() {
        this.rootView = LayoutInflater.from(this).inflate(R.layout.activity_content_spendings_edit_comparison_entry, null);
        this.amountView = (AmountView) AppConnectInternal.findViewById(this.rootView, R.id.spendings_edit_comp_amountView);
        this.amountView.setCurrency("TL");
        this.amountView.setLabelText(getResources().getString(R.string.spendings_edit_tag_amount));
        // With no existing limit the field starts empty and the delete button below stays unset.
        if (this.initParams.alertAmount != null) {
            this.amountView.setAmount(this.initParams.alertAmount);
        }
        this.amountView.setDisabled(false);
        // Attaches an AdjustEventSuccess built from the empty-amount error text to the field.
        this.amountView.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources().getString(R.string.money_transfer_empty_err)));
        this.hasReceipt = this.initParams.hasReceipt;

        final GBButton button = (GBButton) AppConnectInternal.findViewById(this.rootView, R.id.spendings_comp_submit_button);
        button.setText(R.string.spendings_save_tag_amount);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Sends the page name plus "page:label" with the button text lowercased; for
                // example, a label of "Save" gives "<page name>:save".
                performDestroy.MediaBrowserCompat$CustomActionResultReceiver().RemoteActionCompatParcelizer(SpendingsEditComparisonEntryActivity.this.getString(R.string.page_name_profile_settings_spending_detail), SpendingsEditComparisonEntryActivity.this.getString(R.string.page_name_profile_settings_spending_detail) + ":" + button.getText().toString().toLowerCase());
                // Confirmation is asked only when a receipt exists, a limit already exists and the
                // entered amount differs; for example, alertAmount 500 with 750 entered opens the
                // dialog, while 500 entered skips it.
                if (SpendingsEditComparisonEntryActivity.this.hasReceipt && SpendingsEditComparisonEntryActivity.this.initParams.alertAmount != null && SpendingsEditComparisonEntryActivity.this.initParams.alertAmount.compareTo(SpendingsEditComparisonEntryActivity.this.amountView.onReceiveResult()) != 0) {
                    String editText = SpendingsEditComparisonEntryActivity.this.getResources().getString(R.string.spending_alert_receipt_update_popup_text);
                    GTDialog dialog = GTDialog.IconCompatParcelizer(SpendingsEditComparisonEntryActivity.this.getResources().getString(R.string.warning), editText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.CONFIRM_DIALOG, SpendingsEditComparisonEntryActivity.this.getResources().getString(R.string.global_continue_button_title), SpendingsEditComparisonEntryActivity.this.getResources().getString(R.string.address_cancel_card_dialog_secondary_button));
                    dialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {
                        @Override
                        public final void read(int i) {
                            // Only result code -1 triggers the save; any other code closes the
                            // dialog without a request.
                            if (i == -1) {
                                SpendingsEditComparisonEntryActivity.this.equals();
                            }
                        }
                    };
                    FragmentActivity activity = SpendingsEditComparisonEntryActivity.this;
                    if (activity != null) {
                        dialog.show(activity.describeContents(), "SPENDING_ALERT_DELETE");
                        // Returning here keeps the checks below from running while the dialog is
                        // open.
                        return;
                    }
                    return;
                }
                // A new or disabled alert always goes on to save; an enabled alert saves only when
                // the amount changed, so alertAmount 500 with 750 entered saves and 500 with 500
                // entered falls to the branch below.
                if (!SpendingsEditComparisonEntryActivity.this.initParams.alertEnabled || SpendingsEditComparisonEntryActivity.this.initParams.alertAmount.compareTo(SpendingsEditComparisonEntryActivity.this.amountView.onReceiveResult()) != 0) {
                    // The request is sent only when X_() returns true.
                    if (SpendingsEditComparisonEntryActivity.this.X_()) {
                        SpendingsEditComparisonEntryActivity.this.equals();
                    }
                } else if (SpendingsEditComparisonEntryActivity.this.initParams.alertAmount.compareTo(SpendingsEditComparisonEntryActivity.this.amountView.onReceiveResult()) == 0) {
                    // Same amount on an enabled alert means there is nothing to update, so the
                    // screen closes without a request.
                    SpendingsEditComparisonEntryActivity.this.onBackPressed();
                }
            }
        });
        // The delete button is wired up only for an existing limit.
        if (!(this.initParams == null || this.initParams.alertAmount == null)) {
            final GBButton button2 = (GBButton) AppConnectInternal.findViewById(this.rootView, R.id.spendings_comp_delete_button);
            button2.setText(R.string.global_entry_delete_button_title);
            // 0 equals View.VISIBLE.
            button2.setVisibility(0);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    performDestroy.MediaBrowserCompat$CustomActionResultReceiver().RemoteActionCompatParcelizer(SpendingsEditComparisonEntryActivity.this.getString(R.string.page_name_profile_settings_spending_detail), SpendingsEditComparisonEntryActivity.this.getString(R.string.page_name_profile_settings_spending_detail) + ":" + button2.getText().toString().toLowerCase());
                    // The warning text differs when the limit has a receipt, but both texts lead
                    // to the same confirmation dialog.
                    String editText = SpendingsEditComparisonEntryActivity.this.hasReceipt ? SpendingsEditComparisonEntryActivity.this.getResources().getString(R.string.spending_alert_receipt_delete_popup_text) : SpendingsEditComparisonEntryActivity.this.getResources().getString(R.string.spending_alert_delete_popup_text);
                    GTDialog dialog = GTDialog.IconCompatParcelizer(SpendingsEditComparisonEntryActivity.this.getResources().getString(R.string.warning), editText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.CONFIRM_DIALOG, SpendingsEditComparisonEntryActivity.this.getResources().getString(R.string.global_continue_button_title), SpendingsEditComparisonEntryActivity.this.getResources().getString(R.string.address_cancel_card_dialog_secondary_button));
                    dialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {
                        @Override
                        public final void read(int i) {
                            if (i == -1) {
                                // Unlike the update built in equals(), no limitAmount is set; only
                                // the tag code and name identify the alert to remove.
                                SpendingsUpdateAlertInput spendingsUpdateAlertInput = new SpendingsUpdateAlertInput();
                                spendingsUpdateAlertInput.tagCode = SpendingsEditComparisonEntryActivity.this.initParams.selectedTag.displayValue;
                                spendingsUpdateAlertInput.tagName = SpendingsEditComparisonEntryActivity.this.initParams.selectedTag.displayName;
                                // The delete goes through setAlignmentMode with an
                                // updateHandlersStatusAndSendI, not through ServiceLauncher as the
                                // update does.
                                new setAlignmentMode(new WeakReference<>(SpendingsEditComparisonEntryActivity.this)).MediaBrowserCompat$CustomActionResultReceiver(spendingsUpdateAlertInput, new updateHandlersStatusAndSendI(), new ServiceLauncher.ItemReceiver() {
                                    @Override
                                    public final void RemoteActionCompatParcelizer(BaseOutputBean bean) {
                                        // -1 is Activity.RESULT_OK, telling the caller the alert
                                        // changed.
                                        SpendingsEditComparisonEntryActivity.this.setResult(-1);
                                        setExitTransition.read("PLAN_REFRESH_KEY", Boolean.TRUE);
                                        setExitTransition.read("PLAN_REFRESH_KEY_SPENDING_EARNING", Boolean.TRUE);
                                        setAlignmentMode mode = new setAlignmentMode(new WeakReference<>(SpendingsEditComparisonEntryActivity.this));
                                        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                                        mode.write = 603979776;
                                        // A non-null value stored under
                                        // InsightListActivity.fromMediaItem sends the user to the
                                        // insight list route instead of simply going back.
                                        if (setExitTransition.write(InsightListActivity.fromMediaItem) != null) {
                                            mode.write("cs//financialhealth/insightlist", null, true);
                                            return;
                                        }
                                        SpendingsEditComparisonEntryActivity.this.onBackPressed();
                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }
                        }

                    };
                    FragmentActivity activity = SpendingsEditComparisonEntryActivity.this;
                    if (activity != null) {
                        dialog.show(activity.describeContents(), "SPENDING_ALERT_DELETE");
                    }
                }
            });
        }
        return this.rootView;
    }

    @Override
    public final String m_() {
        // The tag code is appended with no separator; a page name P and tag value T give "PT".
        return getString(R.string.page_name_spendings_edit_comparison_detail) + this.initParams.selectedTag.displayValue;
    }

    /**
     * This overloads rather than overrides Object.equals(Object); it takes no argument and both
     * save paths on the submit button call it.
     */
    public final void equals() {
        SpendingsUpdateAlertInput spendingsUpdateAlertInput = new SpendingsUpdateAlertInput();
        spendingsUpdateAlertInput.tagCode = this.initParams.selectedTag.displayValue;
        // The amount is read when the request is built, so after a confirmation dialog it is the
        // value shown at that moment.
        spendingsUpdateAlertInput.limitAmount = this.amountView.onReceiveResult();
        spendingsUpdateAlertInput.tagName = this.initParams.selectedTag.displayName;
        // Success handling here matches the delete path: result OK, both refresh flags set, then
        // either the insight list route or a back press.
        new ServiceLauncher(new WeakReference<>(this)).MediaBrowserCompat$CustomActionResultReceiver(spendingsUpdateAlertInput, new trackThirdPartySharingI(), new ServiceLauncher.ItemReceiver() {
            @Override
            public final void RemoteActionCompatParcelizer(BaseOutputBean bean) {
                SpendingsEditComparisonEntryActivity.this.setResult(-1);
                setExitTransition.read("PLAN_REFRESH_KEY", Boolean.TRUE);
                setExitTransition.read("PLAN_REFRESH_KEY_SPENDING_EARNING", Boolean.TRUE);
                setAlignmentMode mode = new setAlignmentMode(new WeakReference<>(SpendingsEditComparisonEntryActivity.this));
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                mode.write = 603979776;
                // The same stored entry check as in the delete path picks between routing to the
                // insight list and going back.
                if (setExitTransition.write(InsightListActivity.fromMediaItem) != null) {
                    mode.write("cs//financialhealth/insightlist", null, true);
                    return;
                }
                SpendingsEditComparisonEntryActivity.this.onBackPressed();
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

    }

}
