/*
 * Wraps another Retrofit converter factory so that each request-body and response-body converter
 * it produces is handed back inside a NullSafeRequestBodyConverter or
 * NullSafeResponseBodyConverter. Retrofit calls the two overridden methods per endpoint type, and
 * both pass their arguments unchanged to the wrapped factory and wrap whatever it returns. The
 * other Converter.Factory methods are not overridden, so they keep the base class's defaults.
 */
package com.valranix.appconnect.sdk.network.converter;

import com.valranix.appconnect.sdk.internal.NullSafeRequestBodyConverter;
import com.valranix.appconnect.sdk.internal.NullSafeResponseBodyConverter;
import com.valranix.okhttp3.RequestBody;
import com.valranix.okhttp3.ResponseBody;
import com.valranix.retrofit2.Converter;
import com.valranix.retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

public final class NullSafeRetrofitConverterFactoryWrapper extends Converter.Factory {
    /**
     * The delegate that does the type-specific conversion; it is set once and shared by every
     * converter this factory hands out.
     */
    private final Converter.Factory converterFactory;

    public NullSafeRetrofitConverterFactoryWrapper(final Converter.Factory converterFactory) {
        this.converterFactory = converterFactory;
    }

    /**
     * Fails fast with a NullPointerException carrying the given message when the factory is null;
     * the public constructor itself performs no such check.
     */
    public static NullSafeRetrofitConverterFactoryWrapper create(final Converter.Factory converterFactory) {
        Objects.requireNonNull(converterFactory, "Converter Factory must be non null");
        return new NullSafeRetrofitConverterFactoryWrapper(converterFactory);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type,
                                                          final Annotation[] parameterAnnotations,
                                                          final Annotation[] methodAnnotations,
                                                          final Retrofit retrofit) {
        return new NullSafeRequestBodyConverter<>(
                converterFactory.requestBodyConverter(
                        type,
                        parameterAnnotations,
                        methodAnnotations,
                        retrofit
                )
        );
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type,
                                                            final Annotation[] annotations,
                                                            final Retrofit retrofit) {
        return new NullSafeResponseBodyConverter<>(
                converterFactory.responseBodyConverter(
                        type,
                        annotations,
                        retrofit
                )
        );
    }
}
