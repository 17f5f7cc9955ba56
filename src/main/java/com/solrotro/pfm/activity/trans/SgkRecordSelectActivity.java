/*
 * Lists SGK records for selection, taking its list arguments directly from the saved output state
 * and reusing the parent's row handling. The empty state shows when the arguments, their model or
 * its list are missing, or when the list has zero items. A tap lets the parent handle the row,
 * then sets RESULT_OK and closes the screen.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;

import app.core.EmptyStateModel;

public class SgkRecordSelectActivity extends SgkRecordActivity {

    @Override
    public void applySavedData(BaseOutputBean outputState, BaseOutputBean inputState) {
        listArgs = (BaseRecyclerViewAdapter.RecyclerViewListCustomArgs) outputState;
    }

    @Override
    public EmptyStateModel getContentConfig() {
        boolean condition = listArgs == null || listArgs.listModel == null || listArgs.listModel.list == null || listArgs.listModel.list.size() == 0;

        return new EmptyStateModel(condition, R.string.sgkRecordEmptyMessage, R.drawable.empty_card_illustration, false);
    }

    @Override
    public void onItemClick(View view, int position, int i1, int i2) {
        super.handleRowClick(view, position);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
