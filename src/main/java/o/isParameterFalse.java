package o;

import com.solrotro.pfm.output.dty.DTYDetailOutput;

import java.util.ArrayList;

/**
 * The financial-health insights the summary last fetched (write), shared by the pages that act on
 * one: an insight is found by its item value, and dropped once it is dealt with.
 */
public final class isParameterFalse {
    public static isParameterFalse MediaBrowserCompat$CustomActionResultReceiver;

    public ArrayList<DTYDetailOutput> write;

    /** The insight of this item value, or null. */
    public DTYDetailOutput read(String itemValue) {
        if (write == null || itemValue == null) {
            return null;
        }
        for (DTYDetailOutput insight : write) {
            if (itemValue.equals(insight.itemValue)) {
                return insight;
            }
        }
        return null;
    }

    /** Drops the insight. */
    public void read(DTYDetailOutput insight) {
        if (write != null) {
            write.remove(insight);
        }
    }
}
