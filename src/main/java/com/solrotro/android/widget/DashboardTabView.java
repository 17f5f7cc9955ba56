/*
 * A tab made of a label, an icon and a count badge inflated from dashboard_tab_view. Every
 * constructor runs initView, which binds the three views and applies the optional text and image
 * resource attributes. setCounter and setIcon change the badge and icon afterwards.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;

public class DashboardTabView extends LinearLayout {
    private GBTextView textView;
    private GBTextView countView;

    private ImageView iconView;

    public DashboardTabView(Context context) {
        super(context);
        initView(context, null);
    }

    public DashboardTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DashboardTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, android.util.AttributeSet attrs) {
        inflate(context, R.layout.dashboard_tab_view, this);
        textView = (GBTextView) findViewById(R.id.tabTextView);
        iconView = (ImageView) findViewById(R.id.tabIcon);

        countView = (GBTextView) findViewById(R.id.txt_count);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DashboardTabView);
            // getResourceId returns the default 0 when an attribute is absent, and the checks
            // below then keep the layout's own text or image.
            int textId = array.getResourceId(R.styleable.DashboardTabView_tab_text_resource, 0);
            int iconId = array.getResourceId(R.styleable.DashboardTabView_tab_image_resource, 0);

            if (textId != 0)
                textView.setText(textId);

            if (iconId != 0)
                iconView.setImageResource(iconId);

            array.recycle();
        }
    }

    public void setCounter(String count) {
        // Only the exact string "0" hides the badge; any other value, such as "00" or an empty
        // string, is shown as given.
        if ("0".equals(count))
            countView.setVisibility(View.GONE);
        else {
            countView.setText(count);
            countView.setVisibility(View.VISIBLE);
        }

    }

    public void setIcon(int res) {
        iconView.setImageResource(res);
    }

}
