/*
 * A badge view: an image with a count text over it in a FrameLayout. setCount shows the number
 * only when it is positive.
 */
package com.solrotro.android.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

public class NotificationCountView extends FrameLayout {
    private ImageView imageView;
    private LayoutInflater inflater;
    private TextView countTextView;
    private int count;

    public NotificationCountView(final Context context) {
        this(context, null);
    }

    public NotificationCountView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.inflater = LayoutInflater.from(context);
        this.inflater.inflate(R.layout.notification_count_layout, this, true);
        this.imageView = (ImageView) this.findViewById(R.id.notification_count_image_view);
        this.countTextView = (TextView) this.findViewById(R.id.notification_count_text_view);
        // The count text stays hidden until setCount receives a positive value.
        this.countTextView.setVisibility(View.INVISIBLE);
    }

    /**
     * The raw value is stored in count either way. Zero or negative counts clear the text and hide
     * it with INVISIBLE, which keeps its space. For example, setCount(3) shows "3" and setCount(0)
     * hides it.
     */
    public void setCount(final int count) {
        this.count = count;
        if (count > 0) {
            this.countTextView.setText(String.valueOf(count));
            this.countTextView.setVisibility(View.VISIBLE);
        } else {
            this.countTextView.setText(null);
            this.countTextView.setVisibility(View.INVISIBLE);
        }
    }
}
