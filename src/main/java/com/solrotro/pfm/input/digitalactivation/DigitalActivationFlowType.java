package com.solrotro.pfm.input.digitalactivation;

/**
 * The flow a digital activation document scan belongs to (parcelled by name).
 */
public enum DigitalActivationFlowType {
	PAROLA_AL_OCR,
	SIM_CHANGE_OCR
}
