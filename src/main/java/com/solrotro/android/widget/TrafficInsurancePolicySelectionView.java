/*
 * A framed list of traffic insurance policies, shown as radio buttons under a header. The view
 * keeps the buttons in MediaBrowserCompat$CustomActionResultReceiver, the chosen product in write,
 * and the inflating context in IconCompatParcelizer. The $3, $4 and $5 handlers read and update
 * this state, and clearSelection resets all buttons before one is checked again.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceProductListItemMobileOutput;

import java.util.ArrayList;
import java.util.List;

public class TrafficInsurancePolicySelectionView extends FrameLayout{

    /**
     * Only the two-argument constructor inflates the layout. The other constructors leave
     * headerText, the container and the button list null, so setHeaderText and clearSelection
     * would throw on such a view.
     */
    private TextView headerText;
    public LinearLayout RemoteActionCompatParcelizer;
    public Context IconCompatParcelizer;
    public List<RadioButton> MediaBrowserCompat$CustomActionResultReceiver;


    /**
     * The product of the last checked radio button; it is null until a button is checked, and
     * unchecking does not reset it.
     */
    public TrafficInsuranceProductListItemMobileOutput write;
    /**
     * Package-private so the $3 handler can call it; it stays null until
     * setRadioCheckChangeListener runs.
     */
    SelectionListener radioCheckChangeListener;

    public TrafficInsurancePolicySelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TrafficInsurancePolicySelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is stored so the $4 handler can cast it to BaseActivity for navigation.
        this.IconCompatParcelizer = context;
        View.inflate(context, R.layout.row_type_traffic_insurance_policy_list, this);
        headerText = (TextView) findViewById(R.id.headerText);
        RemoteActionCompatParcelizer = (LinearLayout) findViewById(R.id.container);
        // The list starts empty, and clearSelection on an empty list does nothing.
        MediaBrowserCompat$CustomActionResultReceiver = new ArrayList<>();
    }

    public TrafficInsurancePolicySelectionView(Context context) {
        super(context);
    }

    public void setHeaderText(String text){
        headerText.setText(text);
    }

    public void setRadioCheckChangeListener(final SelectionListener radioCheckListener){
        this.radioCheckChangeListener = radioCheckListener;
    }

    // unselects and unchecks every radio button of the view
    static void clearSelection(TrafficInsurancePolicySelectionView view) {
        // Each button is cleared of both its selected and checked state. Unchecking a checked
        // button fires its own checked-change listener.
        for(int i = 0 ; i<view.MediaBrowserCompat$CustomActionResultReceiver.size() ; i++) {
            view.MediaBrowserCompat$CustomActionResultReceiver.get(i).setSelected(false);
            view.MediaBrowserCompat$CustomActionResultReceiver.get(i).setChecked(false);
        }
    }

    public interface SelectionListener{
        void onPolicySelected();
    }
}
