/*
 * Offer box built from the offer_view layout, holding an explanation text and an accept button.
 * Texts come either from XML attributes at inflation or from the setters afterwards. The caller
 * supplies the button's click behaviour through setAcceptOfferButtonClickListener.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;

public class OfferView extends LinearLayout {
    private GBButton acceptOfferButton;
    private GBTextView offerText;


    public OfferView(Context context) {
        super(context);
        init(context, null);
    }

    public OfferView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.offer_view, this, true);
        this.offerText = (GBTextView) findViewById(R.id.offerTextView);
        this.acceptOfferButton = (GBButton) findViewById(R.id.acceptOfferButton);
        // Views created in code have no attributes, so the layout's own texts stay until a setter
        // is called.
        if (attributeSet == null) {
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.OfferView);
        String string = obtainStyledAttributes.getString(R.styleable.OfferView_explanation_text);
        // A resource id of 0 means the button text attribute was not given, and the layout's
        // button text is then kept. The explanation text has no such check and is set with
        // whatever getString returned, including null.
        int resourceId = obtainStyledAttributes.getResourceId(R.styleable.OfferView_offer_button_text, 0);
        this.offerText.setText(string);
        if (resourceId != 0) {
            this.acceptOfferButton.setText(resourceId);
        }
        // Returns the TypedArray to the system; it must not be read after this.
        obtainStyledAttributes.recycle();
    }

    public void setOfferText(int i) {
        this.offerText.setText(i);
    }

    public void setOfferText(CharSequence charSequence) {
        this.offerText.setText(charSequence);
    }

    public void setButtonText(int i) {
        this.acceptOfferButton.setText(i);
    }

    public void setButtonText(CharSequence charSequence) {
        this.acceptOfferButton.setText(charSequence);
    }

    public void setAcceptOfferButtonClickListener(View.OnClickListener onClickListener) {
        this.acceptOfferButton.setOnClickListener(onClickListener);
    }
}
