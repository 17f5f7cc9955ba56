/*
 * Shows the collateral lines of a traffic insurance product as a read-only label list.
 * applySavedData stores the service output. createContentView then turns each collateral entry
 * into a ComboItem with a trimmed name and value and hands all of them to a
 * PrefilledLabelListView. The submit button is hidden.
 */
package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import app.core.EmptyStateModel;
import app.core.IntValued;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceProductCollateralInfoMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.ArrayList;


public class TrafficInsuranceProductCollateralInfoActivity extends BaseTransactionActivity {

    ViewGroup contentView;
    TrafficInsuranceProductCollateralInfoMobileOutput collateralOutput;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean oldOutput) {
        collateralOutput = (TrafficInsuranceProductCollateralInfoMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_traffic_insurance_product_collateral_info, null);
        PrefilledLabelListView controlInfoLabelList = (PrefilledLabelListView) contentView.findViewById(R.id.infoLabelListControl);
        ArrayList<ComboItem> comboItemList = new ArrayList<>();
        ComboItem comboItem;
        // A null collateral list gives an empty item list, so the view is still set up, just with
        // no rows.
        if (collateralOutput.collateralList != null) {
            for (ComboOutputData comboOutputData : collateralOutput.collateralList) {
                comboItem = new ComboItem();
                comboItem.displayName = comboOutputData.displayName.trim();

                // A missing value becomes an empty string, so a collateral with only a name still
                // gets a row. For example, a name of " Glass " with a null value gives "Glass" and
                // "".
                if (comboOutputData.displayValue != null) {
                    comboItem.displayValue = comboOutputData.displayValue.trim();
                } else {
                    comboItem.displayValue = "";
                }
                comboItemList.add(comboItem);
            }
        }
        // Columns get equal widths and text may wrap onto several lines; both are set before the
        // items are added.
        controlInfoLabelList.setEqualWidth(true);
        controlInfoLabelList.setSingleLine(false);
        controlInfoLabelList.addItems(comboItemList);

        return contentView;
    }

    @Override
    protected final boolean isSubmitButtonHidden() {
        // Display-only screen, so there is no submit action.
        return true;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TRAFFIC_INSURANCE;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        return null;
    }
}
