/*
 * Allocates four int ids once per container: the constructor calls ResourceIdGenerator.generate()
 * once per field, in declaration order, and stores each result in a final field. The getters then
 * return these fixed values. A second container makes four more generate() calls of its own
 * instead of reusing the first container's values.
 */
package com.valranix.appconnect.sdk;

import com.valranix.appconnect.sdk.internal.ResourceIdGenerator;

public final class AppConnectIdContainer {
    public final int idResComponentId;

    public final int idResHasTextWatcher;

    public final int idResHasSensitiveInfo;

    public final int idResFragmentContainerViewTag;

    public AppConnectIdContainer() {
        this.idResComponentId = ResourceIdGenerator.generate();
        this.idResHasTextWatcher = ResourceIdGenerator.generate();
        this.idResHasSensitiveInfo = ResourceIdGenerator.generate();
        this.idResFragmentContainerViewTag = ResourceIdGenerator.generate();
    }

    public final int getIdResComponentId() {
        return idResComponentId;
    }

    public final int getIdResHasTextWatcher() {
        return idResHasTextWatcher;
    }

    public final int getIdResHasSensitiveInfo() {
        return idResHasSensitiveInfo;
    }

    public final int getIdResFragmentContainerViewTag() {
        return idResFragmentContainerViewTag;
    }
}
