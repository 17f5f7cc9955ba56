/*
 * Fills an IdCaptureActivity's injectable fields from eight held sources, each of which exposes
 * get(). The constructor and create only store the sources. injectMembers calls get() on every
 * source and assigns each result. Six results go through the static helpers of
 * CaptureActivity_MembersInjector, and the adapter and overlay view go through this class's own
 * helpers. Each injectMembers call invokes get() again, so what an activity receives depends on
 * the sources at that moment.
 */
package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk._internal.capture.CaptureController;
import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.StringIdGenerator;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk._internal.view.IOverlayView;
import com.cyvaren.mobile.sdk.adapter.CaptureAdapter;
import com.cyvaren.mobile.sdk.permission.PermissionChecker;
import com.cyvaren.mobile.sdk.capture.CaptureActivity_MembersInjector;
import com.cyvaren.mobile.sdk.capture.IImageStorage;

import dagger.MembersInjector;

import o.setAccountNameCheck;

public final class IdCaptureActivity_MembersInjector
implements MembersInjector<IdCaptureActivity> {
/**
 * The sources are kept in the same order as the constructor parameters, and injectMembers reads
 * each one once per call.
 */
private final setAccountNameCheck<PermissionChecker> permissionChecker;
private final setAccountNameCheck<IImageStorage> imageStorage;
private final setAccountNameCheck<ImageParamsStore> imageParamsStore;
private final setAccountNameCheck<CaptureController> captureController;
private final setAccountNameCheck<ButtonsBarView> buttonsBarView;
private final setAccountNameCheck<StringIdGenerator> stringIdGenerator;
private final setAccountNameCheck<CaptureAdapter> adapter;
private final setAccountNameCheck<IOverlayView> frameView;

public IdCaptureActivity_MembersInjector(setAccountNameCheck<PermissionChecker> permissionChecker, setAccountNameCheck<IImageStorage> imageStorage, setAccountNameCheck<ImageParamsStore> imageParamsStore, setAccountNameCheck<CaptureController> captureController, setAccountNameCheck<ButtonsBarView> buttonsBarView, setAccountNameCheck<StringIdGenerator> stringIdGenerator, setAccountNameCheck<CaptureAdapter> adapter, setAccountNameCheck<IOverlayView> frameView) {
  this.permissionChecker = permissionChecker;
  this.imageStorage = imageStorage;
  this.imageParamsStore = imageParamsStore;
  this.captureController = captureController;
  this.buttonsBarView = buttonsBarView;
  this.stringIdGenerator = stringIdGenerator;
  this.adapter = adapter;
  this.frameView = frameView;
}

/**
 * This static factory is the same as the constructor: it takes the same eight sources in the same
 * order and adds no checks.
 */
public static MembersInjector<IdCaptureActivity> create(setAccountNameCheck<PermissionChecker> permissionChecker, setAccountNameCheck<IImageStorage> imageStorage, setAccountNameCheck<ImageParamsStore> imageParamsStore, setAccountNameCheck<CaptureController> captureController, setAccountNameCheck<ButtonsBarView> buttonsBarView, setAccountNameCheck<StringIdGenerator> stringIdGenerator, setAccountNameCheck<CaptureAdapter> adapter, setAccountNameCheck<IOverlayView> frameView) {
  return new IdCaptureActivity_MembersInjector(permissionChecker, imageStorage, imageParamsStore, captureController, buttonsBarView, stringIdGenerator, adapter, frameView);
}

@Override
public final void injectMembers(IdCaptureActivity instance) {
  // Members declared on the base CaptureActivity are filled first, then the two fields declared on
  // IdCaptureActivity; that order matches the helper calls below.
  CaptureActivity_MembersInjector.inject_permissionChecker(instance, this.permissionChecker.get());
  CaptureActivity_MembersInjector.inject_imageStorage(instance, this.imageStorage.get());
  CaptureActivity_MembersInjector.inject_imageParamsStore(instance, this.imageParamsStore.get());
  CaptureActivity_MembersInjector.inject_captureController(instance, this.captureController.get());
  CaptureActivity_MembersInjector.inject_buttonsBarView(instance, this.buttonsBarView.get());
  CaptureActivity_MembersInjector.inject_stringIdGenerator(instance, this.stringIdGenerator.get());
  inject_adapter(instance, this.adapter.get());
  inject_frameView(instance, this.frameView.get());
}

/**
 * Being public and static, this lets code set the adapter field directly without building an
 * injector or holding any sources.
 */
public static void inject_adapter(IdCaptureActivity instance, CaptureAdapter adapter) {
  instance.adapter = adapter;
}

/**
 * The frameView source ends up in the field named overlayView, the IOverlayView that onCreate
 * reorients and passes to initController.
 */
public static void inject_frameView(IdCaptureActivity instance, IOverlayView frameView) {
  instance.overlayView = frameView;
}
}
