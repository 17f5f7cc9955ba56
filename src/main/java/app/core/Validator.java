/*
 * Base class for field validators. Each validate method returns a fresh ValidationResult.
 * Subclasses override the form they need, usually calling super first and then narrowing the
 * result. Apart from validateNotEmpty, the base forms always pass.
 */
package app.core;

import android.text.TextUtils;

public class Validator {
    protected String errorMessage;
    public boolean required = false;
    /**
     * When set, the failure message this validator shows carries links: its texts become
     * clickable and run the message's action (e.g. the overdraft hint of a minimum amount).
     */
    public ClickableMessage clickableMessage;

    public Validator() {
    }

    public Validator(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so whitespace-only text passes. A
     * failure carries errorMessage, which stays null unless it is given to the constructor or to
     * setErrorMessage.
     */
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult ret = new Validator.ValidationResult();
        if (TextUtils.isEmpty(value)) {
            ret.valid = false;
            ret.message = this.errorMessage;
        } else {
            ret.valid = true;
            ret.message = null;
        }

        return ret;
    }

    public Validator.ValidationResult validateWithContext(String value, Object context) {
        Validator.ValidationResult ret = new Validator.ValidationResult();
        ret.valid = true;
        ret.message = null;
        return ret;
    }

    public Validator.ValidationResult validatePair(Object o1, Object o2) {
        Validator.ValidationResult ret = new Validator.ValidationResult();
        ret.valid = true;
        ret.message = null;
        return ret;
    }

    public Validator.ValidationResult validateObject(Object o) {
        Validator.ValidationResult ret = new Validator.ValidationResult();
        ret.valid = true;
        ret.message = null;
        return ret;
    }

    public Validator.ValidationResult validateWithArgs(String value, Object arg1, Object arg2) {
        Validator.ValidationResult ret = new Validator.ValidationResult();
        ret.valid = true;
        ret.message = null;
        return ret;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * An inner, non-static class, so each result is created through a Validator instance; valid
     * starts false and message starts null until set.
     */
    public final class ValidationResult {
        public boolean valid;
        public String message;
    }
}
