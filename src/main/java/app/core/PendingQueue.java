/*
 * Keeps a shared list of pending objects. flushPending walks it while holding the list's monitor,
 * and it logs and removes any entry whose read throws.
 */
package app.core;

import java.util.ArrayList;

public final class PendingQueue
{
  protected static void flushPending()
  {
    synchronized (pending)
    {
      int i = 0;
      while (i < pending.size())
      {
        try
        {
          pending.get(i);
        }
        catch (Exception localException)
        {
          DefaultLogger.onError();
          pending.remove(i);
        }
        i += 1;
      }
      return;
    }
  }
  
  private static ArrayList<Object> pending = new ArrayList();
}
