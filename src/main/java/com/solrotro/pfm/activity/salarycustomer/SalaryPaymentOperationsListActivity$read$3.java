/*
 * Handles a tap on a row of the salary payment operations list and branches on the item type. An
 * agreement item flagged "H" opens a warning dialog; any other agreement item triggers a detail
 * service call. For a firm item, the status code and the activity's blackList and
 * hasActiveAgreement fields decide the outcome. It can open an information dialog, request firm
 * detail and open the institution-code update path, or request payment detail and open the
 * payment-detail path. Each dialog gets a receiver whose only action is to dismiss it.
 */
package com.solrotro.pfm.activity.salarycustomer;

import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.input.salarycustomer.SalaryFirmDetailInput;
import com.solrotro.pfm.input.salarycustomer.SalaryPaymentOperationsDetailInput;
import com.solrotro.pfm.output.salarycustomer.InstitutionCodeDefinitionMobileOutput;
import com.solrotro.pfm.output.salarycustomer.SalaryAgreementListItemMobileOutput;
import com.solrotro.pfm.output.salarycustomer.SalaryFirmListItemMobileOutput;
import com.solrotro.pfm.output.salarycustomer.SalaryPaymentDetailMobileOutput;

import java.lang.ref.WeakReference;

import o.InAppMessageBroadcastModel;
import o.hasUpdatedView;
import o.onRequestFocusInDescendants;
import o.scrollStep;
import o.setAlignmentMode;
import o.setExitTransition;

final class SalaryPaymentOperationsListActivity$read$3 implements BaseRecyclerViewAdapter.ViewHolder.RemoteActionCompatParcelizer {
    final SalaryPaymentOperationsListActivity.read this$1;

    SalaryPaymentOperationsListActivity$read$3(SalaryPaymentOperationsListActivity.read owner) {
        this.this$1 = owner;
    }

