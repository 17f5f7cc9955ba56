// Stand-in for a piece of the confetti library's particle engine that KonfettiView (com.solrotro.widget.konfetti)
// names in package o (the library is not in this project and no registry here serves it), written from
// KonfettiView.onDraw and FTUDialogFragment's confetti burst, its readers.
package o;

import com.solrotro.widget.konfetti.KonfettiView;
import com.solrotro.widget.konfetti.models.Shape;

/**
 * A particle system as KonfettiView keeps it: its render system, and the settings a burst is built
 * from (colours, directions and speeds, shapes and sizes, where it starts and how long it lives).
 */
public final class RenderSystemHolder {
    public RenderSystem renderSystem = new RenderSystem();

    public final KonfettiView view;
    public int[] colors = new int[0];
    public double minAngle;
    public double maxAngle;
    public float minSpeed;
    public float maxSpeed;
    public boolean fadeOut;
    public long timeToLive;
    public Shape[] shapes = new Shape[0];
    public int[] sizes = new int[0];
    public float minX;
    public float maxX;
    public float minY;
    public float maxY;

    public RenderSystemHolder() {
        this(null);
    }

    public RenderSystemHolder(KonfettiView view) {
        this.view = view;
    }

    public RenderSystemHolder addSizes(int... sizes) {
        this.sizes = sizes;
        return this;
    }

}
