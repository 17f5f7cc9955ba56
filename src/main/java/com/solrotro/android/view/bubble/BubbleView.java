/*
 * A speech-bubble widget that inflates its layout into itself and looks up the message text, the
 * up and down arrows, the delete button and the background container. It then applies the default
 * colour scheme. Callers set the text, pick the arrow direction, switch colour schemes, adjust
 * padding and arrow margins, and attach a close listener. Every setter uses the children found in
 * initView, so the constructors must finish before any setter is called.
 */
package com.solrotro.android.view.bubble;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

public class BubbleView extends LinearLayout {

    private TextView messageTextView;
    private ImageView arrowUpImageView;
    private ImageView arrowDownImageView;
    private ViewGroup rootView;
    private ImageView deleteButton;
    private LinearLayout bubbleBackground;
    /**
     * Starts true so that initView applies the default, non-red scheme; only setIsPositive writes
     * it afterwards.
     */
    private boolean fromMediaItemList = true;

    public BubbleView(Context context) {
        super(context);
        initView(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the root passed in, so rootView is this
        // BubbleView and its background and padding apply to the whole widget.
        rootView = (ViewGroup) inflater.inflate(R.layout.bubble_view, this, true);
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setPadding((int)getResources().getDimension(R.dimen.default_left_right_padding),
                            (int) getResources().getDimension(R.dimen.default_top_bottom_padding),
                            (int) getResources().getDimension(R.dimen.default_left_right_padding), (int)getResources().getDimension(R.dimen.default_top_bottom_padding));
        messageTextView = (TextView) rootView.findViewById(R.id.message_text_view);
        arrowUpImageView = (ImageView) rootView.findViewById(R.id.arrow_up_image_view);
        arrowDownImageView = (ImageView) rootView.findViewById(R.id.arrow_down_image_view);
        // ImageButton extends ImageView, so the button can be kept in an ImageView field.
        deleteButton = ((ImageButton) rootView.findViewById(R.id.delete_btn));
        bubbleBackground = (LinearLayout)rootView.findViewById(R.id.bubble_bg);
        // This must run after the lookups above, because setIsPositive dereferences the
        // background, both arrows and the text view.
        setIsPositive(fromMediaItemList);
    }

    public void setMessage(String mesaj) {
        messageTextView.setText(mesaj);
    }

    /**
     * Exactly one arrow is shown; GONE, unlike INVISIBLE, lets the hidden arrow take no space.
     */
    public void setIsArrowUp(boolean isArrowUp) {
        if (isArrowUp) {
            arrowUpImageView.setVisibility(View.VISIBLE);
            arrowDownImageView.setVisibility(View.GONE);
        } else {
            arrowUpImageView.setVisibility(View.GONE);
            arrowDownImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each branch replaces the background and both arrow images, so switching in either direction
     * fully swaps the scheme.
     */
    public void setIsPositive(boolean fromItemLayout)
    {
        fromMediaItemList = fromItemLayout;

        if(fromItemLayout)
        {
            bubbleBackground.setBackgroundResource(R.drawable.rounded_bubble_background);
            arrowUpImageView.setImageResource(R.drawable.bubble_arrow_up);
            arrowDownImageView.setImageResource(R.drawable.bubble_arrow_down);
        }
        else
        {
            bubbleBackground.setBackgroundResource(R.drawable.rounded_red_bubble_background);
            arrowUpImageView.setImageResource(R.drawable.red_bubble_arrow_up);
            arrowDownImageView.setImageResource(R.drawable.red_bubble_arrow_down);
        }

        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Converts 7dp to pixels, rounding to nearest: density 2.0 gives 7*2+0.5=14.5, truncated
        // to 14; density 1.5 gives 11.0, so 11.
        int pixels = (int) (7 * scale + 0.5f);
        messageTextView.setPadding(pixels,pixels,pixels,pixels);
    }

    public void setBackgroundTransparent()
    {
        rootView.setBackgroundColor(Color.TRANSPARENT);
    }
    public void setBubbleLeftRightPaddingsToZero()
    {
        rootView.setPadding(0, 0, 0, 0);
        setPadding(0, 0, 0, 0);
    }
    public void setArrowLeftPadding30dp()
    {
        final float scale = getResources().getDisplayMetrics().density;
        // Truncates without rounding: density 1.5 gives 45, and 2.625 gives 78.75, so 78.
        int pixels = (int) (30 * scale);

        // Only the up arrow's params are edited in place; no layout is requested here, so the
        // change shows once the view is next laid out.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)arrowUpImageView.getLayoutParams();
        layoutParams.gravity = Gravity.LEFT;
        layoutParams.setMargins(pixels,0,0,0);
    }

    public void setArrowRightPadding30dp()
    {
        final float scale = getResources().getDisplayMetrics().density;
        int pixels = (int) (30 * scale);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)arrowUpImageView.getLayoutParams();
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.setMargins(0,0,pixels,0);
    }


    /**
     * Only the up arrow gets a blue image; the down arrow keeps whatever image it had.
     */
    public void setBlueBackground()
    {
        bubbleBackground.setBackgroundResource(R.drawable.rounded_blue_bubble_background);
        arrowUpImageView.setImageResource(R.drawable.blue_bubble_arrow_up);
    }

    public void setOnCloseButtonClickedListener(OnClickListener onClickListener)
    {
        // The listener is attached to the delete button alone, not to the whole bubble.
        deleteButton.setOnClickListener(onClickListener);
    }
}
