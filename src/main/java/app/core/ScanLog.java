/*
 * Keeps one static text log on external storage. open() starts a fresh file and creates the shared
 * writer, the logging methods write timestamped lines only while that writer exists, and close()
 * closes it. If open() fails or is never called, the writer stays null and every log call does
 * nothing.
 */
package app.core;

import android.os.Environment;

import com.obdator.engine.DefinitionMetadata;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Scan log written to a text file on external storage
 */
final class ScanLog
{
	private static String logPath = Environment.getExternalStorageDirectory().getPath() + "/webroot/scanlog.txt";
	/**
	 * Stays null until open() creates the file and the writer.
	 */
	private static PrintWriter writer = null;


	/**
	 * Create a writer for the log file path
	 */
	public static void open()
	{
		try
		{
			File logFile = new File(logPath);

			if(logFile.exists())
			{
				// Deleting any existing file means each open starts the log empty.
				logFile.delete();
			}

			logFile.createNewFile();
			writer = new PrintWriter(logPath);
		}
		catch(FileNotFoundException e)
		{
			DefaultLogger.log();
		}
		catch(IOException e)
		{
			DefaultLogger.log();
		}
	}

	/**
	 * Picks a line layout from which of md, fullpath and apkinfo are null. For example, with no
	 * metadata, a path of /sdcard/a.apk and a null apkinfo, the line is "<time> - /sdcard/a.apk".
	 * With metadata, the line also carries "DETECTION: " plus the definition name, and ends with
	 * the numeric category. This method does not flush, unlike logLine.
	 */
	public static void logDetection(String fullpath, String apkinfo, DefinitionMetadata md)
	{
		if(writer != null)
		{
			if(md == null)
			{
				if(fullpath == null)
				{
					writer.println(String.format("%s - %s", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), apkinfo));
				}
				else
				{
					if(apkinfo == null)
					{
						writer.println(String.format("%s - %s", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), fullpath));
					}
					else
					{
						writer.println(String.format("%s - %s - %s", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), fullpath, apkinfo));
					}
				}
			}
			else
			{
				// The category is logged as its integer value through %d.
				int catResult = md.getCategory().getValue();
				String detect = "DETECTION: " + md.getName();

				if(fullpath == null)
				{
					writer.println(String.format("%s - %s - %s - %d", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), detect, apkinfo, catResult));
				}
				else
				{
					if(apkinfo == null)
					{
						writer.println(String.format("%s - %s - %s - %d", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), detect, fullpath, catResult));
					}
					else
					{
						writer.println(String.format("%s - %s - %s - %s - %d", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), detect, fullpath, apkinfo, catResult));
					}
				}
			}
		}
	}

	public static void logLine(String line)
	{
		if(writer != null)
		{
			line = String.format("%s  %s", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), line);
			writer.println(line);
			// Flushing after each line writes the line to the file straight away, instead of
			// waiting for close.
			writer.flush();
		}
	}


	/**
	 * Intentionally a static call and will close the log according to if it opened or not
	 */
	public static void close()
	{
		// Does nothing if open() never created a writer.
		if(writer != null)
		{
			writer.close();
		}
	}
}
