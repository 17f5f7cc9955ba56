// Stand-in for a piece of the confetti library's particle engine that KonfettiView (com.solrotro.widget.konfetti)
// names in package o (the library is not in this project and no registry here serves it), written from
// KonfettiView.onDraw, its only reader.
package o;

/** A particle system as KonfettiView keeps it: its render system. */
public final class RenderSystemHolder {
    public final RenderSystem renderSystem = new RenderSystem();
}
