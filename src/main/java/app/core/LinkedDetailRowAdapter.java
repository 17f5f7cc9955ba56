package app.core;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.solrotro.pfm.output.common.OutputMobileData;

/**
 * Label/value rows (OutputMobileData) of which an information row (helperTextFlag) carries a link:
 * the part of its text named linkText opens linkUrl (the pension contract's fund information,
 * PensionContractInvestInfoEntryActivity).
 */
public final class LinkedDetailRowAdapter extends NameValueRows {
    private final String linkUrl;
    private final String linkText;

    public LinkedDetailRowAdapter(String linkUrl, String linkText) {
        this.linkUrl = linkUrl;
        this.linkText = linkText;
    }

    @Override
    protected void bind(TextView name, TextView value, Object item) {
        OutputMobileData row = (OutputMobileData) item;
        value.setText(row.displayValue);
        int start = row.displayName == null || linkText == null || linkText.isEmpty() ? -1 : row.displayName.indexOf(linkText);
        if (!row.helperTextFlag || start < 0 || linkUrl == null) {
            name.setText(row.displayName);
            return;
        }
        SpannableString text = new SpannableString(row.displayName);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
            }
        }, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        name.setText(text);
        name.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
