package fwgeneral;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * File path and file tools. A path splits into its directory and its name without extension.
 */
public class FileUtility {

	/**
	 * The user's Documents folder, without a trailing separator. The folder need not exist.
	 */
	public static String getDocumentsPath() {
		return new File(System.getProperty("user.home"), "Documents").getPath();
	}

	/**
	 * True when the path names an existing regular file.
	 */
	public static boolean isFile(String strFilePath) {
		return strFilePath != null && new File(strFilePath).isFile();
	}

	/**
	 * The file name without directory and extension: "/data/wages.csv" gives "wages". Null when the
	 * path has no name.
	 */
	public static String getFileName(String strFilePath) {
		if (strFilePath == null) {
			return null;
		}
		String strName = new File(strFilePath).getName();
		int iDot = strName.lastIndexOf('.');
		if (iDot > 0) {
			strName = strName.substring(0, iDot);
		}
		return strName.isEmpty() ? null : strName;
	}

	/**
	 * The folder that holds the file.
	 */
	public static String getFileDirectory(String strFilePath) {
		return new File(strFilePath).getParent();
	}

	/**
	 * Copies strSourcePath to strDestinationPath, replacing the destination.
	 */
	public static void copyFile(String strSourcePath, String strDestinationPath) throws IOException {
		Files.copy(Paths.get(strSourcePath), Paths.get(strDestinationPath), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Deletes the file when it exists.
	 */
	public static void deleteFile(String strFilePath) {
		new File(strFilePath).delete();
	}

	/**
	 * The time of the last change in milliseconds.
	 */
	public static long lastModified(String strFilePath) {
		return new File(strFilePath).lastModified();
	}
}
