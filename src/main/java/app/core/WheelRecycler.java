/*
 * Pools item views taken out of a WheelView's item layout. recycleItems moves children whose
 * positions fall outside a range into one of two lists, removeFirst takes a view back out of a
 * list, and clearItems empties both lists.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.wheel.widget.WheelView;

import java.util.LinkedList;
import java.util.List;

public final class WheelRecycler {
   public List<View> itemsCached;
   public List<View> itemsPending;
   private WheelView wheel;

   public WheelRecycler(WheelView view) {
      this.wheel = view;
   }

   /**
    * index is the position of the layout's first child and range is (first, count); returns the
    * new first position. Example: index 5 with range (7, 3) removes the children at 5 and 6 and
    * returns 7.
    */
   public final int recycleItems(LinearLayout layout, int index, Point2 range) {
      int recycled = index;
      int i = 0;

      while(i < layout.getChildCount()) {
         boolean noInRange = index < range.x || index > range.x + range.y - 1;
         if (noInRange) {
            View item = layout.getChildAt(i);
            int count = this.wheel.viewAdapter.getItemCount();
            // Positions outside the adapter on a non-cyclic wheel go to itemsCached; every other
            // removed view goes to itemsPending.
            if ((index < 0 || index >= count) && !this.wheel.isCyclic) {
               List<View> cache = this.itemsCached;
               if (cache == null) {
                  cache = new LinkedList<>();
               }

               cache.add(item);
               this.itemsCached = cache;
            } else {
               List<View> cache = this.itemsPending;
               if (cache == null) {
                  cache = new LinkedList<>();
               }

               cache.add(item);
               this.itemsPending = cache;
            }

            // After removal the next child shifts into slot i, so i advances only for kept
            // children, while index advances on every pass.
            layout.removeViewAt(i);
            if (i == 0) {
               ++recycled;
            }
         } else {
            ++i;
         }

         ++index;
      }

      return recycled;
   }

   public final void clearItems() {
      if (this.itemsPending != null) {
         this.itemsPending.clear();
      }

      if (this.itemsCached != null) {
         this.itemsCached.clear();
      }

   }

   public static View removeFirst(List<View> cache) {
      if (cache != null && cache.size() > 0) {
         View first = cache.get(0);
         cache.remove(0);
         return first;
      } else {
         return null;
      }
   }
}
