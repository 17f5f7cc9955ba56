/*
 * Builds and submits the second step of a four-step flow, where the user picks one or more
 * salary-document send types, one confirm type and a list of email addresses. applySavedData
 * stores the server output that createContentView turns into a checkbox group, a radio group and
 * an email editor, so it has to run before createContentView and onSubmit. selectedSalarySendTypes
 * mirrors the checked boxes: it starts from the items the output marks as selected and the
 * checkbox listener keeps it in step, while the email editor stays visible only while the value
 * "E" is checked. onSubmit turns this state into an entry-3 request, calls the entry-3 service,
 * and on success opens the next screen with the returned output.
 */
package com.solrotro.pfm.activity.salarycustomer;

import app.core.EmptyStateModel;
import app.core.Validator;
import app.core.IntValued;
import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckboxMultipleSelectionView;
import com.solrotro.android.widget.DynamicEditableEmailView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.StepperView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.salarycustomer.InstitutionCodeDefinitionEntry3Input;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.salarycustomer.InstitutionCodeDefinitionEntry2MobileOutput;
import com.solrotro.pfm.output.salarycustomer.InstitutionCodeDefinitionEntry3MobileOutput;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.InstitutionCodeDefinitionEntry3Service;

public class InstitutionCodeDefinitionEntry2Activity extends BaseTransactionActivity {

    /**
     * Server output for this screen, assigned in applySavedData; createContentView, the setup
     * helpers and onSubmit all read it without a null check on their first use.
     */
    private InstitutionCodeDefinitionEntry2MobileOutput output;

    private ViewGroup contentView;

    CheckboxMultipleSelectionView salaryDocTypeOptions;

    private RadioButtonView confirmTypeOptions;

    DynamicEditableEmailView emailInputView;

    /**
     * Display values of the checked send-type boxes in the order they were added; onSubmit sends
     * them unchanged as salaryDocType.
     */
    List<String> selectedSalarySendTypes = new ArrayList<String>();

