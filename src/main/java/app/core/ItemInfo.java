/*
 * Plain holder for an item's index, title, subtitle and icon resource id.
 */
package app.core;

public final class ItemInfo {
   int index;
   public String title;
   public String subtitle;
   public int iconRes;

   public ItemInfo(int index, String title, String subtitle, int icon) {
      this.index = index;
      this.title = title;
      this.subtitle = subtitle;
      this.iconRes = icon;
   }
}
