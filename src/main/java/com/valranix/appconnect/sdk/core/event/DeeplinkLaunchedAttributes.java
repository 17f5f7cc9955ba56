/*
 * Turns a deep-link Intent or Uri into attributes. Both convenience constructors lead into the
 * UriSplitter one, which records the full URI, a path, the fragment and, when there are any, the
 * query parameters. An invalid URI leaves the builder with no attributes.
 */
package com.valranix.appconnect.sdk.core.event;

import android.content.Intent;
import android.net.Uri;

import com.valranix.appconnect.sdk.apm.UriSplitter;
import com.valranix.appconnect.sdk.internal.InternalAttributeBuilder;
import com.valranix.appconnect.sdk.util.LruLinkedHashMap;

import java.util.Map;

public final class DeeplinkLaunchedAttributes extends InternalAttributeBuilder<DeeplinkLaunchedAttributes> {

    /**
     * intent.getData() is read at once, so a null Intent throws NullPointerException here.
     */
    public DeeplinkLaunchedAttributes(final Intent intent) {
        this(intent.getData());
    }

    public DeeplinkLaunchedAttributes(final Uri uri) {
        this(new UriSplitter(uri));
    }

    public DeeplinkLaunchedAttributes(final UriSplitter splitter) {
        if (!splitter.isValidUri()) {
            return;
        }

        String pathName = DeeplinkLaunchedAttributeNames.URI.getAttributeName();
        String pathValue = splitter.getUri().toString();
        putAttribute(pathValue, pathName);

        pathName = DeeplinkLaunchedAttributeNames.PATH.getAttributeName();
        // When hasHost() is false and a host exists, host and path are joined; for example, host
        // "shop" and path "/item" give "shop/item". Otherwise the path alone is used.
        pathValue = splitter.hasHost() || splitter.getHost() == null ? splitter.getPath() : splitter.getHost() + splitter.getPath();
        putAttribute(pathValue, pathName);

        pathName = DeeplinkLaunchedAttributeNames.FRAGMENT.getAttributeName();
        pathValue = splitter.getFragment();
        putAttribute(pathValue, pathName);

        final Map<String, Object> parameters = new LruLinkedHashMap<>(250);
        parameters.putAll(splitter.getParameters());
        // The query-parameter attribute is added only when at least one parameter was found.
        if (!parameters.isEmpty()) {
            pathName = DeeplinkLaunchedAttributeNames.QUERY_PARAMS.getAttributeName();
            putAttribute(parameters, pathName);
        }
    }

    @Override
    public final DeeplinkLaunchedAttributes self() {
        return this;
    }
}
