package com.solrotro.pfm.input.applications.card;

/** The same fields as CardToCardCompanionApplicationConfirmMobileInput. */
public class CardToCardProductChangeConfirmMobileInput extends CardToCardCompanionApplicationConfirmMobileInput {
}
