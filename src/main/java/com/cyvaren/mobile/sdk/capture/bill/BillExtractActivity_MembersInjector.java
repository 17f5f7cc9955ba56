/*
 * Supplies a BillExtractActivity with its dependencies through Dagger field injection. The three
 * fields it shares with its parent activity are set through ExtractActivity_MembersInjector's
 * static helpers. Only the bill-specific extractor is assigned here, so the parent's injection
 * logic stays in one place.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk.capture.ExtractActivity_MembersInjector;
import com.cyvaren.mobile.sdk.capture.IImageStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillExtractActivity_MembersInjector implements MembersInjector<BillExtractActivity> {

	private final Provider<IImageStorage> imageStore;
	private final Provider<ButtonsBarView> buttonsBarView;
	private final Provider<ImageParamsStore> imageParamsStore;
	private final Provider<BillExtractor> extractor;

	/**
	 * Each provider is only stored here; no value is fetched until injectMembers runs.
	 */
	public BillExtractActivity_MembersInjector(Provider<IImageStorage> imageStore,
			Provider<ButtonsBarView> buttonsBarView, Provider<ImageParamsStore> imageParamsStore,
			Provider<BillExtractor> extractor) {
		this.imageStore = imageStore;
		this.buttonsBarView = buttonsBarView;
		this.imageParamsStore = imageParamsStore;
		this.extractor = extractor;
	}

	public static MembersInjector<BillExtractActivity> create(Provider<IImageStorage> imageStore,
			Provider<ButtonsBarView> buttonsBarView, Provider<ImageParamsStore> imageParamsStore,
			Provider<BillExtractor> extractor) {
		return new BillExtractActivity_MembersInjector(imageStore, buttonsBarView, imageParamsStore, extractor);
	}

	/**
	 * Resolves each provider anew on every call, parent-class fields first and the extractor last;
	 * if a provider throws, the fields set before it stay set on the activity.
	 */
	@Override
	public final void injectMembers(BillExtractActivity instance) {
		ExtractActivity_MembersInjector.inject_imageStore(instance, imageStore.get());
		ExtractActivity_MembersInjector.inject_buttonsBarView(instance, buttonsBarView.get());
		ExtractActivity_MembersInjector.inject_imageParamsStore(instance, imageParamsStore.get());
		inject_extractor(instance, extractor.get());
	}

	public static void inject_extractor(BillExtractActivity instance, BillExtractor extractor) {
		instance.extractor = extractor;
	}

}
