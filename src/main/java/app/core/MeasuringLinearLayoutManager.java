/*
 * Measures a RecyclerView by measuring every adapter item itself, with auto-measure turned off, so
 * the list takes the total size of its items along the orientation. Each item is measured at the
 * exact available width and at most maxSize tall, through the shared measuredSize array.
 */
package app.core;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

public final class MeasuringLinearLayoutManager extends LinearLayoutManager {
   /**
    * Reused for every item: index 0 holds the width plus horizontal margins, and index 1 holds the
    * height plus vertical margins.
    */
   private int[] measuredSize = new int[2];
   private int maxSize = 0;

   public MeasuringLinearLayoutManager(Context context) {
      super(context);
      // Height cap per item: 1000dp, e.g. 2000 px at density 2.0.
      this.maxSize = (int)(1000.0F * context.getResources().getDisplayMetrics().density);
   }

   @Override
   public final boolean isAutoMeasureEnabled() {
      return false;
   }

   // Sizes the list so that it wraps all of its items
   @Override
   public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthMeasureSpec, int heightMeasureSpec) {
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      int width = 0;
      int height = 0;

      // The count is 0 without a RecyclerView or an adapter, so the size stays 0 by 0.
      for(int i = 0; i < getItemCount(); ++i) {
         int widthSpec = MeasureSpec.makeMeasureSpec(widthSize, 1073741824);
         int heightSpec = MeasureSpec.makeMeasureSpec(this.maxSize, Integer.MIN_VALUE);
         int[] measuredDimension = this.measuredSize;
         View view = recycler.getViewForPosition(i);
         // If no view comes back, measuredSize keeps the previous item's values and they are added
         // again.
         if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams)view.getLayoutParams();
            int widthPadding = getPaddingLeft() + getPaddingRight();
            int heightPadding = getPaddingTop() + getPaddingBottom();
            // Padding is taken off the available space before the child's own layout params are
            // applied.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, widthPadding, p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, heightPadding, p.height);
            view.measure(childWidthSpec, childHeightSpec);
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
         }

         int measuredHeight;
         // When the orientation is horizontal (0), widths add up and the height comes from the first item. Otherwise heights
         // add up and the width comes from the first item.
         if (getOrientation() == 0) {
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

      // Only an EXACTLY spec replaces the summed size. AT_MOST and UNSPECIFIED keep the sum even
      // when it exceeds the given size, e.g. three 100 px rows under AT_MOST 250 stay at 300.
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

      setMeasuredDimension(width, height);
   }
}
