/*
 * Shows and submits the third step of the four-step flow, where the user reviews and edits the
 * email addresses returned by the entry-3 service. applySavedData stores that output, and
 * createContentView and onSubmit read it afterwards. Addresses marked "G" are shown as prefilled
 * rows without a delete icon, addresses marked "B" as editable rows, and entries with any other
 * value get no row. onSubmit collects the editor's addresses, strips the "G" ones and launches the
 * entry-4 service, finishing this screen.
 */
package com.solrotro.pfm.activity.salarycustomer;

import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.AccountDetailNavigator;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.DynamicEditableEmailView;
import com.solrotro.android.widget.PrefilledEmailRow;
import com.solrotro.android.widget.StepperView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.salarycustomer.InstitutionCodeDefinitionConfirmInput;
import com.solrotro.pfm.output.salarycustomer.InstitutionCodeDefinitionEntry3MobileOutput;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;


public class InstitutionCodeDefinitionEntry3Activity extends BaseTransactionActivity {

    /**
     * Entry-3 response assigned in applySavedData; both createContentView and onSubmit dereference
     * it directly.
     */
    private InstitutionCodeDefinitionEntry3MobileOutput output;

    private ViewGroup contentView;

    private DynamicEditableEmailView emailInputView;

    @Override
    public final void onSubmit() {
        super.onSubmit();
        InstitutionCodeDefinitionConfirmInput request = new InstitutionCodeDefinitionConfirmInput();

        AbstractCollection<String> emailList = emailInputView.getEmailList();
        // do not send back the G emails
        for (int i = 0; i < output.emailList.size(); i++) {
            if (output.emailList.get(i).displayValue.equals("G")
                && emailList.contains(output.emailList.get(i).displayName)) {
                emailList.remove(output.emailList.get(i).displayName);
            }

        }

        request.emailList = emailList.toArray(new String[emailList.size()]);

        // Submits the request to the entry-4 path and closes this screen through the navigator's
        // launchServiceAndFinish.
        new AccountDetailNavigator(new WeakReference<>(this))
        .launchServiceAndFinish("cs//salaryagreement/institutioncode/entry4", request, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    @Override
    public final View createContentView() {
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_institution_code_definition_entry3, null);

        emailInputView = (DynamicEditableEmailView) contentView.findViewById(R.id.emailInputView);

        StepperView stepperView = (StepperView) contentView.findViewById(R.id.stepper);
        stepperView.setupSteps(this, 4);
        // This screen shows step 2 of the same four-step stepper used by the entry-2 screen.
        stepperView.setStep(2);

        // Applies the same row cap and validation limit from maxEmailNumber as the entry-2 screen.
        final Integer maxEmailNumberValue = Integer.valueOf(output.maxEmailNumber);
        if (maxEmailNumberValue != null) {
            emailInputView.setMaxItemCount(maxEmailNumberValue);
            emailInputView.applyValidation(maxEmailNumberValue);
        }

        if (output != null && output.emailList != null && output.emailList.size() > 0) {
            for (int i = 0; i < output.emailList.size(); i++) {
                // Each entry is checked against both "G" and "B", so an entry with any other value
                // is not shown.
                if (output.emailList.get(i).displayValue.equals("G")) {
                    // G emails are shown prefilled and cannot be deleted
                    PrefilledEmailRow row = new PrefilledEmailRow(new ContextThemeWrapper(emailInputView.getContext(),
                        R.style.MergedComponentTheme));
                    row.setValueText(output.emailList.get(i).displayName);
                    row.setDeleteIconInvisible();
                    // Prefilled rows are themed through a ContextThemeWrapper and added straight
                    // to the editor's container instead of through addEmailRow.
                    emailInputView.container.addView(row);
                }

                if (output.emailList.get(i).displayValue.equals("B")) {
                    // "B" addresses go through addEmailRow and stay editable by the user.
                    emailInputView.addEmailRow(output.emailList.get(i).displayName);
                }
            }
        }

        return contentView;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_INSTITUTION_CODE_DEFINITION;
    }

    @Override
    public final void applySavedData(BaseOutputBean primaryOutput, BaseOutputBean secondaryOutput) {
        super.applySavedData(primaryOutput, secondaryOutput);
        // Keeps primaryOutput as the entry-3 output; any other output type would fail the cast
        // with a ClassCastException.
        this.output = (InstitutionCodeDefinitionEntry3MobileOutput) primaryOutput;
    }

    private HowToType howToType = HowToType.HOW_TO_TYPE_PENSION_BANK_CHANGE_APPLICATION;

    @Override
    public final EmptyStateModel getContentConfig() {
        return null;
    }

}
