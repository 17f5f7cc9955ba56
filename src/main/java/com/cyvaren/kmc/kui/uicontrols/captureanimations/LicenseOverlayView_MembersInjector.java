/*
 * Fills a LicenseOverlayView's dependencies through Dagger's MembersInjector interface, using
 * seven setAccountNameCheck holders given once at construction. The constructor or the static
 * create factory stores the holders, and each later injectMembers call asks every holder for a
 * value with get() and passes it, with the view, to OverlayViewInjector.inject. The holders are
 * the only shared state; they are final, so one injector instance can fill any number of views.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.capture.CaptureHelper;
import com.cyvaren.mobile.sdk._internal.impl.view.OverlayViewInjector;
import com.cyvaren.mobile.sdk._internal.view.OverlayComponent;
import com.cyvaren.mobile.sdk._internal.view.OverlayDelegate;
import com.cyvaren.mobile.sdk._internal.view.OverlayElement;
import com.cyvaren.mobile.sdk._internal.view.OverlayHandler;
import com.cyvaren.mobile.sdk._internal.view.OverlayHelper;
import com.cyvaren.mobile.sdk._internal.view.OverlayResources;

import dagger.MembersInjector;

import o.setAccountNameCheck;

public final class LicenseOverlayView_MembersInjector implements MembersInjector<LicenseOverlayView> {
    /**
     * One holder per dependency type; the field order matches the constructor parameters and the
     * order of the injection calls.
     */
    private final setAccountNameCheck<OverlayComponent> viewDependency1Provider;
    private final setAccountNameCheck<OverlayElement> viewDependency2Provider;
    private final setAccountNameCheck<OverlayDelegate> viewDependency3Provider;
    private final setAccountNameCheck<OverlayHelper> viewDependency4Provider;
    private final setAccountNameCheck<CaptureHelper> captureDependencyProvider;
    private final setAccountNameCheck<OverlayHandler> viewDependency5Provider;
    private final setAccountNameCheck<OverlayResources> viewDependency6Provider;

    /**
     * Stores the holders without checks, so a null holder only fails later, when injectMembers
     * calls get() on it.
     */
    public LicenseOverlayView_MembersInjector(setAccountNameCheck<OverlayComponent> viewDependency1Provider,
        setAccountNameCheck<OverlayElement> viewDependency2Provider, setAccountNameCheck<OverlayDelegate> viewDependency3Provider,
        setAccountNameCheck<OverlayHelper> viewDependency4Provider,
        setAccountNameCheck<CaptureHelper> captureDependencyProvider,
        setAccountNameCheck<OverlayHandler> viewDependency5Provider, setAccountNameCheck<OverlayResources> viewDependency6Provider) {
        this.viewDependency1Provider = viewDependency1Provider;
        this.viewDependency2Provider = viewDependency2Provider;
        this.viewDependency3Provider = viewDependency3Provider;
        this.viewDependency4Provider = viewDependency4Provider;
        this.captureDependencyProvider = captureDependencyProvider;
        this.viewDependency5Provider = viewDependency5Provider;
        this.viewDependency6Provider = viewDependency6Provider;
    }

    /**
     * Static entry point that builds an injector from the same seven holders in the same order; it
     * adds nothing beyond the constructor.
     */
    public static MembersInjector<LicenseOverlayView> create(setAccountNameCheck<OverlayComponent> viewDependency1Provider,
        setAccountNameCheck<OverlayElement> viewDependency2Provider, setAccountNameCheck<OverlayDelegate> viewDependency3Provider,
        setAccountNameCheck<OverlayHelper> viewDependency4Provider,
        setAccountNameCheck<CaptureHelper> captureDependencyProvider,
        setAccountNameCheck<OverlayHandler> viewDependency5Provider, setAccountNameCheck<OverlayResources> viewDependency6Provider) {
        return new LicenseOverlayView_MembersInjector(viewDependency1Provider, viewDependency2Provider, viewDependency3Provider, viewDependency4Provider, captureDependencyProvider, viewDependency5Provider, viewDependency6Provider);
    }

    @Override
    public final void injectMembers(LicenseOverlayView instance) {
        // The seven inject calls run in a fixed order, and the capture dependency goes fifth,
        // between the fourth and fifth view dependencies, so a reordering changes which values
        // reach the view first.
        OverlayViewInjector.inject(instance, viewDependency1Provider.get());
        OverlayViewInjector.inject(instance, viewDependency2Provider.get());
        OverlayViewInjector.inject(instance, viewDependency3Provider.get());
        OverlayViewInjector.inject(instance, viewDependency4Provider.get());
        OverlayViewInjector.inject(instance, captureDependencyProvider.get());
        OverlayViewInjector.inject(instance, viewDependency5Provider.get());
        OverlayViewInjector.inject(instance, viewDependency6Provider.get());
    }
}
