/*
 * Shows the details of one saved top-up in a fragment and acts on the fragment's callbacks: TL
 * charge, package charge, update and cancel. applySavedData keeps the record and builds the
 * fragment, and createContentView then places that fragment in the container. Each action sends
 * the record's item value or phone number through AccountDetailNavigator. TL charge and cancel
 * first call a service and move on only on success. Update and package charge hand off through
 * launchServiceAndFinish.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.TopUpRecordOperationsConfirmRequest;
import app.core.ActivityTracker;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.app.FragmentManager;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TurkTelekomRecordedPackageTopUpPageOutput;
import com.solrotro.android.common.pageinitializationparameters.VodafoneRecordedPackageTopupPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.payments.topup.TopUpRecordOperationsMobileInput;
import com.solrotro.pfm.input.payments.topup.TurkTelekomPackageTopUpInfoMobileInput;
import com.solrotro.pfm.input.payments.topup.VodafonePackageTopUpInfoMobileInput;
import com.solrotro.pfm.output.payments.topup.RecordedTopUpMobileOutput;
import com.solrotro.pfm.output.payments.topup.TopUpRecordOperationsConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AnalyticsTracker;
import app.core.TopUpRecordOperationsRequest;
import app.core.RowTypeConstants;

public class TransactionRecordedTopUpDetailActivity extends BaseTransactionActivity implements TransactionRecordedTopUpDetailFragment.DetailListener {
    private TransactionRecordedTopUpDetailFragment detailFragment;
    private RecordedTopUpMobileOutput recordedTopUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean bean) {
        this.recordedTopUp = (RecordedTopUpMobileOutput) baseOutputBean;
        // The fragment is created here, so read must run before createContentView adds it to the
        // container.
        this.detailFragment = TransactionRecordedTopUpDetailFragment.newInstance(this.recordedTopUp);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }


    @Override
    public final void onBundleReady(Bundle bundle) {
        // Set before the base handler runs, so the flag is already in place when it handles the
        // bundle.
        addCloseButton = true;
        super.onBundleReady(bundle);
    }

    @Override
    public final View createContentView() {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null);
        FragmentManager manager = getSupportFragmentManager();
        // replace leaves only the detail fragment in the fragment container of the root that is
        // returned below.
        manager.beginTransaction().replace(R.id.fragment_container, detailFragment).commit();
        return rootView;
    }

    @Override
    public final boolean hasTabLayout() {
        return true;
    }

    /**
     * Sends the record's contract to TopUpRecordOperationsRequest. On success, it opens the
     * transfer entry page with the record and the service output, using the request code
     * registered for that same path. Errors use the default handling.
     */
    @Override
    public final void onChargeTlClicked() {
        TopUpRecordOperationsMobileInput operationsMobileInput = new TopUpRecordOperationsMobileInput();
        operationsMobileInput.setContract(recordedTopUp.itemValue);
        new AccountDetailNavigator(new WeakReference<>(this)).launch(operationsMobileInput, new TopUpRecordOperationsRequest(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                new AccountDetailNavigator(new WeakReference<>(TransactionRecordedTopUpDetailActivity.this)).navigateToPage("cs//pymnt/topup/recordedtopup/entry/detail/transfer/entry", recordedTopUp, baseOutputBean, NavigationTarget.findRequestCode("cs//pymnt/topup/recordedtopup/entry/detail/transfer/entry"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    @Override
    public final void onPackageChargeClicked(String str) {
        if (str != null && (str.equals("VODAFONE") || str.equals("TELSIM"))) {
            VodafonePackageTopUpInfoMobileInput vodafonePackageTopUpInfoMobileInput = new VodafonePackageTopUpInfoMobileInput();
            PhoneNumInput phoneNumInput = new PhoneNumInput();
            // The full number is the area code followed by the number. For example, area code 532
            // and number 1234567 give 5321234567. The same string goes into the request and onto
            // the page output, which also carries the formatted number, nickname and item value.
            phoneNumInput.phoneNum = new StringBuilder().append(recordedTopUp.areaCode).append(recordedTopUp.phoneNum).toString();
            vodafonePackageTopUpInfoMobileInput.phoneNumInput = phoneNumInput;
            VodafoneRecordedPackageTopupPageOutput output = new VodafoneRecordedPackageTopupPageOutput();
            output.phoneNumber = new StringBuilder().append(recordedTopUp.areaCode).append(recordedTopUp.phoneNum).toString();
            output.formattedPhoneNum = recordedTopUp.formattedPhoneNum;
            output.nickName = recordedTopUp.nickName;
            output.recordedTopUpItemValue = recordedTopUp.itemValue;
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//pymnt/topup/vodafone/package/topup/recorded", vodafonePackageTopUpInfoMobileInput, output);
        } else if (str != null && str.equals("AVEA")) {
            TurkTelekomPackageTopUpInfoMobileInput turkTelekomPackageTopUpInfoMobileInput = new TurkTelekomPackageTopUpInfoMobileInput();
            PhoneNumInput phoneNumInput2 = new PhoneNumInput();
            phoneNumInput2.phoneNum = new StringBuilder().append(recordedTopUp.areaCode).append(recordedTopUp.phoneNum).toString();
            turkTelekomPackageTopUpInfoMobileInput.setPhoneNumInput(phoneNumInput2);
            TurkTelekomRecordedPackageTopUpPageOutput recordedPackageTopUpPageOutput = new TurkTelekomRecordedPackageTopUpPageOutput();
            recordedPackageTopUpPageOutput.setPhoneNumber(new StringBuilder().append(recordedTopUp.areaCode).append(recordedTopUp.phoneNum).toString());
            recordedPackageTopUpPageOutput.setFormattedPhoneNum(recordedTopUp.formattedPhoneNum);
            recordedPackageTopUpPageOutput.setNickName(recordedTopUp.nickName);
            recordedPackageTopUpPageOutput.setRecordedTopUpItemValue(recordedTopUp.itemValue);
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//pymnt/topup/turktelekom/package/topup/recorded", turkTelekomPackageTopUpInfoMobileInput, recordedPackageTopUpPageOutput);
        }
    }
    @Override
    public final void onUpdateClicked() {
        // Sends only the record's contract to the update entry path, with a null output bean.
        TopUpRecordOperationsMobileInput operationsMobileInput = new TopUpRecordOperationsMobileInput();
        operationsMobileInput.setContract(recordedTopUp.itemValue);
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//pymnt/topup/recordedtopup/entry/detail/update/entry", (BaseInputBean) operationsMobileInput, (BaseOutputBean) null);
    }

    @Override
    public final void onCancelClicked() {
        TopUpRecordOperationsMobileInput operationsMobileInput = new TopUpRecordOperationsMobileInput();
        operationsMobileInput.setContract(recordedTopUp.itemValue);
        new AccountDetailNavigator(new WeakReference<>(this)).launch(operationsMobileInput, new TopUpRecordOperationsConfirmRequest(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                TopUpRecordOperationsConfirmMobileOutput operationsConfirmMobileOutput = (TopUpRecordOperationsConfirmMobileOutput) baseOutputBean;
                // The cancel-confirm page name is stored as the last tracked screen before the
                // confirm screen opens with row type recordedTopUpCancel. Errors use the
                // transaction-confirm handling.
                AnalyticsTracker.lastTrackedScreen = TransactionRecordedTopUpDetailActivity.this.getResources().getString(R.string.page_name_recorded_topup_cancel_confirm);
                new AccountDetailNavigator(new WeakReference<>(TransactionRecordedTopUpDetailActivity.this)).openTransactionConfirm(RowTypeConstants.recordedTopUpCancel, operationsConfirmMobileOutput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    public void onDestroy() {
        // Clears the active mark set in onCreate before the base teardown.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
