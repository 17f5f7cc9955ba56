/*
 * Binds the REUTERS_NEWS_CONTAINER request type to ReutersNewsContainerOutput, passing the
 * output's fully qualified class name to ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.markettracking.ReutersNewsContainerOutput;

/**
 * Entry for the {@link ReutersNewsContainerOutput}
 * class
 * 
 */
public final class ReutersNewsContainerEntry extends ListItemFactory {

    public ReutersNewsContainerEntry() {
        super(RequestType.REUTERS_NEWS_CONTAINER, ReutersNewsContainerOutput.class.getName());
    }
}
