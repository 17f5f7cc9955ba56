package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.markettracking.ReutersNewsDetailContainerOutput;

/**
 * Detail of one news item, answered with ReutersNewsDetailContainerOutput.
 */
public final class ReutersNewsDetailTask extends ListItemFactory {
    public ReutersNewsDetailTask() {
        super(RequestType.BASE_URL + "reutersnewsdetail.json", ReutersNewsDetailContainerOutput.class.getName());
    }
}
