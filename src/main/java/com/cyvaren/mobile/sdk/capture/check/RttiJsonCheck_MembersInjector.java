/*
 * Supplies an IJsonExactionHelper to an existing RttiJsonCheck object, the rtti counterpart of the
 * kta injector in this package. injectMembers pulls the helper from the stored source and assigns
 * it directly to the instance's jsonExactionHelper field.
 */
package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;

import dagger.MembersInjector;

import support.InstanceSource;

public final class RttiJsonCheck_MembersInjector implements MembersInjector<RttiJsonCheck> {
    private final InstanceSource<IJsonExactionHelper> jsonExactionHelper;

    public RttiJsonCheck_MembersInjector(InstanceSource<IJsonExactionHelper> jsonExactionHelper) {  
    this.jsonExactionHelper = jsonExactionHelper;
  }

  public static MembersInjector<RttiJsonCheck> create(InstanceSource<IJsonExactionHelper> jsonExactionHelper) {  
    return new RttiJsonCheck_MembersInjector(jsonExactionHelper);
  }

  @Override
  public final void injectMembers(RttiJsonCheck instance) {  
    inject_jsonExactionHelper(instance, jsonExactionHelper.get());
  }

  /**
   * Being static, it can set the field without an injector instance. A later call replaces any
   * earlier helper, and a null argument is stored as is.
   */
  public static void inject_jsonExactionHelper(RttiJsonCheck instance, IJsonExactionHelper jsonExactionHelper) {  
    instance.jsonExactionHelper = jsonExactionHelper;
  }
}
