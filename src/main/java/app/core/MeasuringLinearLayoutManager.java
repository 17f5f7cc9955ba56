package app.core;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

/**
 * Measures every adapter item so that the RecyclerView takes the size of its content.
 */
public final class MeasuringLinearLayoutManager extends LinearLayoutManager {
   private int[] measuredSize = new int[2];
   private int maxSize = 0;

   public MeasuringLinearLayoutManager(Context context) {
      super((byte)0);
      // This caps each item's height at 1000dp; e.g. density 2.0 gives 2000 px.
      this.maxSize = (int)(1000.0F * context.getResources().getDisplayMetrics().density);
   }

   @Override
   public final boolean ʻ() {
      return false;
   }

   // Sizes the list so that it wraps all of its items
   @Override
   public final void ˊ(RecyclerView.u2be recycler, int widthMeasureSpec, int heightMeasureSpec) {
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      int width = 0;
      int height = 0;

      // The count is 0 without ـ or an adapter, so the size stays 0 by 0.
      for(int i = 0; i < (this.ـ != null && this.ـ.getAdapter() != null ? this.ـ.getAdapter().getItemCount() : 0); ++i) {
         int widthSpec = MeasureSpec.makeMeasureSpec(widthSize, 1073741824);
         int heightSpec = MeasureSpec.makeMeasureSpec(this.maxSize, Integer.MIN_VALUE);
         // The array is reused, so a null view counts the previous item's size again, or 0 by 0
         // for the first item.
         int[] measuredDimension = this.measuredSize;
         View view = recycler.ˋ(i);
         if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams)view.getLayoutParams();
            int widthPadding = (this.ـ != null ? this.ـ.getPaddingLeft() : 0) + (this.ـ != null ? this.ـ.getPaddingRight() : 0);
            int heightPadding = (this.ـ != null ? this.ـ.getPaddingTop() : 0) + (this.ـ != null ? this.ـ.getPaddingBottom() : 0);
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, widthPadding, p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, heightPadding, p.height);
            view.measure(childWidthSpec, childHeightSpec);
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
         }

         int measuredHeight;
         // When ι is 0, widths add up and the height comes from the first item. Otherwise heights
         // add up and the width comes from the first item.
         if (this.ι == 0) {
            measuredHeight = measuredSize[0];
            width += measuredHeight;
            if (i == 0) {
               height = measuredSize[1];
            }
         } else {
            measuredHeight = measuredSize[1];
            height += measuredHeight;
            if (i == 0) {
               width = measuredSize[0];
            }
         }
      }

      // An EXACTLY spec overrides the summed size; an AT_MOST spec does not clamp it.
      switch(widthMode) {
      case 1073741824:
         width = widthSize;
      case Integer.MIN_VALUE:
      default:
         break;
      }

      switch(heightMode) {
      case 1073741824:
         height = heightSize;
      case Integer.MIN_VALUE:
      default:
      }

      this.ـ.setMeasuredDimension(width, height);
   }
}
