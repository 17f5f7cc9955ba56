/*
 * Supplies an IJsonExactionHelper to an existing KtaJsonCheck object. injectMembers fetches the
 * helper from the stored source and writes it straight into the instance's jsonExactionHelper
 * field, so that field must be visible from this package.
 */
package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;

import dagger.MembersInjector;

import support.InstanceSource;

public final class KtaJsonCheck_MembersInjector implements MembersInjector<KtaJsonCheck> {
    private final InstanceSource<IJsonExactionHelper> jsonExactionHelper;

    public KtaJsonCheck_MembersInjector(InstanceSource<IJsonExactionHelper> jsonExactionHelper) {  
    this.jsonExactionHelper = jsonExactionHelper;
  }

  public static MembersInjector<KtaJsonCheck> create(InstanceSource<IJsonExactionHelper> jsonExactionHelper) {  
    return new KtaJsonCheck_MembersInjector(jsonExactionHelper);
  }

  @Override
  public final void injectMembers(KtaJsonCheck instance) {  
    inject_jsonExactionHelper(instance, jsonExactionHelper.get());
  }

  /**
   * Being static, it can be called without an injector instance. It overwrites any helper already
   * assigned to the object.
   */
  public static void inject_jsonExactionHelper(KtaJsonCheck instance, IJsonExactionHelper jsonExactionHelper) {  
    instance.jsonExactionHelper = jsonExactionHelper;
  }
}
