/*
 * Entry screen for changing the plate on an HGS record. applyParameters keeps the previous page's
 * entry output, and createContentView uses it in two ways. It fills a prefilled label list, and it
 * rejects a new plate equal to the old one. A second plate field must repeat the first and is
 * cleared whenever the first one changes. onNextClicked joins the plate parts, posts them to the
 * confirm service and opens the confirm page with the response.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.PlateInputView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.hgs.HgsPlateUpdateConfirmMobileInput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.payments.hgs.HgsPlateUpdateConfirmMobileOutput;
import com.solrotro.pfm.output.payments.hgs.HgsPlateUpdateEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import common.ActivityTracker;
import common.DifferentPlateValidator;
import common.HgsPlateUpdateConfirmRequest;
import common.HowToTypeItem;
import common.PageLauncher;
import common.PageNames;
import common.SamePlateValidator;

public class HGSPlateUpdateActivity extends BaseTransactionEntryActivity
{
    private ViewGroup contentView;

    PlateInputView plateInput;

    PlateInputView plateAgainInput;

    /**
     * Plate last seen by the change listener. It starts as a placeholder, so the first non-blank
     * plate typed counts as a change.
     */
    String lastPlate = "DEFAULT";

    private PrefilledLabelListView prefilledInfoListView;

    private HgsPlateUpdateEntryMobileOutput entryOutput;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityTracker.Companion.setActive(this, true);
    }

    @Override
    public final void applyParameters(BaseOutputBean previousOutput, BaseOutputBean output)
    {
        // The entry data comes from previousOutput, not output. It must be set before
        // createContentView runs, which reads its fields directly.
        entryOutput = (HgsPlateUpdateEntryMobileOutput) previousOutput;

    }

    @Override
    public final HowToTypeItem getHowToType()
    {
        return HowToType.HOW_TO_TYPE_HGS_PLATE_UPDATE;
    }

    @Override
    public final View createContentView()
    {
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_hgs_plate_update_entry, null);

        prefilledInfoListView = (PrefilledLabelListView) contentView.findViewById(R.id.prefilledInfoListView);
        List<OutputMobileData> prefilledInfoList = entryOutput.prefilledInfoList;
        // With no prefilled list, the inflated view is left unchanged.
        if (prefilledInfoList != null)
        {
            ArrayList<ComboItem> comboItems = new ArrayList<ComboItem>();
            // Existing rows are removed before the new items are set.
            prefilledInfoListView.container.removeAllViews();
            for (OutputMobileData data : prefilledInfoList)
            {
                ComboItem item = new ComboItem();
                item.setDisplayName(data.displayName);
                item.setDisplayValue(data.displayValue);
                comboItems.add(item);
            }
            prefilledInfoListView.setItems(comboItems);
        }

        plateInput = (PlateInputView) contentView.findViewById(R.id.plate_control);
        plateInput.setLabelText(getResources().getString(R.string.hgs_plate_update_new_plate_label));
        // Rejects a new plate equal to the old plate from the entry output.
        plateInput.addValidator(new DifferentPlateValidator(entryOutput.oldPlate, getResources().getString(R.string.err_hgs_plate_update_new_plate)));
        plateInput.setNextFocusDownId(R.id.plateAgain_control);
        // The listener reads plateAgainInput only when it fires, after that field has been
        // assigned below.
        plateInput.setTextEditStateListener(new PlateInputView.TextEditStateListener()
        {

            @Override
            public final void onTextEditStateChanged(int writeActionCode)
            {
                String currentPlate = plateInput.getPlate();
                // A blank or whitespace-only plate never resets the repeat field. For example,
                // with lastPlate 34ABC123, editing to 34ABC124 resets the repeat field and sets
                // lastPlate to 34ABC124. A later event with 34ABC124 unchanged leaves both alone.
                boolean validated = currentPlate != null && !currentPlate.trim().equals("");
                // The repeated plate has to be entered again once the new plate changes
                if (validated && lastPlate != null && currentPlate.compareTo(lastPlate) != 0)
                {
                    plateAgainInput.reset();
                    lastPlate = currentPlate;
                }
            }
        });
        plateAgainInput = (PlateInputView) contentView.findViewById(R.id.plateAgain_control);
        plateAgainInput.setLabelText(getResources().getString(R.string.hgs_plate_update_new_plate_again_label));
        // Validates against plateInput, so the repeat must match whatever plate is currently typed
        // there.
        plateAgainInput.addValidator(new SamePlateValidator(plateInput,
                getResources().getString(R.string.err_amount_min_max_hgs_applyPlate)));

        return contentView;
    }

    @Override
    public final void onNextClicked()
    {
        // The base handling runs first, before the request is built.
        super.onNextClicked();
        HgsPlateUpdateConfirmMobileInput input = new HgsPlateUpdateConfirmMobileInput();
        // For example, city code 34, letters abc and number 123 give 34ABC123. The letters are
        // uppercased with the plate locale, then the whole string is uppercased again with the
        // default locale.
        String newPlate = plateInput.cityCodeInput.getText().toString() + plateInput.letterInput.getText().toString().toUpperCase(PlateInputView.PLATE_LOCALE)
                + plateInput.numberInput.getText().toString();
        input.plaka = newPlate.toUpperCase();
        // Failures use the transaction confirm error handling behaviour.
        new PageLauncher(new WeakReference<>(this)).sendRequest(input, new HgsPlateUpdateConfirmRequest(), new ServiceLauncher.ItemReceiver()
        {
            @Override
            public final void onItemReceived(BaseOutputBean output)
            {
                HgsPlateUpdateConfirmMobileOutput confirmOutput = (HgsPlateUpdateConfirmMobileOutput)output;
                PageLauncher menuWorker = new PageLauncher(new WeakReference<>(HGSPlateUpdateActivity.this));
                // The confirm response becomes the output of the confirm page.
                menuWorker.openPage(PageNames.HGS_PLATE_UPDATE_CONFIRM, confirmOutput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    public void onDestroy()
    {
        // Cleared before base teardown, matching the registration made in onCreate.
        ActivityTracker.Companion.setActive(this, false);
        super.onDestroy();
    }
}
