/*
 * Static registry of ScanState objects, read under a lock on the shared list to decide whether URL
 * checks are finished. allPassed requires every entry's isReady to be true, and allClean requires
 * every entry's isDone. An entry whose call throws is logged and removed, and the index is stepped
 * back so the following entry is not skipped. An empty list counts as both passed and clean.
 */
package app.core;

import java.util.ArrayList;

final class CheckRegistry
{
  private static final ArrayList<ScanState> listeners = new ArrayList<>();

  protected static boolean allPassed()
  {
    synchronized (listeners) {
      for (int i = 0; i < listeners.size(); i++) {
        try {
          if (listeners.get(i).isReady()) {
            continue;
          }
          return false;
        } catch (Exception e) {
          ErrorLog.logException();
          listeners.remove(i);
          i--;
        }
      }
      return true;
    }
  }

  protected static void pruneFailed()
  {
    synchronized (listeners) {
      for (int i = 0; i < listeners.size(); i++) {
        try {
          listeners.get(i);
        } catch (Exception e) {
          ErrorLog.logException();
          listeners.remove(i);
        }
      }
    }
  }

  protected static boolean allClean()
  {
    boolean clean = true;
    synchronized (listeners) {
      for (int i = 0; i < listeners.size(); i++) {
        if (clean) {
          try {
            // Once an entry is not done, clean stays false and later entries are no longer
            // queried, so their exceptions are not pruned.
            if (listeners.get(i).isDone()) {
              clean = true;
              continue;
            }
          } catch (Exception e) {
            ErrorLog.logException();
            listeners.remove(i);
            i--;
            continue;
          }
        }
        clean = false;
      }
    }
    return clean;
  }
}
