package o;

import com.solrotro.widget.graph.circularpiechart.Pie;

/**
 * Told when a slice of a CircularPieChart is selected.
 */
public interface PieSelectionListener {
    void onPieSelected(Pie pie);
}
