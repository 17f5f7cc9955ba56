/*
 * Shows the signed-in customer's account as a QR code with a masked customer name and a share
 * button. The base activity hands the saved output to applySavedData, and createContentView then
 * reads its masked name and QR content. So output must be set before the view is built. The QR
 * bitmap is rendered at 512 by 512 pixels, on a white background with no background resource or
 * header title.
 */
package com.solrotro.pfm.activity.trans.moneytransfers.qr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.accountsandproducts.account.DisplayAccountQRMobileOutput;

import android.graphics.Color;

import app.core.QRCodeUtils;
import app.core.ShareQRClickListener;

public class DisplayAccountQRActivity extends BaseActivity {
    public DisplayAccountQRMobileOutput output;
    public View qrContentView;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean parameters) {
        super.applySavedData(baseOutputBean, parameters);
        // The cast assumes the saved bean is always a DisplayAccountQRMobileOutput, and
        // createContentView dereferences this field without a null check.
        this.output = (DisplayAccountQRMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        LinearLayout linearLayout = new LinearLayout(this);
        // The layout is inflated into a fresh LinearLayout, which is returned as the page content,
        // so every lookup below is done against it.
        View.inflate(this, R.layout.activity_content_display_account_qr, linearLayout);
        // The QR container is kept in a public field so other code can reach the rendered area
        // after the view is built.
        this.qrContentView = linearLayout.findViewById(R.id.qrContentView);
        ((GBTextView) linearLayout.findViewById(R.id.customerNameTextView)).setText(this.output.customerNameMasked);
        ((ImageView) linearLayout.findViewById(R.id.qrImageView)).setImageBitmap(QRCodeUtils.createBitmap(this.output.qrContent, 512, 512));
        ((GBButton) linearLayout.findViewById(R.id.shareQRButton)).setOnClickListener(new ShareQRClickListener(this));
        return linearLayout;
    }

    @Override
    public final int getBackgroundResId() {
        // Zero means no background resource, so the colour from getBackgroundColor applies
        // instead.
        return 0;
    }

    @Override
    public final int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public final int getHeaderTitleResId() {
        return 0;
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }
}
