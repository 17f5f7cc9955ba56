/*
 * Shows the details of a customs tax payment as a multi-line label/value list. onOutputReceived
 * stores the payment output, and createContentView reads it to build the rows, so the output must
 * arrive before the view is created. The rows are: ETTN first, then one row per tax, then total,
 * installment number and due date. For example, two taxes give six rows.
 */
package com.solrotro.pfm.activity.trans.taxpayment.customs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.output.taxpayment.customs.CustomsTaxPaymentDetailOutput;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;

import java.util.ArrayList;

public class CustomsTaxPaymentDetailActivity extends BaseAppStepActivity {
    /**
     * This list is rebuilt from scratch each time createContentView runs, so it holds only the
     * rows of the latest build.
     */
    ArrayList<ComboItem> comboItems;
    /**
     * Set only by onOutputReceived. It is dereferenced directly in createContentView, so a null
     * output there throws NullPointerException.
     */
    private CustomsTaxPaymentDetailOutput detailOutput;
    private PrefilledLabelListView detailListView;
    private ViewGroup rootView;

    @Override
    public final View createContentView() {
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.customs_tax_payment_detail_list, (ViewGroup) null);
        this.detailListView = (PrefilledLabelListView) this.rootView.findViewById(R.id.paymentDetailInfoListView);
        this.comboItems = new ArrayList<>();
        ComboItem comboItem = new ComboItem();
        comboItem.displayName = getResources().getString(R.string.ettn_title);
        comboItem.displayValue = this.detailOutput.ettnId;
        this.comboItems.add(comboItem);
        // Tax rows follow taxList order. An empty taxList leaves just the ETTN row followed by the
        // three summary rows.
        for (int i = 0; i < this.detailOutput.taxList.size(); i++) {
            ComboItem comboItem2 = new ComboItem();
            comboItem2.displayName = this.detailOutput.taxList.get(i).getTaxName();
            comboItem2.displayValue = this.detailOutput.taxList.get(i).getTaxAmountFormatted();
            this.comboItems.add(comboItem2);
        }
        // The total row shows installmentAmountFormatted, the amount formatted for display, not a
        // sum computed here.
        this.comboItems.add(new ComboItem(getResources().getString(R.string.total_title), this.detailOutput.installmentAmountFormatted));
        this.comboItems.add(new ComboItem(getResources().getString(R.string.installment_num_title), this.detailOutput.installmentNumFormatted));
        this.comboItems.add(new ComboItem(getResources().getString(R.string.due_date_title), this.detailOutput.dueDateFormatted));
        // Multi-line mode lets long tax names or values wrap instead of being cut off.
        this.detailListView.setSingleLine(false);
        this.detailListView.setItems(this.comboItems);
        // The value 0 is View.VISIBLE, so the list is shown as soon as items are set.
        this.detailListView.setVisibility(0);
        return this.rootView;
    }

    @Override
    public final void onOutputReceived(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // The second output argument is ignored.
        this.detailOutput = (CustomsTaxPaymentDetailOutput) baseOutputBean;
    }
}
