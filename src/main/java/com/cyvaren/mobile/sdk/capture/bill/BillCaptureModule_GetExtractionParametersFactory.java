/*
 * Factory that supplies ExtractionParameters by passing the value from an upstream provider
 * through BillCaptureModule.getExtractionParameters. get() and the static proxy run the same
 * module call, and both reject a null result with a NullPointerException, so callers never receive
 * null. The proxy takes a value that has already been resolved instead of a provider.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;

import dagger.internal.Factory;

import o.setAccountNameCheck;

public final class BillCaptureModule_GetExtractionParametersFactory implements Factory<ExtractionParameters>
{
        private final BillCaptureModule module;
        private final setAccountNameCheck<ExtractionParameters> extractionParametersProvider;

        public BillCaptureModule_GetExtractionParametersFactory(
                        BillCaptureModule module,
                        setAccountNameCheck<ExtractionParameters> extractionParametersProvider)
        {
            this.module = module;
            this.extractionParametersProvider = extractionParametersProvider;
        }

        @Override
        public final ExtractionParameters get() {
            // Every get() asks the upstream provider again and calls the module again, so this
            // factory caches nothing.
            ExtractionParameters provided
                = module.getExtractionParameters(extractionParametersProvider.get());
            // The module method is not marked nullable, so a null return is treated as an error
            // rather than passed on.
            if (provided == null)
            {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }

            return provided;
        }

        /**
         * Only keeps the references. No parameters are built until get() runs.
         */
        public static BillCaptureModule_GetExtractionParametersFactory create(
                        BillCaptureModule module,
                        setAccountNameCheck<ExtractionParameters> extractionParametersProvider) {
            return new BillCaptureModule_GetExtractionParametersFactory(module, extractionParametersProvider);
        }

        /**
         * Lets callers invoke the module method with a value they already hold, with the same null
         * check as get().
         */
        public static ExtractionParameters proxyGetExtractionParameters(
                        BillCaptureModule instance,
                        ExtractionParameters extractionParameters)
        {
            ExtractionParameters provided
                = instance.getExtractionParameters(extractionParameters);
            if (provided == null)
            {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }

            return provided;
        }
    }
