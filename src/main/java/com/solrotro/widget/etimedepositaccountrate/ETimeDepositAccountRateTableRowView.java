/*
 * Shows one row of a rate table: a product label or a dropdown, a due date, two rate columns built
 * from toggle buttons, and a detail panel for the chosen rate. Callers feed it through
 * setProductData, setRateData and setDetailData, and user actions flow back through the
 * RowSelectListener. Each rate button carries its column's itemValue as a tag under
 * R.string.tag_header_label. setRateData compares that tag to spot changed data and deselect, and
 * the click handler passes it on when a rate is picked. The chosen rate lives in the buttons'
 * selected flag, set by setDetailData and cleared by deselectColumn, which also hides the detail
 * panel.
 */
package com.solrotro.widget.etimedepositaccountrate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.GBSpinner;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.MultiRowSelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountCalculateRateMobileOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountIntRateNwOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountRateProductNwOutput;

import app.core.ComboItemMapper;

/**
 * Table row layout for 'e-time deposit account' table.
 */
public class ETimeDepositAccountRateTableRowView extends LinearLayout {

    private GBTextView productLabel;
    private GBTextView dueDateLabel;
    private GBSpinner dropdown;

    /**
     * Index 0 is the first column and 1 the second, fixed in init. setRateData indexes this array
     * by incoming column position, so callers pass at most two columns.
     */
    RateColumn[] rateColumns;

    private MultiRowSelectorView detailView;
    private RowSelectListener rowSelectListener;
    /**
     * Dropdown position captured in setProductData, or 0 when the row uses the plain product
     * label.
     */
    int selectedPosition;

    /**
     * Matches the clicked view to its column by identity, leaving -1 if none matches. This handler
     * never changes a button's selected flag: setDetailData sets it and deselectColumn clears it,
     * so a click only reports to the listener.
     */
    private final View.OnClickListener onRateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppConnectInternal.collectButtonClickEvent(v);
            int selectedColumnIndex = -1;
            for (int i = 0; i < rateColumns.length; i++) {
                if (rateColumns[i].button == v) {
                    selectedColumnIndex = i;
                    break;
                }
            }

