package o;

/**
 * A text a CircularPieChart draws in its middle: its band between two ratios of the inner radius
 * (top above bottom, negative below the centre), the text set at run time (read) over the default
 * one, and its size in sp (0 fits the band).
 */
public class PieChartText {
    public double MediaBrowserCompat$CustomActionResultReceiver;
    public double write;
    public String read;
    public String RemoteActionCompatParcelizer;
    public int IconCompatParcelizer;

    public PieChartText(double top, double bottom, String text, String defaultText, int textSize) {
        this.MediaBrowserCompat$CustomActionResultReceiver = top;
        this.write = bottom;
        this.read = text;
        this.RemoteActionCompatParcelizer = defaultText;
        this.IconCompatParcelizer = textSize;
    }
}
