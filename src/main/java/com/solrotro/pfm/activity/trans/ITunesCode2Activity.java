/*
 * Shows an iTunes code contract step. applySavedData stores the page output, createContentView
 * puts its contract text into a prefilled view, and the submit button is labelled with its
 * contractCheckBoxText. On submit, after the base handling, it opens the transaction confirm
 * screen with the page's confirmOutput. applySavedData must run before the content view or button
 * text are requested, since both read pageOutput without a null check.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ITunesCodeMobilePageOutput;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import app.core.RowTypeConstants;

public class ITunesCode2Activity extends BaseTransactionActivity {

    private ITunesCodeMobilePageOutput pageOutput;

    private PrefilledSimpleView contractView;
    LinearLayout layout;

    @Override
    public final void applySavedData(BaseOutputBean savedData, BaseOutputBean initOutput) {
        // Only the first argument is used, and it must be an ITunesCodeMobilePageOutput or the
        // cast throws ClassCastException.
        pageOutput = (ITunesCodeMobilePageOutput) savedData;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeITunesCode;
    }

    @Override
    protected final String getSubmitButtonText() {
        return pageOutput.contractCheckBoxText;
    }

    @Override
    public final View createContentView() {
        layout = new LinearLayout(this);
        // Passing layout as the root attaches the inflated views to it, so the findViewById below
        // searches inside layout.
        View.inflate(this, R.layout.activity_content_itunes_code2, layout);

        contractView = (PrefilledSimpleView) layout.findViewById(R.id.itunes_code_contract_prefilled_simple_control);

        contractView.setValueText(pageOutput.contract);

        return layout;
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        // The navigator gets only a weak reference, so it does not on its own keep this activity
        // from being collected.
        AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(this));
        accountDetailNavigator.openTransactionConfirm(RowTypeConstants.itunesCode, pageOutput.confirmOutput);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
