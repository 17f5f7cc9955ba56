/*
 * Mutable pair of int x and y; the no-argument constructor gives (0, 0).
 */
package app.core;

public final class Point2 {
   public int x;
   public int y;

   public Point2() {
      this(0, 0);
   }

   public Point2(int x, int y) {
      this.x = x;
      this.y = y;
   }
}
