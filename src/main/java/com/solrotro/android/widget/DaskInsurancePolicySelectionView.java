/*
 * A headed list of insurance policy rows in which at most one radio button is selected at a time.
 * The two-argument constructor inflates the layout and binds headerText and container. Rows added
 * to container must hold a selectionRadio button, which clearRadioSelection unchecks. Row
 * listeners write selectedPolicy and call listener to record and report the choice.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskPolicyItem;

public class DaskInsurancePolicySelectionView extends FrameLayout {
    /**
     * Package-private so row listeners can call it; when null, a selection notifies nobody.
     */
    SelectionListener listener;
    private TextView headerText;
    public LinearLayout container;
    public Context context;
    /**
     * Null until a row's radio is checked; each new check replaces it and an uncheck leaves it as
     * it is.
     */
    public DaskPolicyItem selectedPolicy;

    public DaskInsurancePolicySelectionView(Context context) {
        super(context);
    }

    public DaskInsurancePolicySelectionView(final Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        // Only this constructor inflates the layout and sets context, headerText and container,
        // which setHeaderText and clearRadioSelection rely on.
        inflate(context, R.layout.row_type_dask_insurance_policy_list, this);

        headerText = (TextView) findViewById(R.id.headerText);
        container = (LinearLayout) findViewById(R.id.container);
    }

    public DaskInsurancePolicySelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeaderText(String text) {
        headerText.setText(text);
    }

    public void setRadioCheckChangeListener(SelectionListener listener) {
        this.listener = listener;
    }

    static void clearRadioSelection(DaskInsurancePolicySelectionView objects) {
        // Every child of container must contain a view with id selectionRadio.
        for (int i = 0; i < objects.container.getChildCount(); i++) {
            View v = objects.container.getChildAt(i);
            RadioButton rb = (RadioButton) AppConnectInternal.findViewById(v, R.id.selectionRadio);
            rb.setChecked(false);
        }
    }

    public interface SelectionListener {
        public void onPolicySelected();
    }
}
