package fweconlab;

import fwgeneral.swing.JWindowUtility;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The lab entries and the problem rows of one module of a specs file.
 */
public class EconLabAndProbSpecsTuple {
	public String[] strLabSpecs;
	public String[][] strProbSpecs;

	EconLabAndProbSpecsTuple(String[] strLabSpecs, String[][] strProbSpecs) {
		this.strLabSpecs = strLabSpecs;
		this.strProbSpecs = strProbSpecs;
	}

	/**
	 * Reads specs files. A specs file is plain UTF-8 text with one entry a line; blank lines are
	 * skipped and every entry is trimmed. A line "MODULE name" starts a module. Its lab entries
	 * follow, one per slider, up to a line "END". Then come its problems, each a row of entries
	 * ending with a line "END": the title first, the dialogue last. The next "MODULE" line or the
	 * end of the file ends the module. Entries pass through as they are, "!!" prefixes included.
	 */
	public static class EconLabAndProbSpecsUtility {

		public static EconLabAndProbSpecsTuple readAndProcessFile(String strSpecsFilePath, String strModuleName) {
			List<String> lines;
			try {
				lines = Files.readAllLines(Paths.get(strSpecsFilePath), StandardCharsets.UTF_8);
			} catch (Exception e) {
				JWindowUtility.reportException("readAndProcessFile " + strSpecsFilePath, e);
				return new EconLabAndProbSpecsTuple(new String[0], new String[0][]);
			}
			List<String> labSpecs = null;
			List<String[]> probSpecs = new ArrayList<>();
			List<String> entries = new ArrayList<>();
			boolean bInModule = false;
			for (String strLine : lines) {
				strLine = strLine.trim();
				if (strLine.isEmpty()) {
					continue;
				}
				if (strLine.startsWith("MODULE ")) {
					bInModule = strLine.substring(7).trim().equals(strModuleName);
					entries.clear();
				} else if (bInModule && strLine.equals("END")) {
					if (labSpecs == null) {
						labSpecs = new ArrayList<>(entries);
					} else {
						probSpecs.add(entries.toArray(new String[0]));
					}
					entries.clear();
				} else if (bInModule) {
					entries.add(strLine);
				}
			}
			if (labSpecs == null) {
				JWindowUtility.reportMessage("Specs file", "No module " + strModuleName + " in " + strSpecsFilePath + ".");
				labSpecs = new ArrayList<>();
			}
			return new EconLabAndProbSpecsTuple(labSpecs.toArray(new String[0]), probSpecs.toArray(new String[0][]));
		}
	}
}
