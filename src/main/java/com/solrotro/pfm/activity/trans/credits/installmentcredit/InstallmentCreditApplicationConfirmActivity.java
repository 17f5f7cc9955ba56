/*
 * Confirms an installment credit application and then builds the success page that follows it.
 * When newHeartRating runs, the OK service is called through a proxy bound to this activity. Its
 * response fills a CustomOkPageOutput with three buttons, and the activity then navigates to one
 * of two OK paths. Each button captures the hub output read at the start of newHeartRating; when
 * clicked, it logs the click and then either calls another service or navigates directly. onCreate
 * and onDestroy bracket the activity's lifetime with paired write calls on
 * registerForActivityResult.RemoteActionCompatParcelizer, passing true and then false.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import android.os.Bundle;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.AccountActivityMobileInput;
import com.solrotro.pfm.input.credit.installmentcredit.InstallmentCreditOperationsInput;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityEntryMobileOutput;
import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditApplicationHubOutput;
import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditOperationsOutput;
import com.solrotro.pfm.services.credit.installmentcredit.InstallmentCreditApplicationServices;
import com.solrotro.pfm.services.credit.installmentcredit.InstallmentCreditOperationsServices;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import o.collectSwipeEvent;
import o.getActionBasedNotificationDB;
import o.registerForActivityResult;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;
import o.setExitTransition;

public class InstallmentCreditApplicationConfirmActivity extends AbstractTransactionConfirmActivity {
    /**
     * Service calls on this proxy go through setCallbackParameters, which is given this activity;
     * the proxy is built once with the instance and reused by newHeartRating.
     */
    private final InstallmentCreditApplicationServices services = (InstallmentCreditApplicationServices) Proxy
            .newProxyInstance(InstallmentCreditApplicationServices.class.getClassLoader(), new Class<?>[] { InstallmentCreditApplicationServices.class }, new setCallbackParameters(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The true written here is reversed by the false written in onDestroy, so the two calls
        // must stay paired.
        registerForActivityResult.RemoteActionCompatParcelizer.write(this, true);
    }

    /**
     * Both this method and fromMediaMetadata return null, so this screen supplies no value for
     * either.
     */
    @Override
    public final String MediaMetadataCompat() {
        return null;
    }

    @Override
    public final String fromMediaMetadata() {
        return null;
    }

    @Override
    public final collectSwipeEvent getSubtitle() {
        return HowToType.HOW_TO_TYPE_INSTALLMENT_CREDIT_APPLICATION;
    }

    /**
     * The tag argument is not used; every call sends an empty BaseGsonInput under the
     * INSTALLMENT_CREDIT_APPLICATION_PAYMENT_PLAN key and reports true.
     */
    @Override
    public final boolean MediaBrowserCompat$ItemReceiver(String tag) {
        getActionBasedNotificationDB.RemoteActionCompatParcelizer().IconCompatParcelizer(this, new BaseGsonInput(), "INSTALLMENT_CREDIT_APPLICATION_PAYMENT_PLAN");
        return true;
    }

    @Override
    public final void newHeartRating() {
        // The hub output is read once, before the service call, from the inherited no-argument
        // equals(); the three listeners below capture this value, so they all use what was read at
        // this moment.
        final InstallmentCreditApplicationHubOutput hubOutput = (InstallmentCreditApplicationHubOutput) equals();
        // The OK request carries an empty BaseGsonInput, and everything below runs inside the
        // callback, so the success page is built only once the callback receives its data.
        services.callOKService(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
            @Override
            public final void MediaBrowserCompat$CustomActionResultReceiver(Object data) {
                final BaseTransactionOKMobileOutput transactionOK = (BaseTransactionOKMobileOutput) data;
                CustomOkPageOutput pageOutput = new CustomOkPageOutput();

                // Message, tracking code and sdmOkMobileOutput are copied from the OK response
                // unchanged, while the icon is fixed to the OK image.
                pageOutput.message = transactionOK.message;
                pageOutput.trackingCode = transactionOK.trackingCode;
                pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                pageOutput.sdmOkMobileOutput = transactionOK.sdmOkMobileOutput;

                // All three buttons set write to true and differ only in their label and click
                // action.
                CustomOkButton ctaButton1 = new CustomOkButton();
                ctaButton1.MediaBrowserCompat$MediaItem = getString(R.string.tkmh_usage_text);
                ctaButton1.write = true;
                ctaButton1.RemoteActionCompatParcelizer = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppConnectInternal.collectButtonClickEvent(v);
                        // A fresh operations service proxy is built on each click, bound to the
                        // enclosing activity rather than to the listener.
                        InstallmentCreditOperationsServices operationService = (InstallmentCreditOperationsServices) Proxy.newProxyInstance(InstallmentCreditOperationsServices.class.getClassLoader(),
                                new Class<?>[] { InstallmentCreditOperationsServices.class },
                                new setCallbackParameters(InstallmentCreditApplicationConfirmActivity.this));
                        InstallmentCreditOperationsInput.OperationsList operationList = new InstallmentCreditOperationsInput.OperationsList();

                        // The unit and account numbers from the hub output identify which credit's
                        // operations are listed.
                        operationList.setUnitNum(hubOutput.getUnitNum());
                        operationList.setAccountNum(hubOutput.getAccountNum());
                        operationService.callOperationsListService(operationList).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                            @Override
                            public final void MediaBrowserCompat$CustomActionResultReceiver(Object responseObj) {
                                InstallmentCreditOperationsOutput.OperationsList operationsList = (InstallmentCreditOperationsOutput.OperationsList) responseObj;

                                // The operations list response is handed straight to the
                                // operations screen path, and the navigator holds the activity
                                // only through a WeakReference.
                                new setAlignmentMode(new WeakReference<>(InstallmentCreditApplicationConfirmActivity.this))
                                        .read("cs//appl/credit/installmentcredit/operations", operationsList);
                            }
                        });
                    }
                };

                CustomOkButton ctaButton2 = new CustomOkButton();
                ctaButton2.MediaBrowserCompat$MediaItem = getString(R.string.ic_kmh_text);
                ctaButton2.write = true;
                ctaButton2.RemoteActionCompatParcelizer = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppConnectInternal.collectButtonClickEvent(v);
                        // All three TransactionCompleteActivity values are written before
                        // navigation, so they are already in place when the next path opens.
                        setExitTransition.read(TransactionCompleteActivity.getDescription, true);
                        setExitTransition.read(TransactionCompleteActivity.fromMediaItem, true);
                        setExitTransition.read(TransactionCompleteActivity.getFlags, true);

                        setAlignmentMode navigator = new setAlignmentMode(new WeakReference<>(InstallmentCreditApplicationConfirmActivity.this));
                        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                        navigator.write = 603979776;
                        navigator.IconCompatParcelizer("cs//acandpr/kmh");
                    }
                };

                CustomOkButton ctaButton3 = new CustomOkButton();
                ctaButton3.MediaBrowserCompat$MediaItem = getString(R.string.postpone_transaction_installment);
                ctaButton3.write = true;
                ctaButton3.RemoteActionCompatParcelizer = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppConnectInternal.collectButtonClickEvent(v);
                        InstallmentCreditOperationsServices operationService = (InstallmentCreditOperationsServices) Proxy.newProxyInstance(InstallmentCreditOperationsServices.class.getClassLoader(),
                                new Class<?>[] { InstallmentCreditOperationsServices.class }, new setCallbackParameters(InstallmentCreditApplicationConfirmActivity.this));
                        AccountActivityMobileInput accountActivityInput = new AccountActivityMobileInput();
                        // The hub's unit number is sent as branchNum, the same value the first
                        // button sends through setUnitNum.
                        accountActivityInput.branchNum = hubOutput.getUnitNum();
                        accountActivityInput.accountNum = hubOutput.getAccountNum();

                        operationService.callSpendingsListService(accountActivityInput).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                            @Override
                            public final void MediaBrowserCompat$CustomActionResultReceiver(Object data) {
                                final AccountActivityEntryMobileOutput spendingEntry = (AccountActivityEntryMobileOutput) data;
                                // Both the spending list response and the hub output are passed
                                // on, so the list screen receives the hub data alongside the
                                // entries.
                                new setAlignmentMode(new WeakReference<>(InstallmentCreditApplicationConfirmActivity.this)).IconCompatParcelizer(
                                        "cs//appl/credit/installmentcredit/installspendings/list",
                                        spendingEntry, hubOutput);
                            }
                        });
                    }
                };

                // The buttons are given to the OK page in this order, first to third.
                pageOutput.customOkButtonList = Arrays.asList(ctaButton1, ctaButton2, ctaButton3);

                // Only the hub's isSpendingInstallmentInProcess flag picks the path; both branches
                // pass a null BaseOutputBean and the same page output.
                if (hubOutput.isSpendingInstallmentInProcess()) {
                    new setAlignmentMode(new WeakReference<>(InstallmentCreditApplicationConfirmActivity.this))
                            .IconCompatParcelizer("cs//appl/credit/spendinginstallment/entry/confirm/ok", (BaseOutputBean) null, pageOutput);
                } else {
                    new setAlignmentMode(new WeakReference<>(InstallmentCreditApplicationConfirmActivity.this))
                            .IconCompatParcelizer("cs//appl/credit/installmentcredit/entry/confirm/ok", (BaseOutputBean) null, pageOutput);

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // This runs before super.onDestroy, so the activity is still intact when the false value
        // is written.
        registerForActivityResult.RemoteActionCompatParcelizer.write(this, false);
        super.onDestroy();
    }

}
