package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.pageinitializationparameters

/**
 * Common type of the page parameters the digital cross-selling form pages are opened with
 * (all forms, credit card form, time deposit form).
 */
interface DigitalCrossSellingInitializationParameters
