/*
 * Converts an Interpretation into an MMFRecognitionResultContainer, filling at most one of its
 * result fields according to how ᐝ and ʻ compare with ResultStatus and InputSourceType constants.
 * The public entry point dispatches to one of three private builders. Those builders share
 * toTranscription and toMeaning to copy confidences, literals and concepts into the MMF types. For
 * speech that has a meaning, data from ˊ is written first and may then be overwritten by values
 * taken from the best meaning in ˋ.
 */
package app.core;

import com.solrotro.pfm.input.virtualassistant.MMFBaseConcept;
import com.solrotro.pfm.input.virtualassistant.MMFFindMeaningOfTextResult;
import com.solrotro.pfm.input.virtualassistant.MMFMeaning;
import com.solrotro.pfm.input.virtualassistant.MMFRecognitionResultContainer;
import com.solrotro.pfm.input.virtualassistant.MMFSpeechRecognitionAndFindMeaningResult;
import com.solrotro.pfm.input.virtualassistant.MMFSpeechRecognitionResult;
import com.solrotro.pfm.input.virtualassistant.MMFTranscription;
import com.nuance.nina.mmf.listeners.Interpretation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields; every method is static and works only on its arguments.
 */
public final class InterpretationMapper
{

	/**
	 * SUCCESS+RECORDER gives a combined speech-and-meaning result, and USER_TEXT with either
	 * SUCCESS or NO_MEANING gives a find-meaning-of-text result. NO_MEANING+RECORDER gives a
	 * speech-only result. For example, NO_MEANING with RECORDER assigns only
	 * mmfSpeechRecognitionResult.
	 */
	public static MMFRecognitionResultContainer toRecognitionContainer(final Interpretation interpretation)
	{
		// The container is returned even when no branch matches, so callers receive an object with
		// no result field assigned here rather than null.
		final MMFRecognitionResultContainer recognitionContainer = new MMFRecognitionResultContainer();

		if (interpretation.ᐝ == Interpretation.ResultStatus.SUCCESS && interpretation.ʻ == Interpretation.InputSourceType.RECORDER)
		{
			recognitionContainer.mmfSpeechRecognitionAndFindMeaningResult = toSpeechAndMeaningResult(interpretation);
		}
		else if (interpretation.ᐝ == Interpretation.ResultStatus.SUCCESS && interpretation.ʻ == Interpretation.InputSourceType.USER_TEXT)
		{
			recognitionContainer.mmfFindMeaningOfTextResult = toFindMeaningResult(interpretation);
		}
		else if (interpretation.ᐝ == Interpretation.ResultStatus.NO_MEANING && interpretation.ʻ == Interpretation.InputSourceType.RECORDER)
		{
			recognitionContainer.mmfSpeechRecognitionResult = toSpeechResult(interpretation);
		}
		else if (interpretation.ᐝ == Interpretation.ResultStatus.NO_MEANING && interpretation.ʻ == Interpretation.InputSourceType.USER_TEXT)
		{
			recognitionContainer.mmfFindMeaningOfTextResult = toFindMeaningResult(interpretation);
		}

		return recognitionContainer;
	}

	/**
	 * Builds a speech-only result from ˊ. It holds a best transcription plus every transcription
	 * converted in source order.
	 */
	private static MMFSpeechRecognitionResult toSpeechResult(final Interpretation interpretation)
	{
		final MMFSpeechRecognitionResult speechResult = new MMFSpeechRecognitionResult();

		final SpeechRecognition srcSpeechResult = interpretation.ˊ;
		// The search starts at element 0, whose literal matches itself ignoring case, so the best
		// transcription found is element 0.
		final MMFTranscription mmfBestTranscription = toTranscription(findTranscription(srcSpeechResult.transcriptions, srcSpeechResult.transcriptions[0].literal));
		speechResult.bestTranscription = mmfBestTranscription;

		final List<MMFTranscription> transcriptions = new ArrayList<>();
		// Every transcription is converted again, including the best one, so the list and
		// bestTranscription hold separate MMFTranscription objects.
		for (final SpeechRecognition.Transcription transcription : srcSpeechResult.transcriptions)
		{
			transcriptions.add(toTranscription(transcription));
		}
		speechResult.transcriptions = transcriptions;

		return speechResult;
	}

	/**
	 * Copies the input text fields from ˋ and maps its meanings in order. bestMeaning is the first
	 * meaning converted a second time.
	 */
	private static MMFFindMeaningOfTextResult toFindMeaningResult(final Interpretation interpretation)
	{
		final MMFFindMeaningOfTextResult findMeaningResult = new MMFFindMeaningOfTextResult();

		final FindMeaningResult srcFindMeaningResult = interpretation.ˋ;
		findMeaningResult.inputText = srcFindMeaningResult.inputText;
		// Set to 1 for every text result built here; the value is not derived from ʻ.
		findMeaningResult.inputSource = 1;
		findMeaningResult.inputTextFiltered = srcFindMeaningResult.inputTextFiltered;

		// An empty meanings array passes null to toMeaning, which returns an MMFMeaning with no
		// fields set instead of failing.
		final MMFMeaning bestMeaning = toMeaning(0 < interpretation.ˋ.meanings.length ? interpretation.ˋ.meanings[0] : null);
		findMeaningResult.bestMeaning = bestMeaning;
		final List<MMFMeaning> meanings = new ArrayList<>();
		for (final FindMeaningResult.Meaning meaning : interpretation.ˋ.meanings)
		{
			meanings.add(toMeaning(meaning));
		}
		findMeaningResult.meanings = meanings;

		return findMeaningResult;
	}

