/*
 * Shows the details of one HGS or OGS product and offers buttons to pay its debt, update it or
 * list its transactions. applySavedData stores the product output. createContentView derives isOgs
 * from the output's device_type, fills a prefilled label list from its fields and wires the three
 * buttons. Each button picks an OGS or HGS route from isOgs and hands the same productOutput on.
 * getHowToType also reads isOgs, so it reports the HGS type until createContentView has set the
 * flag.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.hgs.HgsPaymentUpdateEntryMobileInput;
import com.solrotro.pfm.input.payments.hgs.OgsPaymentUpdateEntryMobileInput;
import com.solrotro.pfm.output.payments.hgs.KgsogsProductListMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.ActivityHelper;
import app.core.IntValued;
import app.core.NumberFormatter;
import app.core.AccountDetailNavigator;

public class HgsListDetailActivity extends BaseTransactionActivity {
    public static String OGS_TYPE_CODE = "O";
    public static String OGS_NAME = "OGS";
    public static String HGS_TYPE_CODE = "H";
    public static String HGS_NAME = "HGS";
    public static String PRODUCT_KEY = "product";
    private ViewGroup contentGroup;
    private LayoutInflater inflater;
    private String pendingMessage = "";
    /**
     * Starts as an empty output and is replaced in applySavedData; createContentView reads many of
     * its fields, so the replacement has to come first.
     */
    KgsogsProductListMobileOutput productOutput = new KgsogsProductListMobileOutput();
    /**
     * False until createContentView sets it, so getHowToType answers HGS before then.
     */
    boolean isOgs = false;
    private PrefilledLabelListView labelList;
    private GBButton paymentButton;
    private GBButton updateButton;

    @Override
    public final void applySavedData(BaseOutputBean outputBeanToBeLoaded, BaseOutputBean outputBeanToBeSaved) {
        super.applySavedData(outputBeanToBeLoaded, outputBeanToBeSaved);
        // The second argument is the one kept here, and it must be a KgsogsProductListMobileOutput
        // or the cast throws.
        this.productOutput = (KgsogsProductListMobileOutput) outputBeanToBeSaved;
    }

    @Override
    public final IntValued getHowToType() {
        return this.isOgs ? HowToType.HowToTypeOGS : HowToType.HowToTypeHGS;
    }

    @Override
    public final View createContentView() {
        // Any device_type other than "H" counts as OGS, null included, because equals on the
        // constant returns false for null; for example "O" gives isOgs true and "H" gives false.
        this.isOgs = !HGS_TYPE_CODE.equals(this.productOutput.device_type);
        this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the inflated layout is returned unattached, and it becomes the view
        // handed back at the end.
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_hgs_detail, null);
        this.labelList = (PrefilledLabelListView) contentView.findViewById(R.id.prefilledLabelListView);
        ArrayList<ComboItem> labelList = new ArrayList<>();
        labelList.add(new ComboItem(getResources().getString(R.string.plate_text), ActivityHelper.separateLetterDigitGroups(this.productOutput.plate_text)));
        // The product type row appears for HGS only; an OGS product shows plate, number,
        // account/card, debt and status.
        if (!isOgs) {
            labelList.add(new ComboItem(getResources().getString(R.string.hgsogs_type), this.productOutput.product_type_text));
        }
        ComboItem item2;

        // HGS shows product_id as the product number, while OGS shows technical_prdct_id under the
        // same label.
        if (!this.isOgs) {
            item2 = new ComboItem(getResources().getString(R.string.product_number), this.productOutput.product_id);
        } else {
            item2 = new ComboItem(getResources().getString(R.string.product_number), this.productOutput.technical_prdct_id);
        }
        labelList.add(item2);
        ComboItem item3;

        // compareTo ignores scale, so an account_num of 0 or 0.00 both select the formatted card
        // number; any other value shows accountCardDetail instead.
        if (this.productOutput.account_num.compareTo(new BigDecimal(0)) == 0) {
            item3 = new ComboItem(getResources().getString(R.string.account_card), this.productOutput.formatted_card_number);
        } else {
            item3 = new ComboItem(getResources().getString(R.string.account_card), this.productOutput.accountCardDetail);
        }
        labelList.add(item3);
        // The " TL" suffix is appended as plain text to whatever NumberFormatter returns for this
        // pattern.
        labelList.add(new ComboItem(getResources().getString(R.string.hgsogs_debt), NumberFormatter.format(this.productOutput.balance_amount, "###,###,###,###,##0.00") + " TL"));
        labelList.add(new ComboItem(getResources().getString(R.string.hgsogs_status), this.productOutput.status_text.trim()));
        // Multi-line rows are switched on before the items are added.
        this.labelList.setSingleLine(false);
        this.labelList.addItems(labelList);
        this.paymentButton = (GBButton) contentView.findViewById(R.id.paymentButton);
        this.paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The payment and update listeners build the same kind of input and differ only in
                // the route; kgsogsRadioValue carries the product's itemValue, and productOutput
                // goes along as the third argument.
                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference(HgsListDetailActivity.this));
                if (HgsListDetailActivity.this.isOgs) {
                    OgsPaymentUpdateEntryMobileInput ogsPaymentUpdateEntryMobileInput = new OgsPaymentUpdateEntryMobileInput();
                    ogsPaymentUpdateEntryMobileInput.kgsogsRadioValue = HgsListDetailActivity.this.productOutput.itemValue;
                    // The return keeps the HGS branch below from also launching once the OGS route
                    // has been started.
                    transactionLauncher.launchServiceAndFinish("cs//pymnt/ogs/payment/entry", ogsPaymentUpdateEntryMobileInput, HgsListDetailActivity.this.productOutput);
                    return;
                }
                HgsPaymentUpdateEntryMobileInput hgsPaymentUpdateEntryMobileInput = new HgsPaymentUpdateEntryMobileInput();
                hgsPaymentUpdateEntryMobileInput.kgsogsRadioValue = HgsListDetailActivity.this.productOutput.itemValue;
                transactionLauncher.launchServiceAndFinish("cs//pymnt/hgs/payment/entry", hgsPaymentUpdateEntryMobileInput, HgsListDetailActivity.this.productOutput);
            }
        });
        this.updateButton = (GBButton) contentView.findViewById(R.id.updateButton);
        this.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same structure as the payment listener, but with the "update" routes.
                AccountDetailNavigator transactionLauncher2 = new AccountDetailNavigator(new WeakReference(HgsListDetailActivity.this));
                if (HgsListDetailActivity.this.isOgs) {
                    OgsPaymentUpdateEntryMobileInput ogsPaymentUpdateEntryMobileInput = new OgsPaymentUpdateEntryMobileInput();
                    ogsPaymentUpdateEntryMobileInput.kgsogsRadioValue = HgsListDetailActivity.this.productOutput.itemValue;
                    transactionLauncher2.launchServiceAndFinish("cs//pymnt/ogs/update/entry", ogsPaymentUpdateEntryMobileInput, HgsListDetailActivity.this.productOutput);
                    return;
                }
                HgsPaymentUpdateEntryMobileInput hgsPaymentUpdateEntryMobileInput = new HgsPaymentUpdateEntryMobileInput();
                hgsPaymentUpdateEntryMobileInput.kgsogsRadioValue = HgsListDetailActivity.this.productOutput.itemValue;
                transactionLauncher2.launchServiceAndFinish("cs//pymnt/hgs/update/entry", hgsPaymentUpdateEntryMobileInput, HgsListDetailActivity.this.productOutput);
            }
        });
        GBButton transactionListButton = (GBButton) contentView.findViewById(R.id.transactionListButton);
        transactionListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Unlike payment and update, no separate input bean is built: productOutput itself
                // is passed to launchServiceOrNavigate.
                if (HgsListDetailActivity.this.isOgs) {
                    AccountDetailNavigator transactionLauncher2 = new AccountDetailNavigator(new WeakReference(HgsListDetailActivity.this));
                    transactionLauncher2.launchServiceOrNavigate("cs//pymnt/ogs/view/entry", HgsListDetailActivity.this.productOutput, false);
                    return;
                }
                AccountDetailNavigator transactionLauncher3 = new AccountDetailNavigator(new WeakReference(HgsListDetailActivity.this));
                transactionLauncher3.launchServiceOrNavigate("cs//pymnt/hgs/view/entry", HgsListDetailActivity.this.productOutput, false);
            }
        });
        this.contentGroup = contentView;
        return this.contentGroup;
    }

    @Override
    public final int getBackgroundResId() {
        return R.drawable.background_dashboard;
    }

    @Override
    protected final boolean isSubmitButtonHidden() {
        // The base submit button stays hidden, and the actions on this screen come from the three
        // buttons wired in createContentView.
        return true;
    }

    @Override
    protected final void onPageDestroy() {
        // Releases view and text references held by the activity once the page is destroyed.
        this.pendingMessage = null;
        this.contentGroup = null;
        this.inflater = null;
        this.paymentButton = null;
    }
}
