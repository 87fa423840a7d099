package fwgeneral;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Reads the serialized objects of a file in the order they were written.
 */
public class FileObjectRead implements Closeable {
	ObjectInputStream input;

	public FileObjectRead(String strFilePath) throws IOException {
		input = new ObjectInputStream(new FileInputStream(strFilePath));
	}

	public Object readObject() throws IOException, ClassNotFoundException {
		return input.readObject();
	}

	public void close() throws IOException {
		input.close();
	}
}