    /**
     * The View argument and the last two int arguments are not read; only position selects the
     * item.
     */
    public final void MediaBrowserCompat$CustomActionResultReceiver(View v, int position, int arg1, int arg2) {
        // The item comes from owner's write list at the tapped position, so position must be a
        // valid index into it.
        Object item = this.this$1.write.get(position);
        // Items that are neither agreement nor firm outputs fall through both branches, and the
        // tap does nothing.
        if (item instanceof SalaryAgreementListItemMobileOutput) {
            SalaryAgreementListItemMobileOutput listItem = (SalaryAgreementListItemMobileOutput) item;
            // Only the exact flag "H" leads to the dialog; null or any other value goes on to the
            // detail request.
            if (listItem.masterCustFlag != null && listItem.masterCustFlag.equals("H")) {
                // Called with the popup page name, true, and the popup path string before the
                // dialog is created.
                InAppMessageBroadcastModel model = new InAppMessageBroadcastModel(this.this$1.this$0);
                String str = "cs//salary/payment/operations/list/popup";
                String str2 = this.this$1.this$0.getResources().getString(R.string.page_name_salary_agreement_popup);
                Boolean valueOf = Boolean.valueOf(true);
                model.RemoteActionCompatParcelizer(str2, valueOf, str);
                SalaryPaymentOperationsListActivity salaryPaymentOperationsListActivity = this.this$1.this$0;
                String string = this.this$1.this$0.getResources().getString(R.string.information_text);
                String message = this.this$1.this$0.getResources().getString(R.string.salary_master_cust_flag_message);

                GTDialog createdDialog = salaryPaymentOperationsListActivity.read(string, message, null);
                // The warning-image flag is added only when the dialog has an arguments bundle;
                // otherwise the dialog is shown without it.
                if(createdDialog.getArguments() != null )
                    createdDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);

                // The receiver is attached after the dialog is created, and its read dismisses the
                // dialog.
                createdDialog.IconCompatParcelizer = new SalaryPaymentOperationsListActivity$read$3$5(this, createdDialog);
                return;
            }
            // The request carries only the tapped item's itemValue; the result goes to the
            // SalaryPaymentOperationsListActivity$read$3$2 receiver, which also gets the item.
            SalaryPaymentOperationsDetailInput esalaryItem = new SalaryPaymentOperationsDetailInput();
            esalaryItem.selectedItemValue = listItem.itemValue;
            SalaryPaymentOperationsListActivity activity = this.this$1.this$0;
            onRequestFocusInDescendants callback = new onRequestFocusInDescendants();
            setAlignmentMode nav2 = new setAlignmentMode(new WeakReference(activity));


            nav2.MediaBrowserCompat$CustomActionResultReceiver(esalaryItem, callback,new SalaryPaymentOperationsListActivity$read$3$2(this, item),null,ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

            return;
        }
        GTDialog createdDialog;
        if (item instanceof SalaryFirmListItemMobileOutput) {
            SalaryFirmListItemMobileOutput firmItem = (SalaryFirmListItemMobileOutput) item;
            SalaryPaymentOperationsListActivity sr;
            String stx;
            String cts;
            // For statuses 6 and 7, every path below returns after showing a dialog, so no service
            // call is made.
            if (firmItem.firmStatusCode != null && (firmItem.firmStatusCode.equals("6") || firmItem.firmStatusCode.equals("7"))) {
                // The blacklist check comes before the agreement check. Any non-null value other
                // than "0" counts as blacklisted and takes priority even when hasActiveAgreement
                // is "N".
                if (this.this$1.this$0.MediaBrowserCompat$MediaItem.blackList != null && !this.this$1.this$0.MediaBrowserCompat$MediaItem.blackList.equals("0")) {
                    sr = this.this$1.this$0;
                    stx = this.this$1.this$0.getResources().getString(R.string.information_text);
                    cts = this.this$1.this$0.getResources().getString(R.string.eligibility_text);
                    createdDialog = sr.read(stx, cts, null);
                    if(createdDialog.getArguments() != null )
                        createdDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);

                    createdDialog.IconCompatParcelizer = new SalaryPaymentOperationsListActivity$read$3$3(this, createdDialog);
                    return;
                } else if (this.this$1.this$0.MediaBrowserCompat$MediaItem.hasActiveAgreement != null && this.this$1.this$0.MediaBrowserCompat$MediaItem.hasActiveAgreement.equals("N")) {
                    sr = this.this$1.this$0;
                    stx = this.this$1.this$0.getResources().getString(R.string.information_text);
                    cts = this.this$1.this$0.getResources().getString(R.string.salary_active_status_info_message);
                    createdDialog = sr.read(stx, cts, null);
                    if(createdDialog.getArguments() != null )
                        createdDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);

                    createdDialog.IconCompatParcelizer = new SalaryPaymentOperationsListActivity$read$3$1(this, createdDialog);
                    return;
                } else {
                    sr = this.this$1.this$0;
                    stx = this.this$1.this$0.getResources().getString(R.string.information_text);
                    cts = this.this$1.this$0.getResources().getString(R.string.salary_firm_branch_detail_text);
                    createdDialog = sr.read(stx, cts, null);
                    if(createdDialog.getArguments() != null )
                        createdDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);


                    createdDialog.IconCompatParcelizer = new SalaryPaymentOperationsListActivity$read$3$4(this, createdDialog);
                    return;
                }
            }
            // When owner's RemoteActionCompatParcelizer flag is true, firm items with statuses
            // other than 6 and 7 are ignored.
            if(!this.this$1.RemoteActionCompatParcelizer) {
                // Status "2" repeats the blacklist and active-agreement checks, then requests firm
                // detail instead of payment detail.
                if (firmItem.firmStatusCode != null && firmItem.firmStatusCode.equals("2")) {
                    if (this.this$1.this$0.MediaBrowserCompat$MediaItem.blackList != null && !this.this$1.this$0.MediaBrowserCompat$MediaItem.blackList.equals("0")) {
                        sr = this.this$1.this$0;
                        stx = this.this$1.this$0.getResources().getString(R.string.information_text);
                        cts = this.this$1.this$0.getResources().getString(R.string.eligibility_text);
                        createdDialog = sr.read(stx, cts, null);
                        if(createdDialog.getArguments() != null )
                            createdDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);

                        createdDialog.IconCompatParcelizer = new SalaryPaymentOperationsListActivity$read$3$6(this, createdDialog);
                        return;
                    } else if (this.this$1.this$0.MediaBrowserCompat$MediaItem.hasActiveAgreement != null && this.this$1.this$0.MediaBrowserCompat$MediaItem.hasActiveAgreement.equals("N")) {
                        sr = this.this$1.this$0;
                        stx = this.this$1.this$0.getResources().getString(R.string.information_text);
                        cts = this.this$1.this$0.getResources().getString(R.string.salary_active_status_info_message);
                        createdDialog = sr.read(stx, cts, null);
                        if(createdDialog.getArguments() != null )
                            createdDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);

                        createdDialog.IconCompatParcelizer = new SalaryPaymentOperationsListActivity$read$3$10(this, createdDialog);
                        return;
                    } else {
                        // Example: status "2", blackList "0" and hasActiveAgreement "Y" reach this
                        // branch and request firm detail for the item's itemValue.
                        SalaryFirmDetailInput firmDetailInput;
                        firmDetailInput = new SalaryFirmDetailInput();
                        firmDetailInput.selectedItemValue = firmItem.itemValue;
                        sr = this.this$1.this$0;
                        setAlignmentMode nav3 = new setAlignmentMode(new WeakReference(sr));
                        nav3.MediaBrowserCompat$CustomActionResultReceiver(firmDetailInput, new hasUpdatedView(), new ServiceLauncher.ItemReceiver() {
                            public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                                // The result is cast to InstitutionCodeDefinitionMobileOutput, and
                                // a bean of another type makes the cast throw.
                                InstitutionCodeDefinitionMobileOutput institutionCodeDefinitionMobileOutput = (InstitutionCodeDefinitionMobileOutput)baseOutputBean;
                                setAlignmentMode nav = new setAlignmentMode(new WeakReference(this$1.this$0));
                                String str = "cs//salaryagreement/institutioncode/update1";
                                nav.read(str, institutionCodeDefinitionMobileOutput);
                            }
                        },null,ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        return;
                    }
                }
                // Reached for any firm status other than 2, 6 and 7, including null, as long as
                // the flag above is false.
                SalaryFirmDetailInput esalaryItem = new SalaryFirmDetailInput();
                esalaryItem.selectedItemValue = firmItem.itemValue;
                // Stores the firm item and the activity's two flags through setExitTransition.read
                // before the request is sent.
                setExitTransition.read("SalaryFirmListItemMobileOutput", firmItem);
                setExitTransition.read("blackList", this.this$1.this$0.MediaBrowserCompat$MediaItem.blackList);
                setExitTransition.read("hasActiveAgreement", this.this$1.this$0.MediaBrowserCompat$MediaItem.hasActiveAgreement);
                setAlignmentMode nav4 = new setAlignmentMode(new WeakReference(this.this$1.this$0));
                scrollStep callback = new scrollStep();
                // On success the payment detail output is passed with the payment-detail path to a
                // new navigator on the same activity.
                nav4.MediaBrowserCompat$CustomActionResultReceiver(esalaryItem, callback, new ServiceLauncher.ItemReceiver() {
                    public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                        SalaryPaymentDetailMobileOutput salaryPaymentDetailMobileOutput = (SalaryPaymentDetailMobileOutput) baseOutputBean;
                        setAlignmentMode nav5 = new setAlignmentMode(new WeakReference(this$1.this$0));
                        nav5.read("cs//salary/payment/operations/payment/detail", salaryPaymentDetailMobileOutput);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        }
    }

}
