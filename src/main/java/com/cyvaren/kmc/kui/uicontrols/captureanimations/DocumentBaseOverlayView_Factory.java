package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.capture.CaptureListener;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewInjector;
import com.cyvaren.mobile.sdk._internal.view.LayoutHelper;
import com.cyvaren.mobile.sdk._internal.view.TouchHandler;
import com.cyvaren.mobile.sdk._internal.view.GestureHandler;
import com.cyvaren.mobile.sdk._internal.view.EventTracker;
import com.cyvaren.mobile.sdk._internal.view.StateListener;
import com.cyvaren.mobile.sdk._internal.view.AnimationController;

import dagger.internal.Factory;

import o.setAccountNameCheck;

/**
 * Class DocumentBaseOverlayView_Factory.
 */
public final class DocumentBaseOverlayView_Factory
    implements Factory<DocumentBaseOverlayView>
{
    /**
     * The animation controller provider.
     */
    private final setAccountNameCheck<AnimationController> animationControllerProvider;

    /**
     * The context provider.
     */
    private final setAccountNameCheck<Context>             contextProvider;

    /**
     * The gesture handler provider.
     */
    private final setAccountNameCheck<GestureHandler>      gestureHandlerProvider;

    /**
     * The layout helper provider.
     */
    private final setAccountNameCheck<LayoutHelper>        layoutHelperProvider;

    /**
     * The event tracker provider.
     */
    private final setAccountNameCheck<EventTracker>        eventTrackerProvider;

    /**
     * The touch handler provider.
     */
    private final setAccountNameCheck<TouchHandler>        touchHandlerProvider;

    /**
     * Instantiates a new document base overlay view_ factory.
     *
     * @param contextProvider
     *        the context provider
     * @param stateListenerProvider
     *        the state listener provider
     * @param layoutHelperProvider
     *        the layout helper provider
     * @param touchHandlerProvider
     *        the touch handler provider
     * @param gestureHandlerProvider
     *        the gesture handler provider
     * @param captureListenerProvider
     *        the capture listener provider
     * @param animationControllerProvider
     *        the animation controller provider
     * @param eventTrackerProvider
     *        the event tracker provider
     */
    public DocumentBaseOverlayView_Factory(
        final setAccountNameCheck<Context> contextProvider,
        final setAccountNameCheck<StateListener> stateListenerProvider,
        final setAccountNameCheck<LayoutHelper> layoutHelperProvider,
        final setAccountNameCheck<TouchHandler> touchHandlerProvider,
        final setAccountNameCheck<GestureHandler> gestureHandlerProvider,
        final setAccountNameCheck<CaptureListener> captureListenerProvider,
        final setAccountNameCheck<AnimationController> animationControllerProvider,
        final setAccountNameCheck<EventTracker> eventTrackerProvider)
    {
        // Each provider is only stored here; get() is first called when a view is built, so
        // constructing the factory never asks a provider for a value. A null provider is stored as
        // given and fails with a NullPointerException only inside get().
        this.contextProvider = contextProvider;
        this.stateListenerProvider = stateListenerProvider;
        this.layoutHelperProvider = layoutHelperProvider;
        this.touchHandlerProvider = touchHandlerProvider;
        this.gestureHandlerProvider = gestureHandlerProvider;
        this.captureListenerProvider = captureListenerProvider;
        this.animationControllerProvider = animationControllerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    /**
     * Creates the view and injects its members.
     *
     * @return the document base overlay view
     */
    @Override
    public final DocumentBaseOverlayView get()
    {
        // The Context is the only value handed to the view's constructor. Every other dependency
        // is set after construction, so the DocumentBaseOverlayView constructor cannot rely on any
        // of them being present yet.
        final DocumentBaseOverlayView localInstance = newDocumentBaseOverlayView(this.contextProvider
            .get());
        // One ViewInjector.inject call per dependency, in the same order as the constructor
        // parameters. Each provider's get() is called once per view built. If any get() throws,
        // the view is never returned and the exception propagates.
        // DocumentBaseOverlayView_MembersInjector.injectMembers makes the same seven calls in the
        // same order, so adding or removing a dependency means changing both classes.
        ViewInjector.inject(localInstance, this.stateListenerProvider.get());
        ViewInjector.inject(localInstance, this.layoutHelperProvider.get());
        ViewInjector.inject(localInstance, this.touchHandlerProvider.get());
        ViewInjector.inject(localInstance, this.gestureHandlerProvider.get());
        ViewInjector.inject(localInstance, this.captureListenerProvider.get());
        ViewInjector.inject(localInstance, this.animationControllerProvider.get());
        ViewInjector.inject(localInstance, this.eventTrackerProvider.get());
        // Returned only after all seven injections have run.
        return localInstance;
    }

    /**
     * Creates the factory.
     *
     * @param contextProvider
     *        the context provider
     * @param stateListenerProvider
     *        the state listener provider
     * @param layoutHelperProvider
     *        the layout helper provider
     * @param touchHandlerProvider
     *        the touch handler provider
     * @param gestureHandlerProvider
     *        the gesture handler provider
     * @param captureListenerProvider
     *        the capture listener provider
     * @param animationControllerProvider
     *        the animation controller provider
     * @param eventTrackerProvider
     *        the event tracker provider
     * @return the document base overlay view_ factory
     */
    public static DocumentBaseOverlayView_Factory create(
        final setAccountNameCheck<Context> contextProvider,
        final setAccountNameCheck<StateListener> stateListenerProvider,
        final setAccountNameCheck<LayoutHelper> layoutHelperProvider,
        final setAccountNameCheck<TouchHandler> touchHandlerProvider,
        final setAccountNameCheck<GestureHandler> gestureHandlerProvider,
        final setAccountNameCheck<CaptureListener> captureListenerProvider,
        final setAccountNameCheck<AnimationController> animationControllerProvider,
        final setAccountNameCheck<EventTracker> eventTrackerProvider)
    {
        // Forwards its arguments unchanged in constructor order. Callers must pass the providers
        // in exactly this order, because swapping two providers of different types will not
        // compile, but the order is the only guide.
        return new DocumentBaseOverlayView_Factory(contextProvider, stateListenerProvider,
            layoutHelperProvider, touchHandlerProvider, gestureHandlerProvider,
            captureListenerProvider, animationControllerProvider, eventTrackerProvider);
    }

    /**
     * New document base overlay view instance.
     *
     * @param context
     *        the context
     * @return the document base overlay view
     */
    public static DocumentBaseOverlayView newDocumentBaseOverlayView(
        final Context context)
    {
        // Builds a view with no injected members. It is static so a view can be created without a
        // factory instance; the caller then has to apply ViewInjector or the members injector
        // before use.
        return new DocumentBaseOverlayView(context);
    }

    /**
     * The state listener provider.
     */
    private final setAccountNameCheck<StateListener>                stateListenerProvider;

    /**
     * The capture listener provider.
     */
    private final setAccountNameCheck<CaptureListener>              captureListenerProvider;
}
