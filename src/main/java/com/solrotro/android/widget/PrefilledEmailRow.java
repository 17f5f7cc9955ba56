/*
 * One removable row showing an email value, with a delete icon. The value comes from the XML
 * attribute or from setValueText. Clicking the delete icon removes the row from its parent view.
 * The remaining methods adjust the text's colour, weight and centring, and the icon's visibility.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.valranix.appconnect.sdk.AppConnectInternal;

import kotlin.jvm.internal.Intrinsics;
import com.solrotro.cepsubesi.R;
import com.solrotro.android.utils.ThemeUtils;

public class PrefilledEmailRow extends RelativeLayout {
    private AppCompatImageButton deleteIcon;
    TextView valueText;
    View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            AppConnectInternal.collectButtonClickEvent(view);
            ((ViewManager) PrefilledEmailRow.this.getParent()).removeView(PrefilledEmailRow.this);
        }
    };

    public PrefilledEmailRow(Context context) {
        super(context);
        initView(context, null);
    }

    public PrefilledEmailRow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    public PrefilledEmailRow(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context, attributeSet);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        View.inflate(context, R.layout.prefilled_email_row, this);
        this.valueText = (TextView) findViewById(R.id.text_view);
        this.deleteIcon = (AppCompatImageButton) findViewById(R.id.delete_icon);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.PrefilledEmailRow);
            String string = obtainStyledAttributes.getString(R.styleable.PrefilledEmailRow_prefilled_email_row_value_text);
            // A missing or empty attribute leaves the layout's default text in place.
            if (string != null && !"".equals(string)) {
                this.valueText.setText(string);
            }
            obtainStyledAttributes.recycle();
        }
        // Clicking the icon detaches this row from its parent. The ViewManager cast holds for any
        // ViewGroup parent, and the row must be attached, since getParent() is null otherwise.
        this.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                ((ViewManager) PrefilledEmailRow.this.getParent()).removeView(PrefilledEmailRow.this);
            }
        });
    }

    public void setTextConformityColor() {
        TextView textView = this.valueText;
        Context context = getContext();
        // The colour comes from the theme attribute componentTextColorSecondary resolved against
        // this view's context, so it follows the active theme.
        int componentTextColorSecondary = R.attr.componentTextColorSecondary;
        Intrinsics.checkNotNullParameter(context, "context");
        textView.setTextColor(ThemeUtils.getThemeColor(context, componentTextColorSecondary));
    }

    public void setBold() {
        // Passing a null typeface with style 1 (Typeface.BOLD) makes TextView use the default
        // family in bold.
        this.valueText.setTypeface(null, 1);
    }

    public void setValueText(String str) {
        this.valueText.setText(str);
    }

    public void setValueText(int i) {
        this.valueText.setText(i);
    }

    public void setTextAlignmentCenter() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.valueText.getLayoutParams();
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL, and setLayoutParams re-applies the changed
        // params so the layout updates. The cast requires the text view's parent to be a
        // RelativeLayout.
        layoutParams.addRule(14);
        this.valueText.setLayoutParams(layoutParams);
    }

    public void setDeleteIconVisible() {
        this.deleteIcon.setVisibility(View.VISIBLE);
    }

    public void setDeleteIconInvisible() {
        // INVISIBLE keeps the icon's space in the layout, while setDeleteIconGone below also
        // removes that space.
        this.deleteIcon.setVisibility(View.INVISIBLE);
    }

    public void setDeleteIconGone() {
        this.deleteIcon.setVisibility(View.GONE);
    }
}
