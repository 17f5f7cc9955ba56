/*
 * Fills a header with up to two labelled amounts from a list of rate groups: element 0 feeds the
 * first slot, element 1 the second, and any further elements are ignored. Each slot shows the
 * group label and the amount formatted with a fixed pattern, followed by a space and the currency.
 * A slot with no matching element is hidden with GONE, as are both slots when the list is null.
 */
package com.solrotro.widget.etimedepositaccountrate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountRateGroupNwOutput;

import java.util.List;

import app.core.NumberFormatter;

/**
 * Table header layout for 'e-time deposit account' table.
 */
public class ETimeDepositAccountRateTableHeaderView extends LinearLayout {

    /**
     * Each container wraps its header and amount labels, so hiding the container hides the whole
     * slot.
     */
    private RelativeLayout firstLabelContainer;
    private TextView firstHeaderLabel;
    private TextView firstAmountLabel;

    private RelativeLayout secondLabelContainer;
    private TextView secondHeaderLabel;
    private TextView secondAmountLabel;

    public ETimeDepositAccountRateTableHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ETimeDepositAccountRateTableHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ETimeDepositAccountRateTableHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        View.inflate(context, R.layout.layout_e_time_deposit_account_rate_table_header, this);

        firstLabelContainer = findViewById(R.id.first_label_container);
        firstHeaderLabel = findViewById(R.id.first_header_label);
        firstAmountLabel = findViewById(R.id.first_amount_label);

        secondLabelContainer = findViewById(R.id.second_label_container);
        secondHeaderLabel = findViewById(R.id.second_header_label);
        secondAmountLabel = findViewById(R.id.second_amount_label);
    }

    public void setData(List<ETimeDepositAccountRateGroupNwOutput> data) {

        // Null is checked before size is read, so a missing list hides both slots instead of
        // throwing.
        if (data == null) {
            firstLabelContainer.setVisibility(View.GONE);
            secondLabelContainer.setVisibility(View.GONE);
            return;
        }

        // An empty list hides the first slot here and the second below; a one-element list shows
        // only the first slot.
        if (data.size() > 0) {
            firstLabelContainer.setVisibility(View.VISIBLE);
            firstHeaderLabel.setText(data.get(0).groupLabel);
            // Both slots use the same pattern, which ends in 0.00, and the currency code is
            // appended after a single space.
            firstAmountLabel.setText(NumberFormatter.format(data.get(0).amount, "###,###,###,###,##0.00") + " " + data.get(0).currency);
        } else {
            firstLabelContainer.setVisibility(View.GONE);
        }

        if (data.size() > 1) {
            secondLabelContainer.setVisibility(View.VISIBLE);
            secondHeaderLabel.setText(data.get(1).groupLabel);
            secondAmountLabel.setText(NumberFormatter.format(data.get(1).amount, "###,###,###,###,##0.00") + " " + data.get(1).currency);
        } else {
            secondLabelContainer.setVisibility(View.GONE);
        }
    }
}
