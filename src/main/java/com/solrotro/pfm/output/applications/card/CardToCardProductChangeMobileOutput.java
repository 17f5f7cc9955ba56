package com.solrotro.pfm.output.applications.card;

/** The same fields as CardToCardCompanionApplicationMobileOutput. */
public class CardToCardProductChangeMobileOutput extends CardToCardCompanionApplicationMobileOutput {
}
