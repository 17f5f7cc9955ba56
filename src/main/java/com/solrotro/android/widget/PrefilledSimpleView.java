/*
 * Shows a single prefilled value in a RelativeLayout inflated from a layout resource, with the
 * starting text optionally taken from a styled XML attribute. Callers then change the text,
 * colour, alignment or weight of that one TextView through the public setters.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

public class PrefilledSimpleView extends RelativeLayout {

    /**
     * Public, so callers can reach the inner TextView directly as well as through the setters.
     */
    public TextView valueTextView;

    /**
     * Only stored here: it is false after construction and changes only through setCanReset, and
     * nothing in this class reads it.
     */
    public boolean canReset;

    public PrefilledSimpleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public PrefilledSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PrefilledSimpleView(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * All three constructors end here, so the layout is inflated before any setter can touch
     * valueTextView.
     */
    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.prefilled_simple_view, this);
        valueTextView = (TextView) findViewById(R.id.text_view);
        canReset = false;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PrefilledSimpleView);
            String valueText = a.getString(R.styleable.PrefilledSimpleView_value_text);
            // A missing or empty attribute leaves whatever text the inflated layout already has.
            if (valueText != null && !"".equals(valueText)) {
                valueTextView.setText(valueText);
            }
            // The TypedArray is recycled after the read so the framework can reuse it.
            a.recycle();
        }
    }

    public void setTextConformityColor() {
        valueTextView.setTextColor(getResources().getColor(R.color.label_text_color));
    }

    public void setValueText(String value) {
        valueTextView.setText(value);
    }

    /**
     * Styled text (e.g. from Html.fromHtml) keeps its spans.
     */
    public void setValueText(CharSequence value) {
        valueTextView.setText(value);
    }

    public void setValueText(int text_res_id) {
        valueTextView.setText(text_res_id);
    }

    /**
     * Adds CENTER_HORIZONTAL to the existing RelativeLayout params instead of replacing them, so
     * the rules from the layout stay in force. Calling it again only repeats the same rule.
     */
    public void setTextAlignmentCenter() {
        LayoutParams lp = (LayoutParams) valueTextView.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        valueTextView.setLayoutParams(lp);
    }

    public void setCanReset(boolean canReset) {
        this.canReset = canReset;
    }

    /** Shows the value in bold. */
    public void setBold() {
        // The current typeface is passed in so its family is kept and only the style changes.
        valueTextView.setTypeface(valueTextView.getTypeface(), android.graphics.Typeface.BOLD);
    }

}
