/*
 * A clickable row that inflates the page_opener_view layout into itself and keeps references to
 * its child views. Callers can set a value text, show a left/right label pair, hide the divider
 * and attach a click listener. The value text can also come from the info_text XML attribute. The
 * child view fields are public, so callers can also change the inflated views directly.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

public class PageOpenerView extends RelativeLayout {
	   public ImageView dividerImage;
	   public TextView textView;

	   private TextView longLabelTextView;
	   public TextView leftLabelTextView;
	   public TextView rightLabelTextView;
	   public LinearLayout leftRightLabelContainer;

	   public PageOpenerView(Context context, AttributeSet attrs, int defStyle) {
	      super(context, attrs, defStyle);
	      initView(context, attrs);
	   }
	   
	   public PageOpenerView(Context context, AttributeSet attrs) {
	      super(context, attrs);
	      initView(context, attrs);
	   }

	   public PageOpenerView(Context context) {
	      super(context);
	      initView(context, null);
	   }
	   
	   private void initView(Context context, AttributeSet attributeSet)
	   {
		   // Inflating with this view as root attaches the layout's children to this
		   // RelativeLayout, so the findViewById lookups below only work after this call.
		   View.inflate(context, R.layout.page_opener_view, this);

		   // Makes the whole row respond to touches as one clickable area, even before a listener
		   // is attached.
		   setClickable(true);

		   this.textView = (TextView) findViewById(R.id.text_view);
		   this.longLabelTextView = (TextView) findViewById(R.id.long_label_text_view);
		   this.leftLabelTextView = (TextView) findViewById(R.id.left_label_text_view);
		   this.rightLabelTextView = (TextView) findViewById(R.id.right_label_text_view);
		   this.leftRightLabelContainer = (LinearLayout) findViewById(R.id.left_right_label_container);
		   this.dividerImage = (ImageView) findViewById(R.id.page_opener_divider);
		   
		   // Only the two XML constructors can pass attributes. The one-argument constructor
		   // passes null, which skips this block and leaves the layout's default text.
		   if (attributeSet != null) {

			   TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
					   R.styleable.PageOpenerView);

			   String valueText = typedArray.getString(R.styleable.PageOpenerView_info_text);

			   // An absent or empty info_text keeps whatever text the layout gives text_view.
			   if (valueText != null && !"".equals(valueText)) {
				   this.textView.setText(valueText);
			   }

			   // The styled attribute array must be recycled once it has been read.
			   typedArray.recycle();            
		   }
	   }

	   /**
	    * Replaces any text applied from info_text during inflation.
	    */
	   public void setValueText(String value)
	   {
		   this.textView.setText(value);
	   }
	   
	   public void setOnPageOpenerClicked(OnClickListener onClickListener)
	   {
		   setOnClickListener(onClickListener);
	   }
	   
	   public void setDividerImageGone(){
		   // GONE also removes the divider's space from the row, not only its drawing.
		   this.dividerImage.setVisibility(View.GONE);
	   }

	   /**
	    * Shows a label on the left and a value on the right in the row's label container (the
	    * document list's "approval date: value" rows).
	    */
	   public void setLeftRightLabels(String leftText, String rightText) {
		   this.leftLabelTextView.setText(leftText);
		   this.rightLabelTextView.setText(rightText);
		   this.leftRightLabelContainer.setVisibility(View.VISIBLE);
	   }

	   /** Hides the row's left/right label container. */
	   public void setLabelContainerGone() {
		   this.leftRightLabelContainer.setVisibility(View.GONE);
	   }

	   /**
	    * color is a packed ARGB value, not a color resource id.
	    */
	   public void setValueTextColor(int color) {
		   this.textView.setTextColor(color);
	   }
}
