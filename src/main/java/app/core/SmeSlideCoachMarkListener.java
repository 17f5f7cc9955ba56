package app.core;

/**
 * Host of FTUSmeSlideAnimationDialogFragment (the SME dashboard): told when the slide coach mark
 * is closed by back, its close button or the upward swipe.
 */
public interface SmeSlideCoachMarkListener {
    void onSlideCoachMarkClosed();
}
