/*
 * Shows two prefilled values from a product detail popup output on a display-only screen.
 * applySavedData stores the output, and createContentView writes its prefilledInfoOne and
 * prefilledInfoTwo into the two PrefilledSimpleView fields of the inflated layout.
 */
package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import app.core.EmptyStateModel;
import app.core.IntValued;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry2ProductDetailPopupMobileOutput;


public class TrafficInsuranceProductInfoDetailActivity extends BaseTransactionActivity {

    ViewGroup contentView;
    TrafficInsuranceEntry2ProductDetailPopupMobileOutput detailOutput;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean oldOutput) {
        detailOutput = (TrafficInsuranceEntry2ProductDetailPopupMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_traffic_insurance_product_detail_info, null);
        PrefilledSimpleView prefilledSimpleViewInfoOne = contentView.findViewById(R.id.prefilledInfoOneTextView);
        PrefilledSimpleView prefilledSimpleViewInfoTwo = contentView.findViewById(R.id.prefilledInfoTwoTextView);
        // detailOutput must already have been set by applySavedData; only the value text of each
        // field is written here.
        prefilledSimpleViewInfoOne.setValueText(detailOutput.prefilledInfoOne);
        prefilledSimpleViewInfoTwo.setValueText(detailOutput.prefilledInfoTwo);

        return contentView;
    }

    @Override
    protected final boolean isSubmitButtonHidden() {
        // Returning true hides the submit button, since nothing is entered on this screen.
        return true;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TRAFFIC_INSURANCE;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Null: no empty-state configuration for this screen.
        return null;
    }
}