            // A click on an already selected button asks the listener to clear the selection,
            // provided the button carries a String tag.
            if (v.isSelected()) {
                Object value = v.getTag(R.string.tag_header_label);
                if (value instanceof String) {
                    rowSelectListener.onSelectionCleared();
                }
            } else {
                if (rowSelectListener == null) return;

                // Activated mirrors the column's disabled flag from setRateData. A disabled rate
                // reports the zero-percent error string and goes no further.
                if (!v.isActivated()) {
                    rowSelectListener.showError(getResources().getString(R.string.etime_zero_percent_error));
                    return;
                }

                // The String tag is the column's itemValue, passed to onRateSelected together with
                // the column index.
                Object value = v.getTag(R.string.tag_header_label);
                if (value instanceof String) {
                    rowSelectListener.onRateSelected(ETimeDepositAccountRateTableRowView.this, selectedColumnIndex, (String) value);
                }
            }
        }
    };

    private final AdapterView.OnItemSelectedListener onDropdownSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Reports the selected item's display value, not its position, and only when a
            // listener is set.
            String value = ((ComboItem) dropdown.getSelectedItem()).getDisplayValue();
            if (rowSelectListener != null) {
                rowSelectListener.onComboValueSelected(ETimeDepositAccountRateTableRowView.this, value);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    public ETimeDepositAccountRateTableRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ETimeDepositAccountRateTableRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ETimeDepositAccountRateTableRowView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        View.inflate(context, R.layout.layout_e_time_deposit_account_rate_table_row, this);

        productLabel = findViewById(R.id.product_label);
        dueDateLabel = findViewById(R.id.due_date_label);
        dropdown = findViewById(R.id.dropdown);

        // Both columns share one click listener, which tells them apart by comparing the clicked
        // view with each button.
        RateColumn firstColumn = new RateColumn();
        firstColumn.container = findViewById(R.id.first_column_rate_container);
        firstColumn.button = findViewById(R.id.first_column_rate_button);
        firstColumn.campaignImage = findViewById(R.id.first_column_rate_campaign_image);
        firstColumn.button.setOnClickListener(onRateClickListener);

        RateColumn secondColumn = new RateColumn();
        secondColumn.container = findViewById(R.id.second_column_rate_container);
        secondColumn.button = findViewById(R.id.second_column_rate_button);
        secondColumn.campaignImage = findViewById(R.id.second_column_rate_campaign_image);
        secondColumn.button.setOnClickListener(onRateClickListener);

        rateColumns = new RateColumn[] {firstColumn, secondColumn};

        // The detail panel starts hidden and non-clickable; setDetailData shows it and
        // deselectColumn hides it again. The inner selector's background is cleared only if that
        // child exists.
        detailView = findViewById(R.id.detail_view_container);
        detailView.setUnclickable();
        View multiRowSelectorView = detailView.findViewById(R.id.multi_row_selector_view);
        if(multiRowSelectorView != null) {
            multiRowSelectorView.setBackground(null);
        }
        detailView.setVisibility(GONE);
        dropdown.setOnItemSelectedListener(onDropdownSelectedListener);
    }

    public void setRowSelectListener(RowSelectListener l) {
        this.rowSelectListener = l;
    }

    public void setProductData(ETimeDepositAccountRateProductNwOutput data) {

        dueDateLabel.setText(data.dueDate);

        // hasComboData picks between the dropdown filled with combo items and the plain timeLabel
        // text, so exactly one of the two is visible.
        if (data.hasComboData) {
            dropdown.setVisibility(VISIBLE);
            dropdown.setData(ComboItemMapper.toComboItems(data.comboOutputList));
            productLabel.setVisibility(GONE);
            selectedPosition = dropdown.getSelectedItemPosition();

        } else {
            productLabel.setVisibility(VISIBLE);
            productLabel.setText(data.timeLabel);

            dropdown.setVisibility(GONE);
            selectedPosition = 0;
        }
    }

    public void setRateData(ETimeDepositAccountIntRateNwOutput... columns) {

        // A null argument skips both loops, leaving all columns as they were.
        for (int i = 0; columns != null && i < columns.length; i++) {
            rateColumns[i].container.setVisibility(VISIBLE);

            rateColumns[i].button.setText(columns[i].intRateLabel);
            rateColumns[i].button.setTextOff(columns[i].intRateLabel);
            rateColumns[i].button.setTextOn(columns[i].intRateLabel);

            if (columns[i].hasCampaign) {
                rateColumns[i].campaignImage.setVisibility(VISIBLE);
            } else {
                rateColumns[i].campaignImage.setVisibility(GONE);
            }

            // Activated is the inverse of disabled, and it is what the click handler checks before
            // reporting a rate.
            rateColumns[i].button.setActivated(!columns[i].disabled);
            rateColumns[i].errorMessage = columns[i].disabledMessage;

            // if currently shown data slot not the same with new data, deselect
            if (!columns[i].itemValue.equals(rateColumns[i].button.getTag(R.string.tag_header_label))) {
                // On the first call the button has no tag, so the tag is stored and the deselect
                // does nothing unless the button was selected. Later calls with the same itemValue
                // keep the current selection.
                rateColumns[i].button.setTag(R.string.tag_header_label, columns[i].itemValue);
                deselectColumn(rateColumns[i]);
            }
        }

        // With one column supplied, the second container is hidden; an empty array hides both.
        if (columns != null && columns.length < rateColumns.length) {
            for (int i = columns.length; i < rateColumns.length; i++) {
                rateColumns[i].container.setVisibility(GONE);
            }
        }
    }

    public void setDetailData(ETimeDepositAccountCalculateRateMobileOutput model, int selectedIndex, boolean isCurrencyDepositAccount) {

        // A null model hides the panel but leaves the button's selected flag as it was.
        if (model == null) {
            detailView.setVisibility(GONE);
            return;
        }

        // selectedIndex must be 0 or 1 to match rateColumns. Marking the button selected here
        // sends a later click on it into the clear branch of the click handler.
        rateColumns[selectedIndex].button.setSelected(true);

        detailView.setVisibility(VISIBLE);
        detailView.resetSelection();
        // Rows 1 and 2 are always filled; rows 3 to 8 are filled only when their model field is
        // non-null, and row 8 also needs a non-empty campName.
        detailView.setTextViewCustom(
                1,
                MultiRowSelectorView.MultiRowLabelTypeEnum.Label,
                getResources().getString(R.string.e_time_deposit_account_open_maturity_label),
                MultiRowSelectorView.secondaryTextColor,
                false,
                -1);
        detailView.setTextViewCustom(
                1,
                MultiRowSelectorView.MultiRowLabelTypeEnum.Value,
                model.dueMinPeriodNum,
                MultiRowSelectorView.getBlackColor(),
                true,
                -1);
        detailView.setLabelAndValue(
                2,
                getResources().getString(R.string.cash_advance_installment_annuel_rate),
                model.interestRate);
        if (model.dueDate != null) {
            detailView.setLabelAndValue(
                    3,
                    getResources().getString(R.string.etime_deposit_close_account_maturity_stop_date_label),
                    model.dueDate);
        }
        if (model.totalInterestAmount != null) {
            detailView.setLabelAndValue(
                    4,
                    getResources().getString(R.string.etime_deposit_opening_account_total_rate),
                    model.totalInterestAmount.trim());
        }
        if (model.totalStoppageAmount != null) {
            detailView.setLabelAndValue(
                    5,
                    getResources().getString(R.string.etime_deposit_opening_account_stoppage_amount),
                    model.totalStoppageAmount.trim());
        }
        if (model.netInterestAmount != null) {
            detailView.setLabelAndValue(
                    6,
                    getResources().getString(R.string.etime_deposit_opening_account_total_rate_net),
                    model.netInterestAmount.trim());
        }
        if (model.lastAmount != null) {
            String maturityLabel = getResources().getString(R.string.row_etime_deposit_maturity_value_label);
            // Currency deposit accounts use a different maturity label for the same lastAmount
            // value.
            if (isCurrencyDepositAccount) {
                maturityLabel = getResources().getString(R.string.currency_hedged_deposit_account_maturity_value);
            }
            detailView.setLabelAndValue(
                    7,
                    maturityLabel,
                    model.lastAmount.trim());
        }
        if (model.campName != null && !model.campName.equalsIgnoreCase("")) {
            detailView.setLabelAndValue(
                    8,
                    getResources().getString(R.string.etime_deposit_opening_account_campaign),
                    model.campName);
        }
        detailView.hideValueText();
    }

    private void deselectColumn(RateColumn column) {
        // Acts only on a selected button, so deselecting an unselected column fires no
        // onColumnDeselected callback.
        if (column.button.isSelected()) {
            column.button.setSelected(false);
            detailView.setVisibility(GONE);
            if (rowSelectListener != null) {
                rowSelectListener.onColumnDeselected();
            }
        }
    }

    /**
     * Runs deselectColumn on each column, so the listener may get onColumnDeselected up to twice,
     * once per selected column.
     */
    public final void clearSelection() {
        for (RateColumn col : rateColumns) {
            deselectColumn(col);
        }
    }

    /**
     * The row passes itself as rowView so the listener can tell which row raised the event.
     */
    public interface RowSelectListener {
        void onComboValueSelected(ETimeDepositAccountRateTableRowView rowView, String tag);
        void onRateSelected(ETimeDepositAccountRateTableRowView rowView, int colIndex, String intRate);
        void onColumnDeselected();
        void onSelectionCleared();
        void showError(String error);
    }

    /**
     * Groups one column's views. errorMessage holds the column's disabledMessage from setRateData.
     */
    final class RateColumn {
        RelativeLayout container;
        ToggleButton button;
        ImageView campaignImage;
        String errorMessage;
    }
}
