/*
 * Collects (day, amount) entries for one month along with a day count; addEntry validates the day
 * and appends, keeping insertion order and duplicates.
 */
package app.core;

import java.util.ArrayList;

public final class EventCalendar {
   public int dayCount;
   public ArrayList<EventCalendar.Entry> entries;
   private int month;

   public EventCalendar(int dayCount, int month) {
      this.dayCount = dayCount;
      this.month = month;
      this.entries = new ArrayList<>();
   }

   public final void addEntry(int day, int amount) {
      // Only days 1 to 31 are accepted; dayCount is not consulted.
      if (day <= 0 || day > 31) {
         throw new IllegalArgumentException("Day must be greater than 0 and less than 32! Incoming day: " + day);
      } else {
         EventCalendar.Entry entry = this.new Entry(day, amount, (byte)0);
         this.entries.add(entry);
      }
   }

   public final class Entry {
      public int day;
      public int amount;

      private Entry(int day, int amount) {
         this.day = day;
         this.amount = amount;
      }

      /**
       * The byte argument only selects this overload.
       */
      Entry(int day, int amount, byte unused) {
         this(day, amount);
      }
   }
}
