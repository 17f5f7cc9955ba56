/*
 * Lets the user enter a vehicle plate and pick an inquiry year, sends them as an MTV query, and on
 * success moves to the online payment entry page. If the query fails with one of three listed
 * error IDs, a dialog offers to resend the same query to the offline entry flow. The entryOutput
 * field is filled by applySavedData, and both content setup and the callbacks read it, so it has
 * to be applied before the view is built. onSubmit stores the query in queryInput so the offline
 * branch can reuse exactly what was sent.
 */
package com.solrotro.pfm.activity.trans;

import core.NavigationTarget;
import app.core.ComboPickerDialog;
import android.view.View;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CurrentAccountOpenPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.PlateInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.mtv.MTVQueryMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.mtv.MTVEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.MTVQueryResultBinding;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

public class TransactionMTVActivity extends BaseTransactionEntryActivity {

    private PlateInputView plateInput;
    private SelectorView yearPicker;

    /**
     * Holds the restored entry data; getContentConfig, createContentView and both submit callbacks
     * read it.
     */
    MTVEntryMobileOutput entryOutput;
    /**
     * Set on each submit so the offline error path resends the same plate and year without reading
     * the fields again.
     */
    MTVQueryMobileInput queryInput;

    @Override
    public final void applySavedData(BaseOutputBean outState, BaseOutputBean outStateData) {
        super.applySavedData(outState, outStateData);
        // Casts the saved state directly, so a bean of any other type makes this throw
        // ClassCastException.
        this.entryOutput = (MTVEntryMobileOutput) outState;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Corporate users get the title text and false as the last argument; everyone else gets
        // the sub-upper text, true, and hidden header buttons.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(this.entryOutput.hasNoAvailablePaymentDevice,
                    R.string.text_mtvTitleText, R.drawable.icon_warn, false);
        }
        else {
            EmptyStateModel c = new EmptyStateModel(this.entryOutput.hasNoAvailablePaymentDevice,
                    R.string.text_mtvPaymentSubUpperText, R.drawable.icon_warn, true);
            c.hideHeaderButtons = true;
            return c;
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeMTV;
    }

    @Override
    public final View createContentView() {

        View content = getLayoutInflater().inflate(R.layout.transaction_mtv_payment, null);
        this.plateInput = (PlateInputView) content.findViewById(R.id.plate_control);
        this.yearPicker = (SelectorView) content.findViewById(R.id.year_picker_selector);
        // The year choices come only from inquiryYears in the restored entry data.
        this.yearPicker.setDataSource(this.entryOutput.inquiryYears);
        this.yearPicker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears focus in the content layout before the picker opens.
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                final SelectorView selector = yearPicker;
                final ComboPickerDialog adapter = new ComboPickerDialog(TransactionMTVActivity.this, (List<ComboOutputData>) selector.getDataSource());
                adapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    public void onItemSelected(int position, Object dataObject) {
                        ComboOutputData comboData = (ComboOutputData) dataObject;
                        // The chosen item becomes the selector's data object; onSubmit later reads
                        // that object to get the year.
                        comboData.selectedItem = true;
                        selector.setValueText(comboData.displayName);
                        selector.setDataObject(comboData);
                    }
                });
                adapter.show();
            }
        });
        // Moving focus down from the plate input goes to the year selector.
        this.plateInput.setNextFocusDownId(R.id.year_picker_selector);
        return content;

    }

    @Override
    final protected void onHeaderButtonClicked(final String buttonID) {
        super.onHeaderButtonClicked(buttonID);
        // Only the "ADD" button opens the account page; any other ID is handled by the superclass
        // call alone.
        if ("ADD".equals(buttonID)) {
            final CurrentAccountOpenPageInitializationParameters param = new CurrentAccountOpenPageInitializationParameters();
            param.isFromInQuiry = true;
            // Marks the account-opening page as reached from an inquiry with origin "FROM_TAX";
            // the request code is looked up from the same path string.
            param.whereFrom = "FROM_TAX";
            new AccountDetailNavigator(new WeakReference<>(this)).navigateToPage("cs//appl/currentAccountopen/entryfromheader", null,
                    param, NavigationTarget.findRequestCode("cs//appl/currentAccountopen/entryfromheader"));
        }
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        final MTVQueryMobileInput mtvQueryInput = new MTVQueryMobileInput();
        mtvQueryInput.plateCity = this.plateInput.cityEditText.getText().toString();
        mtvQueryInput.plateLetters = this.plateInput.letterEditText.getText().toString();
        mtvQueryInput.plateNumber = this.plateInput.numberEditText.getText().toString();
        // Sends the selected item's displayValue as borcYili, not the displayName shown in the
        // selector.
        mtvQueryInput.borcYili = ((ComboOutputData) this.yearPicker.getDataObject()).displayValue;
        this.queryInput = mtvQueryInput;
        new ServiceLauncher(new WeakReference<>(this)).launch(this.queryInput, new MTVQueryResultBinding(),
                new ServiceLauncher.SuccessCallback() {
            public void onSuccess(BaseOutputBean result) {
                // Passes the service result and the first inquiryYears entry to the online entry
                // page.
                new AccountDetailNavigator(new WeakReference<>(TransactionMTVActivity.this))
                .navigateToPage("cs//pymnt/mtv/online/entry", result,
                        entryOutput.inquiryYears.get(0), NavigationTarget.findRequestCode("cs//pymnt/mtv/online/entry"));
            }
        }, new ServiceLauncher.ErrorCallback() {
            // Only the three IDs below open a dialog here; any other error gets nothing further
            // from this callback.
            public void onError(final ErrorOutput error) {
                // These errors let the user switch to the offline payment flow
                if (error.getErrorID().equals("036531") || error.getErrorID().equals("036668") || error.getErrorID().equals("020005")) {
                    final GTDialog errorDialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning_generic_ud),
                            error.getExceptionInfo(), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                            getResources().getString(R.string.text_offlineButtonText),
                            getResources().getString(R.string.text_cancel));
                    // The warning-image flag is set only when the dialog already has an arguments
                    // bundle.
                    if(errorDialog.getArguments() != null)
                        errorDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    errorDialog.buttonListener = new GTDialog.ButtonListener() {
                        public void onButtonClick(int buttonID) {
                            // A button ID of -1 launches the offline entry with the stored
                            // queryInput and the first inquiry year; -2 only dismisses; any other
                            // ID does nothing.
                            if (-1 == buttonID) {
                                errorDialog.dismiss();
                                new AccountDetailNavigator(new WeakReference<>(TransactionMTVActivity.this))
                                .launchServiceAndFinish("cs//pymnt/mtv/offline/entry", queryInput,
                                        entryOutput.inquiryYears.get(0));
                            }
                            else if (-2 == buttonID) {
                                errorDialog.dismiss();
                            }
                        }
                    };
                    // Anything thrown by show is caught and ignored, so a failed show leaves no
                    // dialog and does not crash the screen.
                    try {
                        errorDialog.show(getSupportFragmentManager(), "MTV_OFFLINE_CHOICE_WARN_DIALOG");
                    }
                    catch (final Throwable th) {
                    }
                }
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

}
