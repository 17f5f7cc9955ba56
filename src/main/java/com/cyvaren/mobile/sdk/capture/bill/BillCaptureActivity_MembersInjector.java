/*
 * Dagger MembersInjector that fills a BillCaptureActivity's injectable fields from eight stored
 * providers. The constructor, or create, only keeps the providers. injectMembers then calls get()
 * on each provider and writes the result into the activity. It first sets the six fields inherited
 * from CaptureActivity through that class's static injector setters. It then sets adapter and
 * frameView through the static setters in this class. Each injectMembers call asks the providers
 * again, so one injector can serve many activity instances.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.capture.CaptureController;
import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.StringIdGenerator;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk._internal.view.IOverlayView;
import com.cyvaren.mobile.sdk.permission.PermissionChecker;
import com.cyvaren.mobile.sdk.capture.CaptureActivity_MembersInjector;
import com.cyvaren.mobile.sdk.capture.IImageStorage;
import com.cyvaren.mobile.sdk.detection.DocumentDetectionAdapter;

import dagger.MembersInjector;

import o.setAccountNameCheck;

public final class BillCaptureActivity_MembersInjector implements MembersInjector<BillCaptureActivity> {
    /**
     * Only the providers are held here, not their values. Nothing is fetched until injectMembers
     * runs.
     */
    private final setAccountNameCheck<PermissionChecker> permissionCheckerProvider;
    private final setAccountNameCheck<IImageStorage> imageStorageProvider;
    private final setAccountNameCheck<ImageParamsStore> imageParamsStoreProvider;
    private final setAccountNameCheck<CaptureController> captureControllerProvider;
    private final setAccountNameCheck<ButtonsBarView> buttonsBarViewProvider;
    private final setAccountNameCheck<StringIdGenerator> stringIdGeneratorProvider;
    private final setAccountNameCheck<DocumentDetectionAdapter> adapterProvider;
    private final setAccountNameCheck<IOverlayView> frameViewProvider;

    /**
     * Providers are stored as given. A null provider shows up as a NullPointerException at the
     * first injectMembers call, when get() is called on it.
     */
    public BillCaptureActivity_MembersInjector(
        setAccountNameCheck<PermissionChecker> permissionCheckerProvider,
        setAccountNameCheck<IImageStorage> imageStorageProvider,
        setAccountNameCheck<ImageParamsStore> imageParamsStoreProvider,
        setAccountNameCheck<CaptureController> captureControllerProvider,
        setAccountNameCheck<ButtonsBarView> buttonsBarViewProvider,
        setAccountNameCheck<StringIdGenerator> stringIdGeneratorProvider,
        setAccountNameCheck<DocumentDetectionAdapter> adapterProvider,
        setAccountNameCheck<IOverlayView> frameViewProvider
    ) {
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.imageStorageProvider = imageStorageProvider;
        this.imageParamsStoreProvider = imageParamsStoreProvider;
        this.captureControllerProvider = captureControllerProvider;
        this.buttonsBarViewProvider = buttonsBarViewProvider;
        this.stringIdGeneratorProvider = stringIdGeneratorProvider;
        this.adapterProvider = adapterProvider;
        this.frameViewProvider = frameViewProvider;
    }

    /**
     * Writes the package-visible field directly. Sharing the activity's package is what lets this
     * class reach the field without reflection.
     */
    public static void inject_adapter(BillCaptureActivity instance, DocumentDetectionAdapter adapter) {
        instance.adapter = adapter;
    }

    /**
     * Same pattern as inject_adapter, for the overlay view that onCreate passes to initController.
     */
    public static void inject_frameView(BillCaptureActivity instance, IOverlayView frameView) {
        instance.frameView = frameView;
    }

    /**
     * Does the same as the constructor but returns the MembersInjector interface type. It calls no
     * provider's get().
     */
    public static MembersInjector<BillCaptureActivity> create(
        setAccountNameCheck<PermissionChecker> permissionCheckerProvider,
        setAccountNameCheck<IImageStorage> imageStorageProvider,
        setAccountNameCheck<ImageParamsStore> imageParamsStoreProvider,
        setAccountNameCheck<CaptureController> captureControllerProvider,
        setAccountNameCheck<ButtonsBarView> buttonsBarViewProvider,
        setAccountNameCheck<StringIdGenerator> stringIdGeneratorProvider,
        setAccountNameCheck<DocumentDetectionAdapter> adapterProvider,
        setAccountNameCheck<IOverlayView> frameViewProvider
    ) {
        return new BillCaptureActivity_MembersInjector(
            permissionCheckerProvider, 
            imageStorageProvider, 
            imageParamsStoreProvider, 
            captureControllerProvider, 
            buttonsBarViewProvider, 
            stringIdGeneratorProvider, 
            adapterProvider, 
            frameViewProvider
        );
    }

    @Override
    public final void injectMembers(BillCaptureActivity activity) {
        // Set the inherited fields first, in the same order as the constructor parameters, each
        // with a value taken from its provider at this moment.
        final BillCaptureActivity instance = activity;
        CaptureActivity_MembersInjector.inject_permissionChecker(instance, permissionCheckerProvider.get());
        CaptureActivity_MembersInjector.inject_imageStorage(instance, imageStorageProvider.get());
        CaptureActivity_MembersInjector.inject_imageParamsStore(instance, imageParamsStoreProvider.get());
        CaptureActivity_MembersInjector.inject_captureController(instance, captureControllerProvider.get());
        CaptureActivity_MembersInjector.inject_buttonsBarView(instance, buttonsBarViewProvider.get());
        CaptureActivity_MembersInjector.inject_stringIdGenerator(instance, stringIdGeneratorProvider.get());
        // The class's own fields are set last. These are the two that onCreate reads straight
        // after injection.
        inject_adapter(instance, adapterProvider.get());
        inject_frameView(instance, frameViewProvider.get());
    }
}
