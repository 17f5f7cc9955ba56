/*
 * Binds one account balance detail to a row of up to three text lines plus an optional asset line,
 * and on tap opens that account's detail page. The constructor looks up each view once and records
 * the starting visibility of the three views a bind may show. bindData first restores those
 * visibilities, then fills each line. Asset data may then override the third line, and last the
 * click handler is attached, which builds the detail request from the bound item.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MyAccountDetailsMobilePageOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountDetailMobileInput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesDetailMobileOutput;

import java.lang.ref.WeakReference;

public final class AccountBalanceViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
    /**
     * When true, bindData attaches a tap handler that opens the account detail page; when false
     * this class sets no handler.
     */
    boolean clickable;
    ImageView assetImage;
    TextView assetLine1;
    TextView assetLine2;
    TextView line1Text1;
    TextView line1Text2;
    TextView line2Text1;
    TextView line2Text2;
    TextView line3Text1;
    TextView line3Text2;
    TextView line3Text3;
    LinearLayout rowType3Line3;
    /**
     * Text put back into line3Text3 on every bind; a null label gives an empty string.
     */
    String line3Label;
    boolean showAsset;
    /**
     * Visibility each of these views had in the inflated layout, captured once so every bind
     * starts from the same state; a view absent from the layout records GONE.
     */
    private final int assetImageVisibility;
    private final int rowType3Line3Visibility;
    private final int line3Text3Visibility;

    public AccountBalanceViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate d, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener l, int type, String line3Label, boolean clickable, boolean showAsset) {
        super(view, d, l, type);
        line1Text1 = (TextView) view.findViewById(R.id.line1TextView1);
        line1Text2 = (TextView) view.findViewById(R.id.line1TextView2);
        line2Text1 = (TextView) view.findViewById(R.id.line2TextView1);
        line2Text2 = (TextView) view.findViewById(R.id.line2TextView2);
        line3Text1 = (TextView) view.findViewById(R.id.line3TextView1);
        line3Text2 = (TextView) view.findViewById(R.id.line3TextView2);
        line3Text3 = (TextView) view.findViewById(R.id.line3TextView3);
        rowType3Line3 = (LinearLayout) view.findViewById(R.id.rowType3Line3);
        assetImage = (ImageView) view.findViewById(R.id.assetImageView);
        assetLine1 = (TextView) view.findViewById(R.id.assetLineTextView1);
        assetLine2 = (TextView) view.findViewById(R.id.assetLineTextView2);
        this.clickable = clickable;
        this.showAsset = showAsset;
        this.line3Label = line3Label;
        // Read before any bind runs, so the values are the layout's defaults and not anything a
        // bind has changed.
        assetImageVisibility = assetImage != null ? assetImage.getVisibility() : View.GONE;
        rowType3Line3Visibility = rowType3Line3 != null ? rowType3Line3.getVisibility() : View.GONE;
        line3Text3Visibility = line3Text3 != null ? line3Text3.getVisibility() : View.GONE;
    }

    @Override
    public final void bindData(Context context, Object data, int position, boolean b, BaseRecyclerViewAdapter.ViewHolder holder) {
        final AccountBalancesDetailMobileOutput detail = (AccountBalancesDetailMobileOutput) data;
        if (detail instanceof Selectable) {
            ((Selectable) detail).isSelected();
        }
        // Restoring the captured visibilities undoes an earlier bind that made the asset row or
        // line3Text3 VISIBLE, so an item without asset data does not keep showing stale asset
        // views. Each view is null-checked because the layout may not contain it.
        if (line3Text3 != null) {
            line3Text3.setVisibility(line3Text3Visibility);
            line3Text3.setText(line3Label != null ? line3Label : "");
        }
        if (assetImage != null) {
            assetImage.setVisibility(assetImageVisibility);
        }
        if (rowType3Line3 != null) {
            rowType3Line3.setVisibility(rowType3Line3Visibility);
        }
        // A null field clears that view's text. Non-null values are trimmed,
        // except thirdRowLeft.
        if (detail.firstRowLeft != null) {
            line1Text1.setText(detail.firstRowLeft.trim());
        } else {
            line1Text1.setText("");
        }
        if (detail.firstRowRight != null) {
            line1Text2.setText(detail.firstRowRight.trim());
        } else {
            line1Text2.setText("");
        }
        if (detail.secondRowLeft != null) {
            line2Text1.setText(detail.secondRowLeft.trim());
        } else {
            line2Text1.setText("");
        }
        if (detail.secondRowRight != null) {
            line2Text2.setText(detail.secondRowRight.trim());
        } else {
            line2Text2.setText("");
        }
        // Only the thirdRowLeft branch below writes line3Text2, so the other branches rely on this
        // reset to clear text left from a previous item.
        if (detail.thirdRowLeft == null && line3Text2 != null) {
            line3Text2.setText("");
        }
        // line3Text1 gets the first non-null of thirdRowLeft, thirdRowFund and thirdRow. For
        // example, with thirdRowLeft null, thirdRowFund "A " and thirdRow "B", line3Text1 becomes
        // "A" in multi-line mode and line3Text2 stays empty.
        if (detail.thirdRowLeft != null) {
            line3Text1.setText(detail.thirdRowLeft);
            if (detail.thirdRow != null) {
                line3Text2.setText(detail.thirdRow.trim());
            } else {
                line3Text2.setText("");
            }
        } else if (detail.thirdRowFund != null) {
            line3Text1.setSingleLine(false);
            line3Text1.setText(detail.thirdRowFund.trim());
        } else if (detail.thirdRow != null) {
            line3Text1.setText(detail.thirdRow.trim());
        } else {
            line3Text1.setText("");
        }
        // Both asset fields must be present. On a tablet the separate asset row is made visible
        // and styled. On a phone the asset text replaces what the third-line logic put in
        // line3Text1, and it overwrites the line3Label text in line3Text3, which is made visible.
        if (showAsset && detail.assetThirdRowLeft != null && detail.assetThirdRowRight != null) {
            if (GBApplication.isTablet()) {
                assetImage.setVisibility(View.VISIBLE);
                rowType3Line3.setVisibility(View.VISIBLE);
                assetLine1.setText(detail.assetThirdRowLeft.trim());
                assetLine1.setTextSize(16.0f);
                assetLine1.setTypeface(null, 0);
                assetLine1.setTextColor(-10132123);
                assetLine1.setShadowLayer(1.0f, 0.0f, -1.0f, -1275068417);
                FontHelper.applySansSerif(assetLine2);
                assetLine2.setText(detail.assetThirdRowRight.trim());
                assetLine2.setTextColor(-16777216);
            } else {
                line3Text1.setText(detail.assetThirdRowLeft.trim());
                line3Text3.setVisibility(View.VISIBLE);
                line3Text3.setText(detail.assetThirdRowRight.trim());
            }
        }
        // The listener captures this bind's final detail, so a tap uses the branch and account
        // numbers of the item bound at that time.
        if (clickable) {
            final AccountBalanceViewHolder self = this;
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The input bean carries the raw numbers for the request, while the page
                    // output also carries their string forms; accountNumber must be non-null
                    // because toString is called on it.
                    AccountDetailMobileInput accountDetailMobileInput = new AccountDetailMobileInput();
                    accountDetailMobileInput.branchNum = detail.branchNumber;
                    accountDetailMobileInput.accountNum = detail.accountNumber;
                    MyAccountDetailsMobilePageOutput accountDetailOutput = new MyAccountDetailsMobilePageOutput();
                    accountDetailOutput.branchStr = NumberFormatter.format(detail.branchNumber, "##000");
                    accountDetailOutput.branchNum = detail.branchNumber;
                    accountDetailOutput.accountStr = detail.accountNumber.toString();
                    accountDetailOutput.accountNum = detail.accountNumber;
                    // The activity comes from the row's context and must be a BaseActivity for the
                    // cast to succeed; the navigator receives it through a WeakReference.
                    new AccountDetailNavigator(new WeakReference((BaseActivity) self.itemView.getContext())).launchServiceAndFinish("cs//acandpr/accountdetails", (BaseInputBean) accountDetailMobileInput, (BaseOutputBean) accountDetailOutput);
                }
            });
        }
    }
}
