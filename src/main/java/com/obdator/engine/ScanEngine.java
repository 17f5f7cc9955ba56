package com.obdator.engine;

import android.content.Context;

import app.core.DefaultLogger;

/**
 * Base class returns neutral results: disabled, status "0", no lookup match and metadata
 * unchanged. It doubles as the fallback engine when no fuller implementation loads.
 */
public class ScanEngine
{
    public static enum ScanPriority
    {
        DEFAULT, SLOW, FAST, IMMEDIATE
    }

    private static ScanEngine instance = null;

    public void init(Context context)
    {
    }

    public boolean isEnabled()
    {
        return false;
    }

    public String getStatus()
    {
        return "0";
    }

    public DefinitionMetadata lookup(String sha1, String md5, String saUrl)
    {
        return null;
    }

    public void setPriority(ScanPriority scanPriority)
    {
    }

    public DefinitionMetadata refine(DefinitionMetadata metadata, String path)
    {
        return metadata;
    }

    /**
     * Created lazily on the first call, so only that call's Context is used for init. Any
     * exception while loading or initializing leaves the no-op base in place, so callers never get
     * null.
     */
    private static ScanEngine getInstance(Context context)
    {
        if (instance == null)
        {
            try
            {
                // Load the full implementation reflectively; fall back to this no-op base class.
                instance = (ScanEngine)Class.forName("app.core.LocalScanner").newInstance();
                instance.init(context);
            }
            catch (Exception e)
            {
                DefaultLogger.log();
                instance = new ScanEngine();
            }
        }
        return instance;
    }

    public static final DefinitionMetadata lookupFor(Context context, String sha1, String md5, String saUrl)
    {
        return getInstance(context).lookup(sha1, md5, saUrl);
    }

    public static final void setPriorityFor(Context context, ScanPriority scanPriority)
    {
        getInstance(context).setPriority(scanPriority);
    }

    public static final DefinitionMetadata refineFor(Context context, DefinitionMetadata definitionMetadata, String path)
    {
        return getInstance(context).refine(definitionMetadata, path);
    }

    public static final boolean isEnabledFor(Context context)
    {
        return getInstance(context).isEnabled();
    }

    public static final String getStatusFor(Context context)
    {
        return getInstance(context).getStatus();
    }
}