	/**
	 * The speech block and the meaning block each run only when ˊ and ˋ respectively are non-null.
	 * When both run, the meaning block always replaces transcriptions. It also replaces
	 * bestTranscriptionFiltered and bestTranscription when the best meaning has at least one
	 * concept, so meaning data takes precedence.
	 */
	private static MMFSpeechRecognitionAndFindMeaningResult toSpeechAndMeaningResult(final Interpretation interpretation)
	{
		final MMFSpeechRecognitionAndFindMeaningResult speechAndMeaningResult = new MMFSpeechRecognitionAndFindMeaningResult();

		final SpeechRecognition srcSpeechResult = interpretation.ˊ;
		if (srcSpeechResult != null)
		{

			// Starts as the top recognizer literal; later replaced by the first concept literal
			// when the best meaning has concepts.
			speechAndMeaningResult.bestTranscriptionFiltered = srcSpeechResult.transcriptions[0].literal;
			final MMFTranscription mmfBestTranscription = toTranscription(findTranscription(srcSpeechResult.transcriptions, srcSpeechResult.transcriptions[0].literal));
			speechAndMeaningResult.bestTranscription = mmfBestTranscription;

			final List<MMFTranscription> transcriptions = new ArrayList<>();
			for (final SpeechRecognition.Transcription transcription : srcSpeechResult.transcriptions)
			{
				transcriptions.add(toTranscription(transcription));
			}
			speechAndMeaningResult.transcriptions = transcriptions;
		}

		if (interpretation.ˋ != null)
		{

			speechAndMeaningResult.bestMeaning = toMeaning(0 < interpretation.ˋ.meanings.length ? interpretation.ˋ.meanings[0] : null);

			if (speechAndMeaningResult.bestMeaning.concepts.size() > 0)
			{
				speechAndMeaningResult.bestTranscriptionFiltered = speechAndMeaningResult.bestMeaning.concepts.get(0).literal;
			}

			// This transcription is built from the best meaning rather than from the recognizer.
			// It is assigned only when a first meaning with at least one concept exists; otherwise
			// the speech-side bestTranscription stays.
			final MMFTranscription mmfBestTranscription = new MMFTranscription();
			final FindMeaningResult.Meaning meaning = 0 < interpretation.ˋ.meanings.length ? interpretation.ˋ.meanings[0] : null;
			if (meaning != null)
			{
				if (speechAndMeaningResult.bestMeaning.concepts.size() > 0)
				{

					mmfBestTranscription.confidence = new BigDecimal(speechAndMeaningResult.bestMeaning.confidence);
					mmfBestTranscription.literal = speechAndMeaningResult.bestMeaning.concepts.get(0).literal;
					speechAndMeaningResult.bestTranscriptionFiltered = speechAndMeaningResult.bestMeaning.concepts.get(0).literal;
					speechAndMeaningResult.bestTranscription = mmfBestTranscription;
				}
			}

			final List<MMFMeaning> meanings = new ArrayList<>();
			final List<MMFTranscription> transcriptions = new ArrayList<>();
			// Builds one transcription per meaning, in meaning order. Its literal is the meaning's
			// first concept literal, left unset when the meaning has no concepts, and its
			// confidence is the meaning's confidence.
			for (final FindMeaningResult.Meaning meaning2 : interpretation.ˋ.meanings)
			{
				meanings.add(toMeaning(meaning2));
				final MMFTranscription transcription = new MMFTranscription();
				if (meaning2.concepts.length > 0)
				{
					transcription.literal = meaning2.concepts[0].literal;
				}
				transcription.confidence = new BigDecimal(meaning2.confidence);
				transcriptions.add(transcription);
			}

			speechAndMeaningResult.transcriptions = transcriptions;
			speechAndMeaningResult.meanings = meanings;
		}

		return speechAndMeaningResult;
	}

	/**
	 * A linear, case-insensitive search that returns the first match, or null when none matches.
	 * toTranscription accepts that null and yields an empty MMFTranscription.
	 */
	private static SpeechRecognition.Transcription findTranscription(final SpeechRecognition.Transcription[] transcriptions, final String bestTranscriptionLiteral)
	{
		for (final SpeechRecognition.Transcription transcription : transcriptions)
		{
			if (transcription.literal.equalsIgnoreCase(bestTranscriptionLiteral))
			{
				return transcription;
			}
		}
		return null;
	}

	/**
	 * A null source gives an MMFTranscription whose confidence and literal are not set here.
	 */
	private static MMFTranscription toTranscription(final SpeechRecognition.Transcription src)
	{
		final MMFTranscription dst = new MMFTranscription();
		if (src != null)
		{
			dst.confidence = new BigDecimal(src.confidence);
			dst.literal = src.literal;
		}
		return dst;
	}

	/**
	 * Copies confidence directly, and copies each concept's literal, name and value into a new
	 * MMFBaseConcept, keeping concept order. A null input returns an MMFMeaning whose concepts are
	 * not set by this method.
	 */
	private static MMFMeaning toMeaning(final FindMeaningResult.Meaning src)
	{
		final MMFMeaning dst = new MMFMeaning();
		if (src != null)
		{
			dst.confidence = src.confidence;
			final List<MMFBaseConcept> concepts = new ArrayList<>();
			for (final FindMeaningResult.Concept concept : src.concepts)
			{
				final MMFBaseConcept baseConcept = new MMFBaseConcept();
				baseConcept.literal = concept.literal;
				baseConcept.name = concept.name;
				baseConcept.value = concept.value;
				concepts.add(baseConcept);
			}
			dst.concepts = concepts;
		}
		return dst;
	}
}
