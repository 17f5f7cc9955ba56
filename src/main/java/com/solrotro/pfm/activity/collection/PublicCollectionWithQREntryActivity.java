/*
 * Runs a public-session page that collects a payment from a scanned QR code: the user picks a
 * public account, scans a QR code, enters a password and is then sent to the confirm page. read
 * stores the page's output bean and custom parameters, sets the corporate flag and builds the
 * service proxy; it must run before createContentView, which reads mobileOutput, customParameters
 * and loginParams while wiring the views. On the first submit the page calls password
 * verification, and on success onPasswordVerified makes a continue call that sets passwordVerified
 * and replaces the public account picker with a full account selector. Once passwordVerified is
 * true, submit goes straight to goToConfirm. Shared fields carry this state between the click
 * listeners, the service callbacks and onActivityResult.
 */
package com.solrotro.pfm.activity.collection;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.PublicAccountCardSelectionInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.barcode.QRScannerParameters;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.collection.common.CollectionReadQRInput;
import com.solrotro.pfm.input.collection.publicpage.CollectionConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.qr.PublicPasswordVerificationMobileInput;
import com.solrotro.pfm.input.moneytransfers.qr.PublicPasswordVerifyContinueMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.collection.common.CollectionParseQROutput;
import com.solrotro.pfm.output.collection.publicpage.PublicCollectionVerifyContinueMobileOutput;
import com.solrotro.pfm.output.collection.publicpage.PublicCollectionWithQREntryCustomParameters;
import com.solrotro.pfm.output.collection.publicpage.PublicCollectionWithQREntryMobileOutput;
import com.solrotro.pfm.output.common.CustomerComboOutputData;
import com.solrotro.pfm.output.moneytransfers.qr.PublicPasswordVerificationMobileOutput;
import com.solrotro.pfm.output.publicpage.PublicTransAccountOutput;
import com.solrotro.pfm.services.collection.CollectionWithQRService;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.LoginStorage;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.utils.omniture.common.Value;
import com.solrotro.widget.labelvaluecontainer.LabelValueContainerView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.List;

import o.AccountSelectionListener;
import o.AmountProvider;
import o.AnalyticsTracker;
import o.BalanceValidator;
import o.ClassResolver;
import o.CollectionQRResultHolder;
import o.HowToItem;
import o.LengthValidator;
import o.NoDataInfo;
import o.PageNavigator;
import o.PasswordEncryptor;
import o.PendingActionHolder;
import o.PermissionRequester;
import o.QRActionListener;
import o.RequiredValidator;
import o.SecurityInfoProvider;
import o.SelectionResultKeys;
import o.SelectionValidator;
import o.ServiceCallback;
import o.ServiceInvocationHandler;
import o.SessionStore;
import o.ViewIdHolder;
import o.flagActionItems;

public class PublicCollectionWithQREntryActivity extends BaseTransactionActivity implements AccountSelectionListener {

    /**
     * Each argument is kept only when it has the expected type, so a bean of another type leaves
     * the matching field unchanged. The service proxy is rebuilt on every call.
     */
    @Override
    public final void read(BaseOutputBean baseOutputBean, BaseOutputBean input) {
        super.read(baseOutputBean, input);
        // Every CollectionWithQRService method call goes through a ServiceInvocationHandler bound
        // to this activity. The objects it returns are what the submit and continue steps call
        // enqueue on.
        collectionService = (CollectionWithQRService) Proxy.newProxyInstance(CollectionWithQRService.class.getClassLoader(), new Class[]{CollectionWithQRService.class}, new ServiceInvocationHandler(this));
        if (baseOutputBean instanceof PublicCollectionWithQREntryMobileOutput) {
            mobileOutput = (PublicCollectionWithQREntryMobileOutput) baseOutputBean;
        }
        if (input instanceof PublicCollectionWithQREntryCustomParameters) {
            customParameters = (PublicCollectionWithQREntryCustomParameters) input;
            if (customParameters.getSelectedCustomerInfo() != null) {
                // corporate is true only when the selected customer's custType equals "T", and
                // false when no customer was passed. When input is not of the custom type, the
                // previous value stays.
                corporate = customParameters.getSelectedCustomerInfo().custType.equals("T");
            } else {
                corporate = false;
            }
        }
        // Must come after corporate is set, because the password rules are looked up by that flag;
        // createContentView reads inputType, minLength and maxLength from the result.
        loginParams = LoginStorage.getPasswordRules(PublicCollectionWithQREntryActivity.this, corporate);
    }

