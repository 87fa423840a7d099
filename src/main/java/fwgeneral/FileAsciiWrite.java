package fwgeneral;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Writes a UTF-8 text file, replacing any earlier content. Missing parent folders are created.
 */
public class FileAsciiWrite {
	BufferedWriter writer;

	public FileAsciiWrite(String strFilePath) throws IOException {
		Path path = Paths.get(strFilePath).toAbsolutePath();
		Files.createDirectories(path.getParent());
		writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8);
	}

	/**
	 * Writes the text as it is; the caller adds its own line ends.
	 */
	public void write(String strText) throws IOException {
		writer.write(strText);
	}

	public void flush() throws IOException {
		writer.flush();
	}

	public void close() throws IOException {
		writer.close();
	}
}
