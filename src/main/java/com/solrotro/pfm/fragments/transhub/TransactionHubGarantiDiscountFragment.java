/*
 * Builds a corporate cash-management monitoring section from a server-provided menu and routes
 * taps on it. read() walks the hub menu list in the configuration from performStop.write() and
 * turns menu keys 1 and 2 into supplier and vendor monitoring entries. write() matches the tapped
 * entry's title resource and launches the matching route with a new supplier monitoring input and
 * a CorporateCashManagementPageInput. The two branches differ only in the fromFirm flag, the
 * operation type constant and the route string.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CorporateCashManagementPageInput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.corporate.tfs.TFSRecordMonitoringEntryActivity;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.GarantiDiscountSupplierMonitoringEntryMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementHubMobileItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.performStop;
import o.setAlignmentMode;

public class TransactionHubGarantiDiscountFragment extends TransactionHubBaseFragment {
    /**
     * Factory storing the parameters in the arguments Bundle under
     * "HubViewInitializationParameters".
     */
    public static TransactionHubGarantiDiscountFragment RemoteActionCompatParcelizer(TransactionHubViewInitializationParameters transactionHubViewInitializationParameters) {
        TransactionHubGarantiDiscountFragment transactionHubGarantiDiscountFragment = new TransactionHubGarantiDiscountFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HubViewInitializationParameters", transactionHubViewInitializationParameters);
        transactionHubGarantiDiscountFragment.setArguments(bundle);
        return transactionHubGarantiDiscountFragment;
    }

    @Override
    public final String IconCompatParcelizer() {
        return "TransactionHubGarantiDiscountFragment";
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Overrides whatever the base onCreate left in this inherited field, as the fund
        // operations fragment also does.
        MediaBrowserCompat$MediaItem = false;
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    public final ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> read() {
        ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> arrayList = new ArrayList<>();
        // The list stays empty when the authorization container or its TFS hub container is null,
        // or when the server sets disableHubMenuList, so the section then shows no entries.
        if (!(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.cashManagementMenuAuthorizationContainer == null || performStop.write().MediaBrowserCompat$CustomActionResultReceiver.cashManagementMenuAuthorizationContainer.tfsHubMenuContainer == null || performStop.write().MediaBrowserCompat$CustomActionResultReceiver.cashManagementMenuAuthorizationContainer.tfsHubMenuContainer.disableHubMenuList)) {
            // Size is read once before the loop, and entries follow the server's order.
            int size = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.cashManagementMenuAuthorizationContainer.tfsHubMenuContainer.hubMenuList.size();
            for (int i = 0; i < size; i++) {
                CashManagementHubMobileItem cashManagementHubMobileItem = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.cashManagementMenuAuthorizationContainer.tfsHubMenuContainer.hubMenuList.get(i);
                // Only keys 1 and 2 produce entries; other keys are skipped, and repeated keys
                // produce repeated entries. Example: keys [2, 1, 5] give vendor then supplier
                // monitoring, and 5 is dropped.
                if (cashManagementHubMobileItem.hubMenuItemKey == 1) {
                    // These entries pass a drawable icon and no numeric key, so write() tells them
                    // apart by title resource.
                    arrayList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_corporate_cm_tfs_monitoring_for_supplier, R.drawable.transaction_nakit_yonetimi_alici_firma_kayit_izleme));
                } else if (cashManagementHubMobileItem.hubMenuItemKey == 2) {
                    arrayList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_corporate_cm_tfs_monitoring_for_vendor, R.drawable.transaction_bakit_yonetimi_satici_firma_kayit_izleme));
                }
            }
        }
        return arrayList;
    }

    public final void write(TransactionHubBaseFragment.RemoteActionCompatParcelizer remoteActionCompatParcelizer) {
        if (R.string.ic_operation_corporate_cm_tfs_monitoring_for_supplier == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            GarantiDiscountSupplierMonitoringEntryMobileInput garantiDiscountSupplierMonitoringEntryMobileInput = new GarantiDiscountSupplierMonitoringEntryMobileInput();
            // fromFirm true marks the supplier side; the vendor branch sets it false.
            garantiDiscountSupplierMonitoringEntryMobileInput.fromFirm = true;
            CorporateCashManagementPageInput corporateCashManagementPageInput = new CorporateCashManagementPageInput();
            corporateCashManagementPageInput.operationType = TFSRecordMonitoringEntryActivity.fromMediaItem;
            BaseActivity baseActivity = (BaseActivity) getActivity();
            // The casts select the read overload that takes an input bean and an output bean and
            // passes both with the route.
            new setAlignmentMode(new WeakReference(baseActivity)).read("cs//csmng/GarantiDiscountSuplier", (BaseInputBean) garantiDiscountSupplierMonitoringEntryMobileInput, (BaseOutputBean) corporateCashManagementPageInput);
        } else if (R.string.ic_operation_corporate_cm_tfs_monitoring_for_vendor == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            GarantiDiscountSupplierMonitoringEntryMobileInput garantiDiscountSupplierMonitoringEntryMobileInput2 = new GarantiDiscountSupplierMonitoringEntryMobileInput();
            garantiDiscountSupplierMonitoringEntryMobileInput2.fromFirm = false;
            CorporateCashManagementPageInput corporateCashManagementPageInput2 = new CorporateCashManagementPageInput();
            // Vendor uses the other operation type constant and its own route; taps on any other
            // title do nothing.
            corporateCashManagementPageInput2.operationType = TFSRecordMonitoringEntryActivity.MediaBrowserCompat$MediaItem;
            BaseActivity baseActivity2 = (BaseActivity) getActivity();
            new setAlignmentMode(new WeakReference(baseActivity2)).read("cs//csmng/GarantiDiscountVendor", (BaseInputBean) garantiDiscountSupplierMonitoringEntryMobileInput2, (BaseOutputBean) corporateCashManagementPageInput2);
        }
    }
}
