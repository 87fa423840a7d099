/*
 * Serializes objects one after another into a file through a Java object stream, and
 * FileObjectRead reads them back in the same order.
 */
package fwgeneral;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Writes serialized objects to a file, replacing any earlier content.
 */
public class FileObjectWrite implements Closeable {
	ObjectOutputStream output;

	public FileObjectWrite(String strFilePath) throws IOException {
		// The file is emptied and the stream header written here, before any object is written.
		output = new ObjectOutputStream(new FileOutputStream(strFilePath));
	}

	public void writeObject(Object object) throws IOException {
		output.writeObject(object);
	}

	public void flush() throws IOException {
		output.flush();
	}

	/**
	 * Closing also flushes any buffered objects.
	 */
	public void close() throws IOException {
		output.close();
	}
}
