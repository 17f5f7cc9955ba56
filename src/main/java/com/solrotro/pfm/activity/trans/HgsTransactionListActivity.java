/*
 * Shows the transactions from the received list output in a vertical RecyclerView, or an
 * empty-state view when there are none. onOutputReceived stores the output and createContentView
 * reads it, so the list appears only if the output was stored before the view is built. The
 * continue button is hidden. The instance is registered as active with ActivityRegistry between
 * onCreate and onDestroy.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.payments.hgs.KgsogsTransactionListMobileOutput;

import java.util.ArrayList;

import common.ActivityRegistry;
import common.EmptyViewFactory;
import common.TransactionListItemBinder;

public class HgsTransactionListActivity extends BaseAppStepActivity {
    private LinearLayout listLayout;
    /**
     * Stays null until onOutputReceived runs, and the cast there requires the step output to be a
     * KgsogsTransactionListMobileOutput.
     */
    private KgsogsTransactionListMobileOutput transactionOutput = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.INSTANCE.setActivityActive(this, true);
    }

    @Override
    public final boolean isContinueButtonVisible() {
        return false;
    }

    @Override
    public final void onOutputReceived(BaseOutputBean outputBean, BaseOutputBean summaryStepOutputBean) {
        super.onOutputReceived(outputBean, summaryStepOutputBean);
        this.transactionOutput = (KgsogsTransactionListMobileOutput) outputBean;
    }

    @Override
    public final View createContentView() {
        this.listLayout = new LinearLayout(this);
        // -1 is MATCH_PARENT, so the layout fills its parent in both width and height.
        this.listLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // Any of three cases sends control to the empty view: no stored output, a null list, or a
        // list of size 0.
        if (!(this.transactionOutput == null || this.transactionOutput.transactionList == null || this.transactionOutput.transactionList.size() == 0)) {
            LayoutInflater.from(this).inflate(R.layout.recyclerview_list, this.listLayout);
            RecyclerView recyclerView = (RecyclerView) this.listLayout.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            TransactionListItemBinder itemBinder = new TransactionListItemBinder();
            // Each row is bound by TransactionListItemBinder, and the raw cast only succeeds when
            // the list object is an ArrayList.
            recyclerView.setAdapter(new BaseRecyclerViewAdapter(this, itemBinder, (ArrayList) this.transactionOutput.transactionList));
            return this.listLayout;
        }
        return EmptyViewFactory.create(this, R.drawable.no_data_accounts, R.string.hgs_trans_list_no_data_text);
    }

    @Override
    public void onDestroy() {
        ActivityRegistry.INSTANCE.setActivityActive(this, false);
        super.onDestroy();
    }
}
