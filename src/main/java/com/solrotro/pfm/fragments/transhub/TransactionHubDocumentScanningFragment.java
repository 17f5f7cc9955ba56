/*
 * Offers four identity-document choices in a transaction hub list and, when one is picked, builds
 * scan parameters for it and opens the scan information page. The factory write stores hub
 * parameters in the arguments Bundle under "HubViewInitializationParameters", onCreate reads them
 * back into hubParameters, and write(ActionItem) copies their instanceID into a fresh
 * scanParameters. Opening the page needs camera permission: when it is missing a request is made
 * with code 117, and write(int, boolean) opens the page only when that same code comes back
 * granted. scanParameters is the state carried from the selection to that later permission
 * callback.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.common.pageinitializationparameters.scan.ScanInformationPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.enums.MBSDocumentType;
import com.solrotro.pfm.enums.ScanDocumentTypeEnum;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.flagActionItems;
import o.performResume;
import o.setAlignmentMode;

public class TransactionHubDocumentScanningFragment extends TransactionHubBaseFragment implements performResume.read {
    /**
     * Rebuilt on every selection and read later by openScanInformation, possibly after a
     * permission round trip, so it always reflects the last document chosen.
     */
    private ScanInformationPageInitializationParameters scanParameters;
    /**
     * The Bundle key must match the one onCreate reads, or hubParameters stays null.
     */
    public static TransactionHubDocumentScanningFragment write(TransactionHubViewInitializationParameters hubViewInitializationParameters) {
        TransactionHubDocumentScanningFragment fragment = new TransactionHubDocumentScanningFragment();
        Bundle args = new Bundle();
        args.putParcelable("HubViewInitializationParameters", hubViewInitializationParameters);
        fragment.setArguments(args);
        return fragment;
    }

    private TransactionHubViewInitializationParameters hubParameters;

    public TransactionHubDocumentScanningFragment(){


    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.browsable=false;
        // Without arguments hubParameters is left null, and write(ActionItem) reads its
        // instanceID.
        if (this.getArguments() != null) {
            Bundle args = this.getArguments();
            hubParameters = args.getParcelable("HubViewInitializationParameters");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final ArrayList<TransactionHubBaseFragment.ActionItem> read() {
        ArrayList<ActionItem> actionItems = new ArrayList();
        actionItems.add(new ActionItem(R.string.new_identity_card, 0));
        actionItems.add(new ActionItem(R.string.old_population_wallet, 0));
        actionItems.add(new ActionItem(R.string.new_driver_licence, 0));
        actionItems.add(new ActionItem(R.string.passport, 0));
        return actionItems;
    }

    @Override
    public final void write(TransactionHubBaseFragment.ActionItem actionItem) {
        // A new object per tap keeps values from an earlier choice, such as a back scanning type,
        // from carrying over to a passport scan.
        scanParameters= new ScanInformationPageInitializationParameters();
        TransactionHubDocumentScanningFragment.this.scanParameters.instanceID = this.hubParameters.instanceID;

        // Each ID kind sets a front and a back scanning type; both the new card and the old wallet
        // use document type IDENTITY.
        if (R.string.new_identity_card==actionItem.titleRes){
            TransactionHubDocumentScanningFragment.this.scanParameters.setScanningType(ScanDocumentTypeEnum.SCAN_NEW_ID_FRONT);
            TransactionHubDocumentScanningFragment.this.scanParameters.setBackScanningType(ScanDocumentTypeEnum.SCAN_NEW_ID_BACK);
            TransactionHubDocumentScanningFragment.this.scanParameters.documentType = MBSDocumentType.IDENTITY;
        }else if (R.string.old_population_wallet==actionItem.titleRes){
            TransactionHubDocumentScanningFragment.this.scanParameters.setScanningType(ScanDocumentTypeEnum.SCAN_OLD_ID_FRONT);
            TransactionHubDocumentScanningFragment.this.scanParameters.setBackScanningType(ScanDocumentTypeEnum.SCAN_OLD_ID_BACK);
            TransactionHubDocumentScanningFragment.this.scanParameters.documentType = MBSDocumentType.IDENTITY;
        }else if (R.string.new_driver_licence==actionItem.titleRes){
            TransactionHubDocumentScanningFragment.this.scanParameters.setScanningType(ScanDocumentTypeEnum.SCAN_DRIVING_LICENCE_FRONT);
            TransactionHubDocumentScanningFragment.this.scanParameters.setBackScanningType(ScanDocumentTypeEnum.SCAN_DRIVING_LICENCE_BACK);
            TransactionHubDocumentScanningFragment.this.scanParameters.documentType = MBSDocumentType.DRIVING_LICENCE;
        }else if (R.string.passport==actionItem.titleRes){
            TransactionHubDocumentScanningFragment.this.scanParameters.setScanningType(ScanDocumentTypeEnum.SCAN_PASSPORT);
            TransactionHubDocumentScanningFragment.this.scanParameters.documentType = MBSDocumentType.PASSPORT;
        }


        // Without camera permission, ask for it first; scanning opens once it is granted
        if (flagActionItems.MediaBrowserCompat$CustomActionResultReceiver(TransactionHubDocumentScanningFragment.this.getActivity(), "android.permission.CAMERA") == -1) {
            // The code 117 must match the one write(int, boolean) checks before opening the page.
            performResume.read(TransactionHubDocumentScanningFragment.this.getActivity(), 117);
        } else {
            TransactionHubDocumentScanningFragment.this.openScanInformation();
        }

    }

    /**
     * The host activity is cast to BaseActivity, so the fragment must be attached to one;
     * setAlignmentMode holds it through a WeakReference and is given the "cs//scan/information"
     * route, scanParameters and true.
     */
    private void openScanInformation() {
        BaseActivity baseActivity = (BaseActivity) this.getActivity();
        new setAlignmentMode(new WeakReference<>(baseActivity))
                .write("cs//scan/information", this.scanParameters, true);
    }

    @Override
    public final void write(int requestCode, boolean granted) throws IOException {
        if (granted && requestCode == 117) {
            this.openScanInformation();
        }
    }

    @Override
    public final String IconCompatParcelizer() {
        return "TransactionHubDocumentScanningFragment";
    }
}
