/*
 * Screen for updating a decreasing top-up instruction for one of two mobile operators.
 * applySavedData reads the saved outputs and sets isTurkcell, and every later method branches on
 * that flag. createContentView fills the phone and payment-tool views and builds operator-specific
 * pickers. onSubmit collects the selected payment tool, phone number and chosen values into an
 * input bean and sends it to a confirm request; a successful response opens the transaction
 * confirmation screen. applySavedData must run before createContentView and onSubmit, since both
 * read the fields it fills and neither checks them for null.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.NumberFormatter;
import app.core.EventListener;
import app.core.PreferenceStore2;
import app.core.VodafoneDecreasingTopUpEntryConfirmRequest;
import app.core.TurkcellDecreasingTopUpEntryConfirmRequest;
import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.SessionManager;
import app.core.IntValued;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.payments.topup.TurkcellDecreasingTopUpConfirmMobileInput;
import com.solrotro.pfm.input.payments.topup.VodafoneDecreasingTopUpConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.topup.TurkcellDecreasingTopUpDetailMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellDecreasingTopUpEntryConfirmMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellDecreasingTopUpMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneDecreasingTopUpDetailMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneDecreasingTopUpEntryConfirmMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneDecreasingTopUpMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import app.core.RowTypeConstants;

public class TransactionDecreasingTopUpUpdateActivity extends BaseTransactionActivity implements EventListener {
    private SelectorView topUpSelector;
    private SelectorView minLimitSelector;
    private AmountView amountView;
    private ComboPickerDialog topUpPicker;
    private PrefilledSimpleViewWithHeader minLimitView;
    private PrefilledSimpleViewWithHeader mobilePhoneView;
    private ViewGroup rootView;
    private AccountSelectorView accountSelector;
    private LinearLayout contentLayout;

    private ComboPickerDialog minLimitPicker;
    private TurkcellDecreasingTopUpMobileOutput turkcellOutput;
    private TurkcellDecreasingTopUpDetailMobileOutput turkcellDetail;
    private VodafoneDecreasingTopUpMobileOutput vodafoneOutput;
    private VodafoneDecreasingTopUpDetailMobileOutput vodafoneDetailOutput;
    private String phoneNumber;
    private AccountCardMobileContainerOutput accountCardOutput;
    private boolean isTurkcell;

    /**
     * Decides the operator for the whole screen: a Turkcell output sets isTurkcell, and anything
     * else leaves it false. The second bean must be the detail type of the same operator, or the
     * cast throws ClassCastException. This must run before createContentView, which reads phoneNumber and
     * accountCardOutput.
     */
    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean outputBean1) {
        if (outputBean instanceof TurkcellDecreasingTopUpMobileOutput) {
            turkcellOutput = (TurkcellDecreasingTopUpMobileOutput) outputBean;
            isTurkcell = true;
            accountCardOutput = turkcellOutput.getAccountAndCardListOutput();
            turkcellDetail = (TurkcellDecreasingTopUpDetailMobileOutput) outputBean1;
            phoneNumber = turkcellDetail.getCepTelefonu();
        } else if (outputBean instanceof VodafoneDecreasingTopUpMobileOutput) {
            vodafoneOutput = (VodafoneDecreasingTopUpMobileOutput) outputBean;
            isTurkcell = false;
            accountCardOutput = vodafoneOutput.getAccountAndCardListOutput();
            vodafoneDetailOutput = (VodafoneDecreasingTopUpDetailMobileOutput) outputBean1;
            phoneNumber = vodafoneDetailOutput.getCepTelefonu();
        }
    }

    /**
     * Both branches build the same empty-state model with the same message, icon and
     * open-new-account button. They differ only in which output supplies the no-payment-device
     * flag, so the branch must match the operator chosen in applySavedData.
     */
    @Override
    public final EmptyStateModel getContentConfig() {
        if (isTurkcell) {

            EmptyStateModel noDataInfo = new EmptyStateModel(turkcellOutput.isHasNoAvailablePaymentDevice(), getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
            noDataInfo.showAddAccount = true;
            noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
            return noDataInfo;
        } else {

            EmptyStateModel noDataInfo = new EmptyStateModel(vodafoneOutput.isHasNoAvailablePaymentDevice(), getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
            noDataInfo.showAddAccount = true;
            noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
            return noDataInfo;
        }
    }

    /**
     * Corporate users get a null listener, so the empty-state button does nothing for them. Other
     * users get a listener that logs the click and then asks the navigator to open the
     * current-account opening entry.
     */
    @Override
    public final View.OnClickListener getNoDataClickListener() {

        boolean isPrivelegedUser = SessionManager.getInstance().currentUserInfo.corporate;

        if (isPrivelegedUser) {
            return null;
        } else {
            return new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    new AccountDetailNavigator(new WeakReference<>(TransactionDecreasingTopUpUpdateActivity.this)).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true);
                }
            };
        }

    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }

    @Override
    public final View createContentView() {
        // Inflates with no parent, so the returned root is attached by the caller. Every view
        // lookup below depends on the ids in this layout.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_transaction_decreasing_top_up_update, null);
        minLimitSelector = rootView.findViewById(R.id.minLimitSelectorView);
        topUpSelector = rootView.findViewById(R.id.tlSelectorView);
        amountView = rootView.findViewById(R.id.tlAmountView);
        accountSelector = rootView.findViewById(R.id.paymentToolSelectorView);
        minLimitView = rootView.findViewById(R.id.minLimitPrefilledSimpleView);
        mobilePhoneView = rootView.findViewById(R.id.mobilePhonePrefilledSimpleView);
        contentLayout = rootView.findViewById(R.id.contentLayout);

        // The phone number is only displayed here. onSubmit reads it again from the detail output
        // rather than from this view.
        mobilePhoneView.setValueText(phoneNumber);
        // The topUp row type tells the selector which accounts and cards to list from the
        // container saved in applySavedData.
        accountSelector.setAccountCardContainer(accountCardOutput, RowTypeConstants.topUp);

        if (isTurkcell) {
            List<ComboOutputData> topUpList = turkcellOutput.getTopUpList();
            topUpPicker = new ComboPickerDialog(this, topUpList);
            // A pick stores the whole ComboOutputData on the selector, so onSubmit can read its
            // displayValue later, and shows its displayName as text.
            topUpPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int which, Object dataObj) {
                    topUpSelector.setDataObject(dataObj);
                    topUpSelector.setValueText(((ComboOutputData) dataObj).displayName);

                }
            });
            // Syncs the selector with the picker's current index right after the picker is built.
            // With the index at -1 the selector is cleared to a null object and null text.
            bindSelection(topUpSelector, topUpPicker);
            topUpSelector.setDataSource(turkcellOutput.getTopUpList());
            // The picker opens only while activityStatus is not STOPPED. Clicks that arrive after
            // the activity has stopped are logged but show nothing.
            topUpSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if ((activityStatus != ActivityStatus.STOPPED)) {
                        topUpPicker.show();
                    }
                }
            });
            // The minimum threshold is fixed text in this branch, built as the formatted amount, a
            // space, then TL. The pattern asks for grouped digits and two decimal places.
            String curCode = "TL";
            BigDecimal amount = turkcellOutput.getMinThreshold();
            StringBuilder mutableStringBuilder = new StringBuilder();
            Context context = getBaseContext();
            String prefFile = PreferenceStore2.customPreferenceName;
            // A null custom preference name falls back to the default file name. Mode 0 opens the
            // file as private to the app.
            SharedPreferences sharedPreferences = prefFile == null ? context.getSharedPreferences("com.solrotro.preferences", 0) : context.getSharedPreferences(prefFile, 0);

            // Falls back to Turkish when no language preference is stored
            String lang = sharedPreferences.getString("languagePref", null);
            if (TextUtils.isEmpty(lang)) {
                lang = "tr";
            }

            // The stored language code, or tr, drives the locale, so grouping and decimal
            // separators follow the user's language.
            Locale loc = new Locale(lang);
            minLimitView.setValueText(mutableStringBuilder.append(NumberFormatter.formatForLocale(amount, "###,###,###,###,##0.00", loc)).append(" ").append(curCode).toString());
        } else {
            // In the other branch the minimum limit is chosen from a list instead of shown as
            // fixed text. The picker and selector are wired the same way as the top-up pair above.
            List<ComboOutputData> minLimitList = vodafoneOutput.getMinLimitList();
            minLimitPicker = new ComboPickerDialog(this, minLimitList);
            minLimitPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int which, Object dataObj) {
                    minLimitSelector.setDataObject(dataObj);
                    minLimitSelector.setValueText(((ComboOutputData) dataObj).displayName);
                }
            });
            bindSelection(minLimitSelector, minLimitPicker);
            minLimitSelector.setDataSource(vodafoneOutput.getMinLimitList());
            minLimitSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if ((activityStatus != ActivityStatus.STOPPED)) {
                        minLimitPicker.show();
                    }
                }
            });
        }

        // The amount view is set up for both branches, but only the other branch makes it visible
        // and reads it in onSubmit. Zero and empty entries are turned off here.
        amountView.setCurrency("TL");
        amountView.setZeroEnterAllowed(false);
        amountView.setAllowEmpty(false);
        amountView.setDoublePartEnabilty(false);

        // Each branch makes visible only the views its onSubmit reads. The isTurkcell branch shows
        // the fixed limit and the top-up picker; the other shows the amount entry and the limit
        // picker.
        if (isTurkcell) {
            minLimitView.setVisibility(View.VISIBLE);
            topUpSelector.setVisibility(View.VISIBLE);

        } else {
            amountView.setVisibility(View.VISIBLE);
            minLimitSelector.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    /**
     * Reads the picker's current item into the selector. selectedIndex -1 means nothing is chosen,
     * so data stays null and the text is cleared. Any other index must be valid for items, and
     * that item must be a ComboOutputData or the cast fails.
     */
    private static void bindSelection(SelectorView view, ComboPickerDialog picker) {
        Object data = null;
        if (picker.selectedIndex != -1) {
            data = picker.items.get((picker.selectedIndex));
        }
        view.setDataObject(data);
        view.setValueText(data != null ? ((ComboOutputData) data).displayName : null);
    }

    @Override
    public final void onSubmit() {
        if (isTurkcell) {
            TurkcellDecreasingTopUpConfirmMobileInput input = new TurkcellDecreasingTopUpConfirmMobileInput();
            // The selector holds either an account or a card wrapper. Each sets its own field on
            // the input. With no selection, or another type, neither field is set and the request
            // goes out without a payment tool.
            Object paymentTool = accountSelector.getDataObject();
            if (paymentTool != null && paymentTool instanceof TransAccountMobileOutput) {
                TransAccountMobileOutput wrapper = (TransAccountMobileOutput) paymentTool;
                input.setAccount(wrapper.itemValue);
            } else if (paymentTool != null && paymentTool instanceof TransCardMobileOutput) {
                TransCardMobileOutput transCardMobileOutput = (TransCardMobileOutput) paymentTool;
                input.setCard(transCardMobileOutput.itemValue);
            }

            PhoneNumInput cepTelefonuNo = new PhoneNumInput();
            // The phone comes from the saved detail output, the same value shown in
            // mobilePhoneView.
            cepTelefonuNo.phoneNum = turkcellDetail.getCepTelefonu();
            input.setCepTelefonuNo(cepTelefonuNo);

            ComboOutputData topUpValue = (ComboOutputData) topUpSelector.getDataObject();

            // The server receives the item's displayValue, not the displayName shown to the user.
            // With no pick, null is sent.
            input.setTlYuklemeTutari(topUpValue != null ? topUpValue.displayValue : null);

            (new ServiceLauncher(new WeakReference<>(this)))
                    .launch(input, new TurkcellDecreasingTopUpEntryConfirmRequest(), new ServiceLauncher.SuccessCallback() {
                        // The cast requires the confirm request to answer with this output type.
                        // The row type passed with it tells the navigator which confirm layout to
                        // open. Errors go to the default handling, since no error callback is
                        // given.
                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                            TurkcellDecreasingTopUpEntryConfirmMobileOutput output = (TurkcellDecreasingTopUpEntryConfirmMobileOutput) baseOutputBean;
                                new AccountDetailNavigator(new WeakReference<>(TransactionDecreasingTopUpUpdateActivity.this)).openTransactionConfirm(RowTypeConstants.turkcellDecreasingTopUpUpdate, output);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else {
            // Mirrors the branch above with this operator's input bean. It also sends the typed
            // amount and the chosen minimum limit.
            VodafoneDecreasingTopUpConfirmMobileInput input = new VodafoneDecreasingTopUpConfirmMobileInput();
            Object paymentTool = accountSelector.getDataObject();
            if (paymentTool != null && paymentTool instanceof TransAccountMobileOutput) {
                TransAccountMobileOutput wrapper = (TransAccountMobileOutput) paymentTool;
                input.setAccount(wrapper.itemValue);
            } else if (paymentTool != null && paymentTool instanceof TransCardMobileOutput) {
                TransCardMobileOutput transCardMobileOutput = (TransCardMobileOutput) paymentTool;
                input.setCard(transCardMobileOutput.itemValue);
            }

            PhoneNumInput cepTelefonuNo = new PhoneNumInput();
            cepTelefonuNo.phoneNum = vodafoneDetailOutput.getCepTelefonu();
            input.setCepTelefonuNo(cepTelefonuNo);

            ComboOutputData minLimitValue = (ComboOutputData) minLimitSelector.getDataObject();

            // The amount comes straight from amountView, the entry field shown only in this
            // branch.
            input.setTutar(amountView.getAmount());
            // As with the top-up value, the limit's displayValue is sent, and null goes out when
            // nothing was picked.
            input.setAltLimit(minLimitValue != null ? minLimitValue.displayValue : null);

            (new ServiceLauncher(new WeakReference<>(this)))
                    .launch(input, new VodafoneDecreasingTopUpEntryConfirmRequest(), new ServiceLauncher.SuccessCallback() {
                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                            VodafoneDecreasingTopUpEntryConfirmMobileOutput output = (VodafoneDecreasingTopUpEntryConfirmMobileOutput) baseOutputBean;
              // Opens the confirm screen with this operator's row type. The activity is held
              // through a WeakReference, as in the other callbacks here.
              new AccountDetailNavigator(new WeakReference<>(TransactionDecreasingTopUpUpdateActivity.this)).openTransactionConfirm(RowTypeConstants.vodafoneDecreasingTopUpUpdate, output);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Called when the account selector reports a choice. The tapped position becomes the selected
     * index. A non-null result replaces the selector's data source; a null result keeps the
     * current list.
     */
    @Override
    public final void onEvent(AccountSelectorView view, Object tool, int position, Object result, List<Integer> selectors) {
        accountSelector.setSelectedIndex(position);

        if (result != null) {
            accountSelector.setDataSource(result);
        }
    }
}