    @Override
    public final void onSubmit() {
        super.onSubmit();
        InstitutionCodeDefinitionEntry3Input request = new InstitutionCodeDefinitionEntry3Input();

        AbstractCollection<String> emailList = emailInputView.getEmailList();
        // A hidden email editor means "E" is not checked, so any addresses still typed in it are
        // discarded and an empty array is sent instead.
        if (emailInputView.getVisibility() == View.GONE) {
            emailList = new ArrayList<String>();
        }
        request.emailList = emailList.toArray(new String[emailList.size()]);

        request.salaryDocType = selectedSalarySendTypes.toArray(new String[] {});

        // The value "I" is stored in SessionStore under "sendingType" only when it is the sole
        // selected type; with two types, such as "I" and "E", nothing is stored, and nothing here
        // removes a value stored earlier.
        if (request.salaryDocType.length == 1 && Arrays.asList(request.salaryDocType).contains("I")) {
            SessionStore.put("sendingType", "I");
        }

        // The confirm type is chosen by position: the radio view's selected index picks the entry
        // at the same index of output.confirmTypeList, which works because setupConfirmTypeOptions
        // builds one radio item per entry in the same order.
        request.confirmType = output.confirmTypeList.get(confirmTypeOptions.getSelectedIndex()).displayValue;

        new AccountDetailNavigator(new WeakReference<>(this))
        .launch(request, new InstitutionCodeDefinitionEntry3Service(),
            new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean bean) {
                    // This local output shadows the field; it is the entry-3 response and is
                    // handed on as the next screen's data.
                    InstitutionCodeDefinitionEntry3MobileOutput output = (InstitutionCodeDefinitionEntry3MobileOutput) bean;
                    new AccountDetailNavigator(new WeakReference<>(InstitutionCodeDefinitionEntry2Activity.this)).launchTransactionEntry("cs//salaryagreement/institutioncode/entry3", output);
                }
            },
            null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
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
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_institution_code_definition_entry2, null);

        emailInputView = (DynamicEditableEmailView) contentView.findViewById(R.id.emailInputView);

        salaryDocTypeOptions = (CheckboxMultipleSelectionView) contentView.findViewById(R.id.salaryDocSendChoiceOptions);
        confirmTypeOptions = (RadioButtonView) contentView.findViewById(R.id.confirmTypeChoiceOptions);

        StepperView stepperView = (StepperView) contentView.findViewById(R.id.stepper);
        // This screen shows step 1 of a four-step stepper; the entry-3 screen sets step 2.
        stepperView.setupSteps(this, 4);
        stepperView.setStep(1);

        // Each output entry becomes one ComboItem copying its label, name, value and preselection;
        // preselected entries are also added to selectedSalarySendTypes so they are submitted even
        // if the user never touches the boxes.
        List<ComboItem> salarySendTypeList = new ArrayList<ComboItem>(output.salarySendTypeList.size());
        for (int i = 0; i < output.salarySendTypeList.size(); i++) {
            ComboOutputData comboData = output.salarySendTypeList.get(i);
            ComboItem comboItem = new ComboItem();
            comboItem.setLabelText(comboData.labelText);
            comboItem.setDisplayName(comboData.displayName);
            comboItem.setDisplayValue(comboData.displayValue);
            comboItem.setSelectedItem(comboData.selectedItem);

            if (comboData.selectedItem) {
                selectedSalarySendTypes.add(comboData.displayValue);
                if ("E".equals(comboData.displayValue)) {
                    emailInputView.setVisibility(View.VISIBLE);
                }
            }

            salarySendTypeList.add(comboItem);
        }

        salaryDocTypeOptions.setDataObject(salarySendTypeList);
        salaryDocTypeOptions.required = true;
        salaryDocTypeOptions.setOnCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
                // The group's own onCheckedChanged is called first so the view keeps its state,
                // then the change is mirrored into selectedSalarySendTypes.
                salaryDocTypeOptions.onCheckedChanged(buttonView, isChecked);

                ComboItem item = salaryDocTypeOptions.getItemForButton(buttonView);

                if (isChecked) {
                    selectedSalarySendTypes.add(item.displayValue);

                    if ("E".equals(item.displayValue)) {
                        emailInputView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Unchecking removes the value and, for "E", hides the email editor, which
                    // makes onSubmit send an empty email list.
                    selectedSalarySendTypes.remove(item.displayValue);
                    if ("E".equals(item.displayValue)) {
                        emailInputView.setVisibility(View.GONE);
                    }
                }

                // Revalidates after every change so the required rule reflects the current
                // selection, for example flagging the group once its last box is unchecked.
                salaryDocTypeOptions.validate();
            }
        });
        // show the help icon in the header
        ((ImageView) salaryDocTypeOptions
            .findViewById(R.id.helpImageView)).setVisibility(View.VISIBLE);
        // The header help icon opens an explanation dialog whose only button dismisses it.
        salaryDocTypeOptions.setOnClickListenerHeaderHelpIcon(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                final GTDialog dialog1 = showInfoDialog(getResources().getString(R.string.explanation),
                    getResources().getString(R.string.salary_doc_type_info_text));
                // The warning-image flag is set only when the dialog carries an arguments bundle.
                if (dialog1.getArguments() != null) {
                    dialog1.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                }
                dialog1.buttonListener = new GTDialog.ButtonListener() {
                    @Override
                    public final void onButtonClick(int which) {
                        dialog1.dismiss();
                    }
                };
            }
        });

        // Both helpers read output, so they run here after applySavedData has stored it.
        setupConfirmTypeOptions();
        setupEmailList();

        return contentView;
    }

    /**
     * Builds the radio items in the order of output.confirmTypeList, marks the group required with
     * a "please select" validator and attaches a help dialog to its header icon.
     */
    private void setupConfirmTypeOptions() {
        List<ComboItem> confirmTypeList = new ArrayList<ComboItem>(output.confirmTypeList.size());
        for (int i = 0; i < output.confirmTypeList.size(); i++) {
            ComboOutputData comboData = output.confirmTypeList.get(i);
            ComboItem comboItem = new ComboItem();
            comboItem.setLabelText(comboData.labelText);
            comboItem.setDisplayName(comboData.displayName);
            comboItem.setDisplayValue(comboData.displayValue);
            comboItem.setSelectedItem(comboData.selectedItem);
            confirmTypeList.add(comboItem);
        }
        confirmTypeOptions.setDataObject(confirmTypeList);
        confirmTypeOptions.setVisibility(View.VISIBLE);
        confirmTypeOptions.required = true;
        confirmTypeOptions.addValidator(new Validator(getResources().getString(R.string.please_select)));

        confirmTypeOptions.setOnClickListenerHeaderHelpIcon(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                final GTDialog dialog1 = showInfoDialog(getResources().getString(R.string.explanation),
                    getResources().getString(R.string.confirm_type_help_info_text));
                if (dialog1.getArguments() != null) {
                    dialog1.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                }
                dialog1.buttonListener = new GTDialog.ButtonListener() {
                    @Override
                    public final void onButtonClick(int which) {
                        dialog1.dismiss();
                    }
                };
            }
        });

        confirmTypeOptions.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The selection is not tracked here; onSubmit reads the selected index straight
                // from the view.
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, checkedId);
                radioGroup.findViewById(checkedId);
            }
        });
    }

    /**
     * Caps the email editor at maxEmailNumber rows and prefills one row per address in the output,
     * so two addresses give two rows, or a single empty row when the output has none.
     */
    private void setupEmailList() {
        if (Integer.valueOf(output.maxEmailNumber) != null) {
            emailInputView.setMaxItemCount(Integer.valueOf(output.maxEmailNumber));
            emailInputView.applyValidation(Integer.valueOf(output.maxEmailNumber));
        }
        if (output != null && output.emailList != null && output.emailList.size() > 0) {
            for (int i = 0; i < output.emailList.size(); i++) {
                emailInputView.addEmailRow(output.emailList.get(i).displayName);
            }
        } else {
            emailInputView.addEmptyRow();
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean primaryOutput, BaseOutputBean secondaryOutput) {
        super.applySavedData(primaryOutput, secondaryOutput);
        this.output = (InstitutionCodeDefinitionEntry2MobileOutput) primaryOutput;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_INSTITUTION_CODE_DEFINITION;
    }

    private HowToType howToType = HowToType.HOW_TO_TYPE_INSTITUTION_CODE_DEFINITION;

    @Override
    public final EmptyStateModel getContentConfig() {
        return null;
    }

}
