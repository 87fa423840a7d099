package fweconlab;

import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.JFrame;

/**
 * Installs a lab's specs file. The file ships in the program as the resource
 * "project/file"; it is copied to "Documents/project/file" when that copy is missing or differs
 * from the shipped one, and the lab reads the copy.
 */
public class EconLabJarInstallerUtility {

	public static String constructSpecsFilePathAndCheckForUpdate(JFrame owner, String strProjectName,
			String strSpecsFileNameExt) {
		Path specsFilePath = Paths.get(FileUtility.getDocumentsPath(), strProjectName, strSpecsFileNameExt);
		try (InputStream input = EconLabJarInstallerUtility.class
				.getResourceAsStream("/" + strProjectName + "/" + strSpecsFileNameExt)) {
			if (input != null) {
				byte[] bShipped = input.readAllBytes();
				if (!Files.isRegularFile(specsFilePath) || !Arrays.equals(bShipped, Files.readAllBytes(specsFilePath))) {
					Files.createDirectories(specsFilePath.getParent());
					Files.write(specsFilePath, bShipped);
				}
			}
		} catch (Exception e) {
			JWindowUtility.reportMessage(owner, "Specs file", "The specs file could not be installed: " + e.getMessage());
		}
		return specsFilePath.toString();
	}
}
