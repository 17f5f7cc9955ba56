/*
 * Two labelled drop-downs side by side, each filled from a list of ComboItem values. Both
 * constructors call initView, which inflates the layout, finds the labels, the drop-downs and the
 * right-hand container, and attaches item-selected handlers to both drop-downs. setHeaders sets
 * both labels at once. The right drop-down's container is shown only once setRightDropProperties
 * gives it data, while the left side has no such visibility step.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.dialog.ComboItem;

import java.util.List;

import com.solrotro.cepsubesi.R;

public class TwoDropDownView extends LinearLayout {

    public interface TwoDropDownClickListener {

    }

    /**
     * Stores the listener as given, including null.
     */
    public void setTwoDropDownClickListener(TwoDropDownClickListener onDropDownClickListener) {
        this.dropDownClickListener = onDropDownClickListener;
    }
    private TwoDropDownClickListener dropDownClickListener;

    /**
     * These fields are all filled in by initView, which every constructor calls, so the setters
     * below can use them right after construction.
     */
    private GBTextView leftLabel;
    private DropDown leftDropDown;
    /**
     * Holds the right label and drop-down together; it starts with the visibility given in the
     * layout, and only setRightDropProperties changes it, to VISIBLE.
     */
    private LinearLayout rightDropDownContainer;
    private GBTextView rightLabel;
    private DropDown rightDropDown;

    public TwoDropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TwoDropDownView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.two_dropdown_layout, this);
        leftLabel = (GBTextView) AppConnectInternal.findViewById(view, R.id.leftLabel);
        leftDropDown = (DropDown) AppConnectInternal.findViewById(view, R.id.leftDropDown);
        leftDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TwoDropDownClickListener onDropDownClickListener = dropDownClickListener;
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The container is looked up separately from the right drop-down so the whole right side,
        // label included, can be shown as one unit.
        rightDropDownContainer = (LinearLayout) AppConnectInternal.findViewById(view, R.id.rightDropDownContainer);
        rightLabel = (GBTextView) AppConnectInternal.findViewById(view, R.id.rightLabel);
        rightDropDown = (DropDown) AppConnectInternal.findViewById(view, R.id.rightDropDown);
        rightDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TwoDropDownClickListener onDropDownClickListener = dropDownClickListener;
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Both labels are set in one call, so a caller that only has a left header must still pass a
     * value for the right.
     */
    public void setHeaders(String leftheader, String rightHeader) {
        leftLabel.setText(leftheader);
        rightLabel.setText(rightHeader);
    }

    public void setLeftDropProperties(List<ComboItem> comboItems) {
        // Only the left data is replaced; the left side's visibility is not touched here.
        leftDropDown.setData(comboItems);
    }

    public void setRightDropProperties(List<ComboItem> comboItems) {
        rightDropDown.setData(comboItems);
        // The container is made visible after the data is set, and it becomes visible whenever
        // data is passed in, even an empty list.
        rightDropDownContainer.setVisibility(View.VISIBLE);
    }
}
