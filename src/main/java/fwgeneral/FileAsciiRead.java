package fwgeneral;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads a UTF-8 text file line by line. A byte order mark arrives as the character '\uFEFF'.
 */
public class FileAsciiRead implements Closeable {
	BufferedReader reader;

	public FileAsciiRead(String strFilePath) throws IOException {
		reader = Files.newBufferedReader(Paths.get(strFilePath), StandardCharsets.UTF_8);
	}

	/**
	 * The next line without its line end, or null at the end of the file.
	 */
	public String readLine() throws IOException {
		return reader.readLine();
	}

	public void close() throws IOException {
		reader.close();
	}
}
