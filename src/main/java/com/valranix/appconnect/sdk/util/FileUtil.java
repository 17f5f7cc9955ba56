/*
 * Reads text files into strings, copies one file over another, and writes strings or streams into
 * files. Failures come back as null, a failed FileOperationResult or false rather than as
 * exceptions. readFile opens a stream and hands it to readAll. The String overload of writeFile
 * wraps its text in a byte stream and delegates to the stream overload. copy, readFile and
 * writeFile close the streams they open in finally blocks and ignore any close failure.
 */
package com.valranix.appconnect.sdk.util;

import android.os.Build;
import android.os.FileUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class FileUtil {
    /**
     * 524288 bytes is 512 KiB. It sizes the read buffer in copy and writeFile and also the
     * BufferedOutputStream in writeFile.
     */
    private static final int BUFFER_SIZE = 524288;

    /**
     * Reads line by line with the platform default charset and ends every line with '\n', even a
     * last line that had none, so "a\r\nb" becomes "a\nb\n". An empty stream gives "". A read
     * error discards the partial text and returns null. fin is left open for the caller to close,
     * as readFile does.
     */
    public static String readAll(FileInputStream fin) {
        BufferedReader reader;
        StringBuilder builder = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(fin));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        } catch (IOException ioe) {
            return null;
        }
        return builder.toString();
    }

    /**
     * Overwrites to with the bytes of from; the false argument to FileOutputStream means truncate,
     * not append. Failing to open either file, or any I/O error, returns a failed result carrying
     * the exception's toString text. to's parent directory must already exist, or opening the
     * output throws FileNotFoundException.
     */
    public static FileOperationResult copy(File from, File to) {
        int apiVersion = Build.VERSION.SDK_INT;
        // android.os.FileUtils.copy exists only from API 29, so older devices use the manual
        // buffer loop in the else branch.
        if (apiVersion >= 29) {
            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(from.getPath());
                outputStream = new FileOutputStream(to.getPath(), false);
                FileUtils.copy(inputStream, outputStream);
                return FileOperationResult.successful();

            } catch (FileNotFoundException ioe) {
                return FileOperationResult.failed(ioe.toString());

            } catch (IOException ioex) {
                return FileOperationResult.failed(ioex.toString());

            } finally {
                // Closing in finally releases both files on success and on every failure path.
                // Close errors are ignored, so they never change the result already chosen.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // silent
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        // silent
                    }
                }
            }

        } else {
            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(from.getPath());
                outputStream = new FileOutputStream(to.getPath(), false);

                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                // The loop stops when read returns -1 at end of file. An empty source writes
                // nothing and still succeeds, leaving to truncated to zero bytes.
                while ((len = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, len);
                }

                return FileOperationResult.successful();

            } catch (FileNotFoundException ioe) {
                return FileOperationResult.failed(ioe.toString());

            } catch (IOException ioex) {
                return FileOperationResult.failed(ioex.toString());

            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // silent
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        // silent
                    }
                }
            }
        }
    }


    /**
     * Returns the whole file as text via readAll. It returns null when the file is missing, cannot
     * be opened due to a SecurityException, or a read error occurs inside readAll.
     */
    public static String readFile(File file) {
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            return readAll(fin);

        } catch (FileNotFoundException | SecurityException ex) {
            // File does not exist or isn't accessible
            return null;
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    // silent
                }
            }
        }
    }

    public static boolean writeFile(final File to, final String contents, boolean append) {
        // Encodes contents with the platform default charset. A null contents throws
        // NullPointerException here before delegating.
        return writeFile(to, new ByteArrayInputStream(contents.getBytes()), append);
    }

    /**
     * Returns true only when every byte of streamFrom was written and the output closed without
     * error. It creates missing parent directories and the file first. It returns false for a null
     * stream or target, a target that is a directory, a parent path that exists but is not a
     * directory, failed creation, or any I/O error. streamFrom is closed once writing starts, but
     * is left open on the early false returns.
     */
    public static boolean writeFile(final File to, InputStream streamFrom, boolean append) {
        if (streamFrom == null) {
            return false;
        }

        boolean available = false;

        if (to != null) {
            if (to.exists()) {
                if (to.isFile()) {
                    // Already exists
                    available = true;
                }
            } else {
                // Create Folders
                final File root = to.getParentFile();

                // success means the parent directory exists or mkdirs created it. A target with no
                // parent, such as a bare relative name, leaves success false and the method
                // returns false.
                boolean success = false;
                if (root != null) {
                    if (root.exists()) {
                        if (root.isDirectory()) {
                            success = true;
                        }
                    } else {
                        success = root.mkdirs();
                    }
                }
                if (success) {
                    try {
                        // Create file
                        available = to.createNewFile();

                    } catch (IOException ioex) {
                       // silent
                    }
                }
            }
        }

        // available is true only for a regular file that already existed or that createNewFile
        // just created.
        if (available) {
            OutputStream streamTo = null;
            try {
                // append false truncates an existing file, and true writes after its current end.
                // Buffered bytes reach the file when streamTo is closed before returning true.
                streamTo = new BufferedOutputStream(new FileOutputStream(to, append), BUFFER_SIZE);

                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                while ((len = streamFrom.read(buffer)) != -1) {
                    streamTo.write(buffer, 0, len);
                }
                // Closing here flushes the buffer inside the try, so a flush error is caught and
                // the method returns false instead of true. Nulling streamTo then skips a second
                // close in finally.
                streamTo.close();
                streamTo = null;
                return true;

            } catch (IOException ioex1) {
                // silent

            } finally {
                // streamFrom is closed even though the caller supplied it, so it cannot be reused
                // after this call.
                try {
                    streamFrom.close();

                } catch (IOException ioex2) {
                    // silent
                }
                if (streamTo != null) {
                    try {
                        streamTo.close();

                    } catch (IOException ioex3) {
                        // silent
                    }
                }
            }
        }
        return false;
    }
}
