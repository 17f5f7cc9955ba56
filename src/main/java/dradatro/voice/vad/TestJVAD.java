/*
 * Runs voice activity detection over a WAV file and writes the audio it returns to a second WAV
 * file. test() creates a file input stream, a file output stream and a JVAD, binds and starts each
 * stream, and copies the input format to the output stream and the VAD. It then initializes and
 * runs the VAD. It reads the available input into one buffer, writes that to the VAD, reads back
 * what the VAD offers and writes it to the output file. Each setup failure prints a message and
 * calls closeAll; the success path does the same shutdown inline.
 */
package dradatro.voice.vad;

import gvz.audio.JAudioFileInputStream;
import gvz.audio.JAudioFileOutputStream;
import gvz.audio.JAudioState;
import gvz.audio.JResult;
import gvz.audio.JStreamType;

import java.util.Objects;

import o.JAudioFormat;

import dradatro.lang.ReferenceHolder;

public class TestJVAD
{
	public void test()
	{
		
		byte[] inputBuffer;
		byte[] outputBuffer;
		JAudioFileInputStream mJAudioFileInputStream=null;
		JAudioFileOutputStream mJAudioFileOutputStream=null;
		JVADWriteResult vadwriteResult;
		JVADReadResult vadReadResult;
		JVADReadResult AudioReadResult;
		ReferenceHolder<JAudioFormat> audioRefFormat = new ReferenceHolder<>();
		JVAD mJVAD =null;
		
		// If any constructor throws, the method returns before binding anything and without
		// calling closeAll, because some of the objects may still be null.
		try
		{
			mJAudioFileInputStream = new JAudioFileInputStream();
			mJAudioFileOutputStream = new JAudioFileOutputStream();
			mJVAD =new JVAD();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		
		// Both file paths are relative to the process working directory.
		if (JResult.OK != mJAudioFileInputStream.BindToFile(mJAudioFileInputStream.getHandle(), "../test/input.wav"))
		{
			System.out.println("Error binding file");
			closeAll(mJAudioFileInputStream, mJAudioFileOutputStream, mJVAD);
			return;
		}
		
		if (JResult.OK != mJAudioFileInputStream.read(JAudioState.RUN))
		{
			System.out.println("Error Can not run file input stream");
			closeAll(mJAudioFileInputStream, mJAudioFileOutputStream, mJVAD);
			return;
		}
		
		if (JResult.OK != mJAudioFileOutputStream.BindToFile(mJAudioFileOutputStream.getHandle(), "../test/input_vadout.wav"))
		{
			System.out.println("Error binding file");
			closeAll(mJAudioFileInputStream, mJAudioFileOutputStream, mJVAD);
			return;
		}

		// The format is read from the running input stream and reused for the output stream and
		// the VAD, so all three see the same audio format.
		if (JResult.OK != mJAudioFileInputStream.getFormat(audioRefFormat))
		{
			System.out.println("Error Can not get format from file input stream");
			closeAll(mJAudioFileInputStream, mJAudioFileOutputStream, mJVAD);
			return;
		}

		if (JResult.OK != mJAudioFileOutputStream.setFormat(audioRefFormat.get()))
		{
			System.out.println("Error Can not set format for file output stream");
			closeAll(mJAudioFileInputStream, mJAudioFileOutputStream, mJVAD);
			return;
		}

		if (JResult.OK != mJAudioFileOutputStream.read(JAudioState.RUN) )
		{
			System.out.println("Error Can not run file output stream");
			closeAll(mJAudioFileInputStream, mJAudioFileOutputStream, mJVAD);
			return;
		}
		
		
		JVADResult res = mJVAD.setFormat(audioRefFormat.get());
		if (JVADResult.VAD_OK != (res))
		{
			System.out.println("Error Can not set format for VAD object: "+res.toString());
			closeAll(mJAudioFileInputStream, mJAudioFileOutputStream, mJVAD);
			return;
		}
		
		// The VAD must get its format before initialize, and be initialized before setState(RUN),
		// matching the order of these three calls.
		res = mJVAD.initialize( 10*1000,false);
		if ( JVADResult.VAD_OK != (res ))
		{
			System.out.println("Error Can not get initialize VAD object: " + res.toString());
			closeAll(mJAudioFileInputStream, mJAudioFileOutputStream, mJVAD);
			return;
		}

		res = mJVAD.setState(JVADState.RUN);
		if (JVADResult.VAD_OK != (res ))
		{
			System.out.println("Error Can not get initialize VAD object: " + res.toString());
			closeAll(mJAudioFileInputStream, mJAudioFileOutputStream, mJVAD);
			return;
		}
		
		
		
		ReferenceHolder<Long> audioRefLength =  new ReferenceHolder<>();
		// DataAvailable writes the available input byte count into audioRefLength, which then
		// sizes the input buffer.
		JResult dataAvailable = mJAudioFileInputStream.DataAvailable(mJAudioFileInputStream.getHandle(),JStreamType.INPUT, audioRefLength);
		
		
		// intValue narrows the long count, and the buffer holds exactly that many bytes.
		inputBuffer = new byte[audioRefLength.get().intValue()];
		// With zero bytes available or a non-OK result, the block is skipped and the method goes
		// straight to shutdown, leaving the output file without audio.
		if(inputBuffer.length!=0 && dataAvailable == JResult.OK)
		{
			Objects.requireNonNull(inputBuffer, "null audio buffer");
			if (inputBuffer.length < audioRefLength.get().longValue())
			{
				throw new RuntimeException("supplied buffer size is not sufficient for requested readByteCount");
			}
		 	mJAudioFileInputStream.Read(mJAudioFileInputStream.getHandle(), JStreamType.INPUT, inputBuffer, audioRefLength, 999999);


			System.out.println("Data Available:" + inputBuffer.length);

			vadwriteResult = mJVAD.write(inputBuffer);
			System.out.println(vadwriteResult.GetVadEvent());

			vadReadResult = mJVAD.dataAvailable();
			System.out.println("Speech Start Index: " + mJVAD.getStartSample());
			System.out.println("Speech End Index: " + mJVAD.getSpeechEndIndex());

			// The output buffer is sized from the byte count that dataAvailable reports, so the
			// read that follows can fill it exactly.
			outputBuffer = new byte[vadReadResult.ActualReadByteCnt];
			AudioReadResult = mJVAD.read(outputBuffer, vadReadResult.ActualReadByteCnt);

			System.out.println("VAD output size: " + AudioReadResult.ActualReadByteCnt);
			// When the VAD returns no bytes, nothing is written to the output file.
			if(AudioReadResult.ActualReadByteCnt	<	1)
			{
				dataAvailable = JResult.OK;
			}
			else
			{
				mJAudioFileOutputStream.Write(mJAudioFileOutputStream.getHandle(), JStreamType.OUTPUT, outputBuffer, 0, AudioReadResult.ActualReadByteCnt);

		
			}


		System.out.println("Current State: "+mJVAD.getState());

		}
		
		// Each stream is stopped before it is closed; the VAD is then set to CLOSED and finalized
		// directly.
		mJAudioFileInputStream.read(JAudioState.STOP);
		mJAudioFileInputStream.read(JAudioState.CLOSE);
		
		mJAudioFileOutputStream.read(JAudioState.STOP);
		mJAudioFileOutputStream.read(JAudioState.CLOSE);
		
		mJVAD.setState(JVADState.CLOSED);
		mJVAD.finalize();
		System.out.println("Test Ended Successfully");
	}

	/**
	 * Assumes all three objects are non-null, which holds because callers reach it only after
	 * every constructor succeeded.
	 */
	private static void closeAll(JAudioFileInputStream in, JAudioFileOutputStream out, JVAD vad)
	{
		in.read(JAudioState.STOP);
		in.read(JAudioState.CLOSE);
		out.read(JAudioState.STOP);
		out.read(JAudioState.CLOSE);
		vad.setState(JVADState.CLOSED);
		vad.finalize();
	}
	
	// METHODS
	public static void main(String[] args)
	{
		// The method body is empty, but calling it triggers JLibraryManager's static initializer,
		// which loads JAudioStreamJNI and JVADJNI before any native-backed class is used.
		JLibraryManager.InitializeLibrary();
		TestJVAD test = new TestJVAD();
		// With i running from 0 to 0, the test runs exactly once.
		for (int i = 0; i <= 0; i++)
		{
			test.test();
		}
	}
}
