// Stand-in for a piece of the confetti library's particle engine that KonfettiView (com.solrotro.widget.konfetti)
// names in package o (the library is not in this project and no registry here serves it), written from
// KonfettiView.onDraw and FTUDialogFragment's confetti burst, its readers.
package o;

/**
 * Emits the particles of a render system. The library's emitters are not here: this one emits
 * none and is finished at once, so a KonfettiView draws nothing and drops the system.
 */
public final class ParticleEmitter {
    /** How many it would emit at most (-1: no limit), for how long, and how many a millisecond. */
    public int maxParticles = -1;
    public long emittingTime;
    public float amountPerMs;

    public void update(float deltaTime) {
    }

    public boolean isFinished() {
        return true;
    }
}
