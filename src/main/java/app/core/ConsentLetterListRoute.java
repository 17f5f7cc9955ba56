package app.core;

import com.solrotro.pfm.output.investments.conformitytest.ConsentLetterListOutput;

/**
 * Binds the output type {@link ConsentLetterListOutput} to the output key
 * {@link RequestType#CONSENT_LETTER_LIST}.
 *
 * @see ConsentLetterListOutput
 */
public final class ConsentLetterListRoute extends ListItemFactory {

  public ConsentLetterListRoute() {
    // The binding stores the class name string, not the Class object.
    super(RequestType.CONSENT_LETTER_LIST, ConsentLetterListOutput.class.getName());
  }

}
