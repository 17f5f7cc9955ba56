package o;

import com.solrotro.widget.graph.circularpiechart.Pie;

/**
 * Told by a CircularPieChart as slices come and go: a slice is added or changed (onPieSet), its
 * removal starts (onPieRemoveStart) and ends (onPieRemoved),
 * and an added slice's animation ends (onPieAddAnimationEnd).
 */
public interface PieChartActionListener {
    void onPieSet(Pie pie);

    void onPieRemoveStart(Pie pie);

    void onPieRemoved(Pie pie);

    void onPieAddAnimationEnd();
}