    /**
     * Inflates the layout and wires every view. It dereferences mobileOutput and loginParams, so
     * read must have run first. Most views start hidden and are shown as the QR scan and the
     * password steps succeed.
     */
    @Override
    public final View createContentView() {
        final View viewParent = getLayoutInflater().inflate(R.layout.activity_public_collection_with_qr_entry, null);
        customerSelectorView = (SelectorView) AppConnectInternal.findViewById(viewParent, R.id.prefilled_customer_selector_view);
        // The customer row is display only. It is disabled and hidden when no customer was passed
        // in; otherwise it shows that customer's display name until the continue call replaces it
        // with the open customer name.
        customerSelectorView.setEnabled(false);
        if (customParameters == null || customParameters.getSelectedCustomerInfo() == null) {
            customerSelectorView.setVisibility(View.GONE);
        } else {
            CustomerComboOutputData customerComboOutputData = customParameters.getSelectedCustomerInfo();
            customerSelectorView.setDefaultValueTextForTaxPayment(customerComboOutputData.displayName);
        }
        publicAccountSelectorView = (SelectorView) AppConnectInternal.findViewById(viewParent, R.id.public_account_selection_view);
        // The public account list from the page output is both the selector's data source and the
        // list handed to the selection page below.
        publicAccountSelectorView.setDataSource(mobileOutput.getPublicAccountList());
        // Opens the account card selection page with only the public account list, since cardList
        // is null. The chosen account comes back through SessionStore and is applied in
        // onActivityResult.
        publicAccountSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                PublicAccountCardSelectionInitializationParameters accountCardSelectionParameters = new PublicAccountCardSelectionInitializationParameters();
                accountCardSelectionParameters.accountList = mobileOutput.getPublicAccountList();
                accountCardSelectionParameters.cardList = null;
                accountCardSelectionParameters.headerTitle = getResources().getString(R.string.choose_account);
                PageNavigator m = new PageNavigator(new WeakReference<>(PublicCollectionWithQREntryActivity.this));
                m.navigate("cs//publicpage/accountcardselection", (BaseOutputBean) null, accountCardSelectionParameters);
            }
        });
        // Adds a selection check that reports account_select_err while no public account is
        // chosen.
        publicAccountSelectorView.addValidator(new SelectionValidator(publicAccountSelectorView.getValidationKey(), this.getResources().getString(R.string.account_select_err)));

        accountSelectorView = (AccountSelectorView) AppConnectInternal.findViewById(viewParent, R.id.account_selection_view);
        accountSelectorView.selectionEnabled = true;
        // Stays hidden until the continue call succeeds; only then does it get its account
        // container and validators.
        accountSelectorView.setVisibility(View.GONE);

        qrSelectionView = (SelectorView) AppConnectInternal.findViewById(viewParent, R.id.qr_selection_view);
        qrSelectionView.resetSelection();
        // Starts with no selection and a prompt text; after a scan the value text becomes the
        // debtor firm name.
        qrSelectionView.setValueText(getResources().getString(R.string.public_please_select_qr));
        qrSelectionView.setLabelTextColorToDisabled();
        qrSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Calls PermissionRequester.read with code 101, then checks camera permission at
                // once. If the permission is not granted at that moment, the click ends without
                // opening the scanner.
                PermissionRequester.read(PublicCollectionWithQREntryActivity.this, 101);
                if (flagActionItems.MediaBrowserCompat$CustomActionResultReceiver(getBaseContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    final QRScannerParameters qrScannerParameters = new QRScannerParameters();
                    qrScannerParameters.setQrHintText(getResources().getString(R.string.qr_scanner_collection_info_message));
                    qrScannerParameters.setRequestJustForQRString(false);
                    // The listener gives the scanner its title, its help type, a request body
                    // built from the scanned text and a result holder. The scanner hands the
                    // resulting object back through onQRParsed.
                    qrScannerParameters.setActionListener(new QRActionListener() {

                        @Override
                        public String write() {
                            return getResources().getString(R.string.activity_title_qr_collection);
                        }

                        @Override
                        public HowToItem getScannerHowToType() {
                            return getHowToType();
                        }

                        @Override
                        public BaseGsonInput read(String qrCode) {
                            // Wraps the raw scanned text as qrContent; no parsing happens here.
                            CollectionReadQRInput collectionReadQRInput = new CollectionReadQRInput();
                            collectionReadQRInput.qrContent = qrCode;

                            return collectionReadQRInput;
                        }

                        @Override
                        public ViewIdHolder createResultHolder() {
                            return new CollectionQRResultHolder();
                        }

                        @Override
                        public void onQRParsed(Object data) {
                            // The cast expects a CollectionParseQROutput from the scanner. The
                            // stored value is later read by the balance amount provider and by
                            // getSingleAccountInfo.
                            parseQrOutput = (CollectionParseQROutput) data;
                            qrSelectionView.setValueText(parseQrOutput.getDebitorFirmName());
                            qrInformationView.setVisibility(View.VISIBLE);
                            qrInformationView.read(parseQrOutput.getInvoiceInformationList());

                            // Before verification the password field is shown; after it, the
                            // prefilled view takes its place, so a rescan after verification does
                            // not ask for the password again.
                            if (passwordVerified) {
                                passwordInputView.setVisibility(View.GONE);
                                prefilledInputView.setVisibility(View.VISIBLE);
                            } else {
                                passwordInputView.setVisibility(View.VISIBLE);
                                prefilledInputView.setVisibility(View.GONE);
                            }
                            submitButton.setVisibility(View.VISIBLE);
                            // isFormValid is called only after verification, when the account
                            // selector already carries its validators. The returned boolean is not
                            // used here.
                            if (passwordVerified) {
                                isFormValid();
                            }
                        }
                    });
                    PageNavigator m = new PageNavigator(new WeakReference<>(PublicCollectionWithQREntryActivity.this));
                    m.write("cs//qrscanner", qrScannerParameters, true);

                }
            }
        });

        qrInformationView = (LabelValueContainerView) AppConnectInternal.findViewById(viewParent, R.id.qr_code_information_view);
        qrInformationView.setLabelValueHeaderTitle("");
        // Hidden until a QR code is parsed; its rows then come from the parsed invoice information
        // list.
        qrInformationView.setVisibility(View.GONE);

        passwordInputView = (SimpleInputView) AppConnectInternal.findViewById(viewParent, R.id.password_input_view);
        passwordInputView.setVisibility(View.GONE);
        // Input type and length limits follow the password rules loaded for the corporate flag.
        // The required and length checks share one error message, so an empty field and a
        // too-short one show the same text.
        passwordInputView.setInputType(loginParams.inputType);
        passwordInputView.setMaxLength(loginParams.maxLength);
        String errorMessage = getResources().getString(R.string.public_paramatik_password_validation_message);
        passwordInputView.addValidator(new RequiredValidator(errorMessage));
        passwordInputView.addValidator(new LengthValidator(loginParams.minLength, loginParams.maxLength, errorMessage));

        prefilledInputView = (PrefilledSimpleView) AppConnectInternal.findViewById(viewParent, R.id.prefilled_simple_input_view);
        // Shown in place of the password field once the password is verified.
        prefilledInputView.setVisibility(View.GONE);

        submitButton = (GBButton) AppConnectInternal.findViewById(viewParent, R.id.submit_button);
        // Hidden until a QR code is parsed.
        submitButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // One button serves both steps. Before verification it starts the password check;
                // afterward it opens the confirm page unless isConfirmBlocked returns true.
                if (isFormValid()) {
                    if (!passwordVerified) {
                        try {
                            PublicPasswordVerificationMobileInput input = new PublicPasswordVerificationMobileInput();

                            // The password text is encrypted with the flow data from the page
                            // output and the corporate flag, and PasswordEncryptor.read turns that
                            // result into the string sent as hiddenENCFIELDS.
                            String passwordEncData = PasswordEncryptor.read(PasswordEncryptor.encrypt(passwordInputView.write(), mobileOutput.getFlowData(), corporate));
                            input.hiddenENCFIELDS = passwordEncData;
                            TokenizationInfoInput tokenizationInfo;
                            // The tokenization info comes from a class that is resolved at runtime.
                            try {
                                Object[] args = {PublicCollectionWithQREntryActivity.this};
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int offset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1;
                                int length = Color.green(0) + 51;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // ClassResolver.resolve yields a class whose static read(Context)
                                // method is invoked with this activity; invoke with a null
                                // receiver works only for static methods. The resolve arguments
                                // are computed from runtime values at this point.
                                tokenizationInfo = (TokenizationInfoInput) ((Class<?>) ClassResolver.resolve(offset, length,
                                        (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))))
                                        .getMethod("read", Context.class).invoke(null, args);
                            } catch (Throwable th) {
                                // Reflective invoke wraps an error raised inside the called method
                                // in InvocationTargetException. So a throwable with a cause is
                                // unwrapped and the cause is rethrown; one without a cause is
                                // rethrown as is.
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                            input.tokenizationInfo = tokenizationInfo;
                            // Security info built from this activity and the application object is
                            // sent along with the encrypted password and the tokenization info.
                            input.extFalconSecurityInfo = SecurityInfoProvider.read(PublicCollectionWithQREntryActivity.this, GBApplication.write());

                            // The verification runs asynchronously. Success continues in
                            // onPasswordVerified, which makes a second service call before the
                            // page state changes.
                            collectionService.callPasswordVerificationService(input)
                                    .enqueue(new ServiceCallback() {
                                        @Override
                                        public void onSuccess(Object baseOutputBean) {
                                            PublicPasswordVerificationMobileOutput passwordVerificationMobileOutput = (PublicPasswordVerificationMobileOutput) baseOutputBean;
                                            onPasswordVerified(passwordVerificationMobileOutput);
                                        }

                                        @Override
                                        public void write(ErrorOutput errorOutput) {
                                            // Errors are handled by ID. Two IDs open a
                                            // continue/cancel dialog that leads to login, three
                                            // clear the password and show the error, and any other
                                            // ID gets no action in this callback.
                                            if (errorOutput.errorID.equals("020004")) {
                                                final GTDialog dialog = GTDialog.newInstance(
                                                        getResources().getString(R.string.information_popup_title),
                                                        errorOutput.exceptionInfo,
                                                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                                        GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string._continue),
                                                        getResources().getString(R.string._cancel));
                                                dialog.show(PublicCollectionWithQREntryActivity.this.getSupportFragmentManager(), "");
                                                dialog.buttonClickListener = new GTDialog.OnButtonClickListener() {
                                                    @Override
                                                    public void read(int i) {
                                                        if (Dialog.BUTTON_POSITIVE == i) {
                                                            // Continue opens login in the mode that matches
                                                            // corporate; cancel only dismisses the dialog.
                                                            openLogin();
                                                        } else {
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                };
                                            } else if (errorOutput.errorID.equals("020016")) {
                                                final GTDialog dialog = GTDialog.newInstance(
                                                        getResources().getString(R.string.information_popup_title),
                                                        errorOutput.exceptionInfo,
                                                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                                        GTDialog.GTDialogType.DEFAULT,
                                                        getResources().getString(R.string._continue),
                                                        getResources().getString(R.string._cancel));
                                                dialog.show(PublicCollectionWithQREntryActivity.this.getSupportFragmentManager(), "");
                                                dialog.buttonClickListener = new GTDialog.OnButtonClickListener() {
                                                    @Override
                                                    public void read(int i) {
                                                        if (Dialog.BUTTON_POSITIVE == i) {
                                                            // Continue logs an analytics event and stores the
                                                            // displayValue of the customer passed in through
                                                            // customParameters under the pre-selected corporate
                                                            // key. It then navigates to the QR collection entry
                                                            // route through corporate login.
                                                            AnalyticsTracker.read(new AnalyticsTracker(PublicCollectionWithQREntryActivity.this), null, Value.Evar.PROCESS.getName(), PublicCollectionWithQREntryActivity.this.getString(R.string.necessary_segment_customer_secure_navigation), null, null, 25);
                                                            SessionStore.read("PRE_SELECTED_ENCCUSTNO_FOR_CORPORATE", customParameters.getSelectedCustomerInfo().displayValue);
                                                            NavigationUtils.navigateWithLogin("cs//qr/collection/entry", PublicCollectionWithQREntryActivity.this, LoginLauncher.LoginOpenMode.CORPORATE);
                                                        } else {
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                };
                                            } else if (errorOutput.errorID.equals("020001") ||
                                                    errorOutput.errorID.equals("020002") ||
                                                    errorOutput.errorID.equals("020003")) {
                                                // Clearing the field makes the user retype the
                                                // password before submitting again.
                                                passwordInputView.clearInput();
                                                // This is the activity's two-argument read overload,
                                                // which shows the error popup with the dismiss close
                                                // type, not the read defined in this class.
                                                PublicCollectionWithQREntryActivity.this.read(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
                                            }
                                        }
                                    });
                        } catch (Throwable thrown) {
                            // Any throwable from encryption, reflection or call setup is rethrown
                            // unchanged. The throw keyword is there only for the compiler, because
                            // rethrowUnchecked never returns.
                            throw rethrowUnchecked(thrown);
                        }

                    } else if (!isConfirmBlocked()) {
                        goToConfirm();
                    }
                }
            }
        });

        return viewParent;
    }

    /**
     * Second step after a successful password check. It builds the continue request, adds an OTP
     * only when the approval check says so, and on success switches the page into its verified
     * state.
     */
    private void onPasswordVerified(PublicPasswordVerificationMobileOutput output) {
        try {
            PublicPasswordVerifyContinueMobileInput input = new PublicPasswordVerifyContinueMobileInput();
            // The otp stays as set here unless approvalEnabled turns out true.
            input.otp = "";

            // The approval check and the OTP come from classes that are resolved at runtime.
            Object approvalHelper;
            try {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                float minVolume = AudioTrack.getMinVolume();
                // Resolves a class and invokes its static no-argument read method. The returned
                // object is the receiver for the approval check below.
                approvalHelper = ((Class<?>) ClassResolver.resolve(184
                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 16,
                        (char) (TextUtils.lastIndexOf("", '0', 0) + 1))).getMethod("read", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            boolean approvalEnabled;
            try {
                Object[] args = {PublicCollectionWithQREntryActivity.this};
                int offset = 183 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                float maxVolume = AudioTrack.getMaxVolume();
                // Invokes onReceiveResult(Context) on approvalHelper with this activity and
                // unboxes its result as the approval flag.
                approvalEnabled = (Boolean) ((Class<?>) ClassResolver.resolve(offset,
                        17 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        (char) (android.os.Process.myPid() >> 22))).getMethod("onReceiveResult", Context.class)
                        .invoke(approvalHelper, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }

            // With approval enabled, the encToken from the verification output is sent as
            // challenge. It is also passed, together with this activity, to a static method whose
            // returned string becomes the otp.
            if (approvalEnabled) {
                input.challenge = output.encToken;
                String ageApprovalOTP;
                try {
                    Object[] objArr = new Object[2];
                    objArr[1] = output.encToken;
                    objArr[0] = PublicCollectionWithQREntryActivity.this;
                    ageApprovalOTP = (String) ((Class<?>) ClassResolver.resolve(183 - Color.blue(0), 16 - (KeyEvent.getMaxKeyCode() >> 16), (char) (android.os.Process.myPid() >> 22))).getMethod("IconCompatParcelizer", Context.class, String.class).invoke(null, objArr);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                input.otp = ageApprovalOTP;
            }
            // The public account chosen before verification is sent as account; when none is
            // selected, the field is left as the new input object had it.
            if (publicAccountSelectorView.getSelectedItem() != null) {
                input.account = ((PublicTransAccountOutput) publicAccountSelectorView.getSelectedItem()).itemValue;
            }
            collectionService.callPasswordVerifyContinue(input)
                    .enqueue(new ServiceCallback() {
                        @Override
                        public void onSuccess(Object baseOutputBean) {
                            PublicCollectionVerifyContinueMobileOutput collectionVerifyContinueMobileOutput = (PublicCollectionVerifyContinueMobileOutput) baseOutputBean;
                            // From here on, submit skips the password call and goes to
                            // goToConfirm.
                            passwordVerified = true;
                            // The public account picker and the password field give way to the
                            // full account selector, which is filled from the returned account
                            // container.
                            publicAccountSelectorView.setVisibility(View.GONE);
                            passwordInputView.setVisibility(View.GONE);

                            customerSelectorView.setDefaultValueTextForTaxPayment(collectionVerifyContinueMobileOutput.getOpenCustomerName());
                            accountSelectorView.setVisibility(View.VISIBLE);
                            accountSelectorView.setAccountCardContainer(collectionVerifyContinueMobileOutput.getAccountContainer());
                            // These validators, a required selection and a balance check against
                            // the amount below, are added on each successful continue call.
                            accountSelectorView.addValidator(new SelectionValidator(accountSelectorView.getValidationKey(), PublicCollectionWithQREntryActivity.this.getResources().getString(R.string.account_select_err)));
                            accountSelectorView.addValidator(new BalanceValidator(PublicCollectionWithQREntryActivity.this.getString(R.string.err_invalid_balance), new AmountProvider() {

                                @Override
                                public BigDecimal getAmount() {
                                    // Reads parseQrOutput at check time, so a later scan changes
                                    // the amount; before any scan the amount is zero.
                                    BigDecimal retval = new BigDecimal(0);
                                    if (parseQrOutput != null) {
                                        retval = parseQrOutput.getInvoiceAmount();
                                    }
                                    return retval;
                                }
                            }));
                            prefilledInputView.setVisibility(View.VISIBLE);

                            // Moves on by itself when the form is already valid, so the user needs
                            // no second tap on submit.
                            if (isFormValid() && !isConfirmBlocked()) {
                                goToConfirm();
                            }
                        }
                    });
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Makes sure the shared PendingActionHolder instance exists and resets its pending action. It
     * then launches login in corporate or personal mode according to the corporate flag; the early
     * return keeps the personal launch from also running.
     */
    private void openLogin() {
        if (PendingActionHolder.instance == null) {
            PendingActionHolder.instance = new PendingActionHolder();
        }
        PendingActionHolder.instance.pendingAction = "";
        if (corporate) {
            LoginLauncher.getInstance().launch(this, LoginLauncher.LoginOpenMode.CORPORATE, null, null,
                    Integer.valueOf(NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue()), null, Boolean.FALSE);
            return;
        }
        LoginLauncher.getInstance().launch(this, LoginLauncher.LoginOpenMode.PERSONAL, null, null,
                Integer.valueOf(NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue()), null, Boolean.FALSE);
    }

    @Override
    public final SingleAccountInfo getSingleAccountInfo() {
        // Returns account details only when the verified account selector holds a
        // TransAccountMobileOutput, paired with the scanned invoice amount; otherwise null.
        if (accountSelectorView.getSelectedItem() instanceof TransAccountMobileOutput) {
            TransAccountMobileOutput accountOutput = (TransAccountMobileOutput) accountSelectorView.getSelectedItem();
            return new SingleAccountInfo(accountOutput, parseQrOutput.getInvoiceAmount(), null, false, null, false);
        }
        return null;
    }

    @Override
    public final void goToConfirm() {
        // Sends only the selected account's itemValue to the confirm page. The cast expects a
        // TransAccountMobileOutput to be selected, and callers in this class reach it only after
        // isFormValid returns true.
        CollectionConfirmMobileInput input = new CollectionConfirmMobileInput();

        input.setAccountItemValue(((TransAccountMobileOutput) accountSelectorView.getSelectedItem()).itemValue);

        PageNavigator m = new PageNavigator(new WeakReference<>(PublicCollectionWithQREntryActivity.this));
        m.navigateWithInput("cs//public/qr/collection/confirm", null, input, null, null, null, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result with request code 1699. Both the account and its index
        // must be present in SessionStore; otherwise the selector keeps its previous state.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1699) {
                PublicTransAccountOutput selectedAccount = (PublicTransAccountOutput) SessionStore.write(SelectionResultKeys.SELECTED_ACCOUNT);
                Integer selectedIndex = (Integer) SessionStore.write(SelectionResultKeys.SELECTED_INDEX);

                if (selectedAccount != null && selectedIndex != null) {
                    publicAccountSelectorView.setDataObject(selectedAccount);
                    publicAccountSelectorView.setSelectedIndex(selectedIndex);
                    // The first line joins branch number, masked account number and branch name,
                    // and the second line shows the nickname. For branchNum 123, maskedAccountNum
                    // ****45 and branchName Main, the first line reads 123-****45 Main.
                    publicAccountSelectorView.setLines(new StringBuilder().append(selectedAccount.branchNum).append("-").append(selectedAccount.maskedAccountNum).append(" ").append(selectedAccount.branchName).toString(),
                            selectedAccount.nick);
                }
            }
        }
    }

    @Override
    public final void write(AccountSelectorView selectorView, Object account, int cardIndex, Object dataObject, List<Integer> selectedIndexes) {
        if (account instanceof TransAccountMobileOutput) {
            if (selectorView.getId() == accountSelectorView.getId()) {
            }
        }
    }

    /**
     * Both this and isPublicPage return true for every instance of the page.
     */
    @Override
    public final boolean usesPublicSession() {
        return true;
    }

    @Override
    public final HowToItem getHowToType() {
        // Also supplies the QR scanner's help through the listener's getScannerHowToType, so the
        // scanner and the page use the same customer type.
        return corporate ? HowToType.HOW_TO_TYPE_QR_PUBLIC_CORPORATE_COLLECTION :
                HowToType.HOW_TO_TYPE_QR_PUBLIC_PERSONAL_COLLECTION;
    }

    @Override
    public final NoDataInfo getNoDataInfo() {
        // The empty-state flag comes straight from the page output, paired with the account
        // no-data message and image.
        return new NoDataInfo(mobileOutput.isNoDataCondition(), R.string.collection_account_no_data_msg, R.drawable.no_data_accounts);
    }

    @Override
    public final boolean isPublicPage() {
        return true;
    }

    // Rethrows any throwable as is, without wrapping checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler accepts the throw
        // without a throws clause while the original throwable, checked or not, leaves unchanged.
        // The declared return type only lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }

    /**
     * Proxy created in read; both service steps go through it.
     */
    private CollectionWithQRService collectionService;
    /**
     * Password rules for the corporate flag, set in read and applied when the password field is
     * built.
     */
    private LoginStorage.PasswordRules loginParams;
    SelectorView customerSelectorView;
    SelectorView publicAccountSelectorView;
    AccountSelectorView accountSelectorView;
    SimpleInputView passwordInputView;
    SelectorView qrSelectionView;
    private LabelValueContainerView qrInformationView;
    PrefilledSimpleView prefilledInputView;
    private GBButton submitButton;
    /**
     * False until the continue call succeeds. It decides what submit does and which input view a
     * scan reveals.
     */
    boolean passwordVerified = false;
    PublicCollectionWithQREntryMobileOutput mobileOutput;
    PublicCollectionWithQREntryCustomParameters customParameters;
    /**
     * Null until a scan is parsed, and replaced on each later scan.
     */
    CollectionParseQROutput parseQrOutput;
    /**
     * Set from the selected customer's type in read. It picks the password rules, the encryption
     * mode, the login mode and the help type.
     */
    boolean corporate = false;
}
