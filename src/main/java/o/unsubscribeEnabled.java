package o;

import com.solrotro.widget.graph.circularpiechart.Pie;

/**
 * Told by a CircularPieChart as slices come and go: a slice is added or changed (read), its
 * removal starts (MediaBrowserCompat$CustomActionResultReceiver) and ends (IconCompatParcelizer),
 * and an added slice's animation ends (write).
 */
public interface unsubscribeEnabled {
    void read(Pie pie);

    void MediaBrowserCompat$CustomActionResultReceiver(Pie pie);

    void IconCompatParcelizer(Pie pie);

    void write();
}
