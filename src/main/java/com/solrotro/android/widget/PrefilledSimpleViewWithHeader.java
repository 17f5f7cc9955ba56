/*
 * Shows a labelled row: a header, a main value, an optional value at the row's end and a help icon
 * that appears once a listener is given. The header and value can come from styled XML attributes
 * at inflation; after that the public setters change each part. The help icon's click goes back to
 * the caller through the nested HelpButtonListener.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

public class PrefilledSimpleViewWithHeader extends RelativeLayout {
    private TextView headerTextView;

    private TextView valueTextView;

    private TextView endValueTextView;

    private RelativeLayout inputLayout;

    private ImageView helpImageView;

    private HelpButtonListener helpButtonListener;

    public PrefilledSimpleViewWithHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public PrefilledSimpleViewWithHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PrefilledSimpleViewWithHeader(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Every constructor goes through here, so all five child views are looked up before any setter
     * runs. Each setter assumes the inflated layout holds these ids with the matching view types.
     */
    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.prefilled_simple_view_with_header, this);

        valueTextView = (TextView) findViewById(R.id.text_view);
        endValueTextView = (TextView) findViewById(R.id.endValueTextView);
        headerTextView = (TextView) findViewById(R.id.headerTextView);
        inputLayout = (RelativeLayout) findViewById(R.id.selectorViewInputLayout);
        helpImageView = (ImageView) findViewById(R.id.helpImageView);

        if (attrs != null) {
            // Both attributes are read from one TypedArray, and it is recycled once at the end.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PrefilledSimpleViewWithHeader);
            String headerText = a.getString(R.styleable.PrefilledSimpleViewWithHeader_prefilled_header_text);
            // An empty or missing attribute leaves the layout's default text, so an XML value of
            // "" cannot blank the header. The same rule holds for the value text below.
            if (headerText != null && !"".equals(headerText)) {
                headerTextView.setText(headerText);
            }
            String valueText = a.getString(R.styleable.PrefilledSimpleViewWithHeader_prefilled_value_text);
            if (valueText != null && !"".equals(valueText)) {
                valueTextView.setText(valueText);
            }
            a.recycle();
        }
    }

    /**
     * A null listener is stored but does nothing else, so an icon shown by an earlier call stays
     * visible and keeps its old click handler. A non-null listener shows the icon and replaces
     * that handler.
     */
    public void setOnHelpButtonClicked(final HelpButtonListener listener) {
        this.helpButtonListener = listener;
        if (helpButtonListener != null) {
            helpImageView.setVisibility(View.VISIBLE);

            helpImageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Calls the final parameter rather than the field, so each click handler keeps
                    // the listener it was made with.
                    listener.onHelpClicked();
                }
            });
        }
    }

    public void setTextConformityColor() {
        valueTextView.setTextColor(getResources().getColor(R.color.label_text_color));
    }

    public void setHeaderText(String headerText) {
        headerTextView.setText(headerText);
    }

    /** A second value at the row's end (e.g. a rate beside its currency pair). */
    public void setEndValueText(String value) {
        endValueTextView.setText(value);
        endValueTextView.setVisibility(VISIBLE);
    }

    public void setValueText(String value) {
        valueTextView.setText(value);
    }

    public void setValueText(int text_res_id) {
        valueTextView.setText(text_res_id);
    }

    public void setSingleLine(boolean singleLine) {
        valueTextView.setSingleLine(singleLine);
    }

    /**
     * Adds the centring rule to the layout's existing params, so the value's other positioning
     * rules are kept.
     */
    public void setTextAlignmentCenter() {
        LayoutParams lp = (LayoutParams) valueTextView.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        valueTextView.setLayoutParams(lp);
    }

    public interface HelpButtonListener {
        void onHelpClicked();
    }
}
