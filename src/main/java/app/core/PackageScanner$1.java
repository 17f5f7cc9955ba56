/*
 * Runs one scan of a path and reports the results through protection events: it sends a start
 * event, starts the engine's asynchronous file scan, then collects every entry in FileMatchCache
 * whose file path begins with the scanned path and sends them together as one detection batch. The
 * completion event is sent from the finally block, so it follows the start event even when the
 * scan or the cache reads throw.
 */
package app.core;

import android.content.Context;

import com.obdator.engine.MalwareFoundItemFile;
import com.obdator.engine.ProtectionEventSender;

import java.util.ArrayList;

public final class PackageScanner$1
implements Runnable
{
    final Context context;
    final String path;

    public PackageScanner$1(Context context, String path)
    {
        this.context = context;
        this.path = path;
    }

    @Override
    public final void run()
    {
        ProtectionEventSender.sendFileScanStart(context, path);
        try {
            com.obdator.engine.ScanManager.scanFileAsync(context, path);
            // An empty cache skips the collection, and no detection event is sent.
            if(FileMatchCache.count(context) > 0)
            {
                ArrayList arraylist = new ArrayList();
                // The cache count is read again on each pass rather than once before the loop.
                for(int i = 0;  i<FileMatchCache.count(context); i++){
                    MalwareFoundItemFile m = FileMatchCache.getAt(context, i);
                    String filePath = m.getFilePath();
                    // This is a plain prefix test, so scanning a directory path also matches every
                    // cached file below it.
                    if(filePath.startsWith(path))
                        arraylist.add(m);
                }

                int j = arraylist.size();
                if(j > 0)
                {
                    MalwareFoundItemFile malwareitem[] = new MalwareFoundItemFile[j];
                    arraylist.toArray(malwareitem);
                    // Matches are sent as one array, and only when at least one entry matched.
                    ProtectionEventSender.sendFileDetections(context, malwareitem);
                }
            }
        }
        catch(Exception exception)
        {
            DefaultLogger.onError();
        } finally {
            // Runs on success, on a caught exception and on the empty-cache path alike.
            ProtectionEventSender.sendFileScanComplete(context, path);
        }
    }
}
