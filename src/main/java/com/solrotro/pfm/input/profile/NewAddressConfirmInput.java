package com.solrotro.pfm.input.profile;

/** The same fields as AddressUpdateConfirmInput. */
public class NewAddressConfirmInput extends AddressUpdateConfirmInput {
}
