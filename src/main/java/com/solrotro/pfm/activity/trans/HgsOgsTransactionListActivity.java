/*
 * Lists an HGS/OGS product's transactions from a saved KgsogsTransactionListMobileOutput in a
 * vertical RecyclerView. When the output or its list is missing or empty, it shows a no-data view
 * instead. applySavedData has to run before createContentView, which reads the stored output.
 */
package com.solrotro.pfm.activity.trans;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.payments.hgs.KgsogsTransactionListMobileOutput;

import java.util.ArrayList;

import app.core.NoDataViews;
import app.core.OgsHgsTransactionAdapter;

public class HgsOgsTransactionListActivity extends BaseAppStepActivity
{

    private KgsogsTransactionListMobileOutput transactionOutput = null;
    private LinearLayout container;

    @Override
    public final void applySavedData(BaseOutputBean outputBeanToBeLoaded, BaseOutputBean outputBeanToBeSaved)
    {
        super.applySavedData(outputBeanToBeLoaded, outputBeanToBeSaved);
        // The first argument, the loaded output, is the one kept; it must be a
        // KgsogsTransactionListMobileOutput or the cast throws.
        this.transactionOutput = (KgsogsTransactionListMobileOutput) outputBeanToBeLoaded;
    }

    @Override
    public final View createContentView()
    {
        this.container = new LinearLayout(this);
        this.container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The checks run left to right, so a null output or null list is caught before size() is
        // called; in those cases the no-data view is returned in place of container.
        if (this.transactionOutput == null || null == this.transactionOutput.transactionList || this.transactionOutput.transactionList.size() == 0)
           return NoDataViews.createNoData(this, R.drawable.icon_no_data, R.string.no_transaction_to_display);
        // Inflating with container as parent attaches the layout to it, which is why the
        // RecyclerView is then found inside container.
        LayoutInflater.from(this).inflate(R.layout.recyclerview_list, this.container);
        RecyclerView recyclerView = (RecyclerView) this.container.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        OgsHgsTransactionAdapter ogsHgsTransactionAdapter = new OgsHgsTransactionAdapter();
        recyclerView.setAdapter(new BaseRecyclerViewAdapter(this, ogsHgsTransactionAdapter, (ArrayList) this.transactionOutput.transactionList));
        return this.container;
    }
}
