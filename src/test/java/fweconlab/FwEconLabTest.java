/*
 * Tests the econ-lab support code: reading one named module of a specs file into lab entries and
 * problems, the slider wrapper that maps a JScrollBar onto a range of doubles and shows it on a
 * label, and the installer that puts a specs file under the user's home. Each test works inside a
 * JUnit temporary folder. The installer test points user.home at that folder, so the copy lands
 * there and not in a real home.
 */
package fweconlab;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollBar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FwEconLabTest {
	@TempDir
	Path folder;

	@Test
	void readAndProcessFilePicksTheModuleByNameAndKeepsEntriesAsTheyAre() throws Exception {
		Path specs = folder.resolve("specs.txt");
		// The file holds two modules, each a lab part and then problems, with END closing each
		// part. Only strModule1 is asked for. Its lab lines come back trimmed and its blank line
		// dropped, while a "!!" line inside a problem stays part of that problem.
		Files.writeString(specs, String.join("\n", "MODULE strModule0", "!! Lab A 0 1 0.5", "END", "Zero", "Talk", "END",
				"MODULE strModule1", "  !! Lab A 0 10 5  ", "", "!! Lab B 1 2 1", "END", "First", "!! Slider A TT",
				"Dialogue one", "END", "Second", "Dialogue two", "END"));
		EconLabAndProbSpecsTuple tuple = EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility
				.readAndProcessFile(specs.toString(), "strModule1");
		assertArrayEquals(new String[] { "!! Lab A 0 10 5", "!! Lab B 1 2 1" }, tuple.strLabSpecs);
		assertEquals(2, tuple.strProbSpecs.length);
		assertArrayEquals(new String[] { "First", "!! Slider A TT", "Dialogue one" }, tuple.strProbSpecs[0]);
		assertArrayEquals(new String[] { "Second", "Dialogue two" }, tuple.strProbSpecs[1]);
	}

	@Test
	void theSliderDefaultReachesTheListenerEvenWhenTheBarDoesNotMove() {
		JScrollBar bar = new JScrollBar(JScrollBar.HORIZONTAL);
		JLabel label = new JLabel();
		JEconLabScrollBar slider = new JEconLabScrollBar(bar, label, "c = ");
		List<Double> heard = new ArrayList<>();
		// The listener reads the slider value on every adjustment event, so the list records each
		// value the bar announces.
		bar.addAdjustmentListener(e -> heard.add(slider.getSliderDouble()));
		// The bar starts at 0, the step of this default.
		slider.init("0 5 0");
		assertEquals(List.of(0.0), heard);
		// Bar value 250 reads as 2.5, so one bar step is 0.01 on this range.
		bar.setValue(250);
		assertEquals(2.5, heard.get(heard.size() - 1));
		slider.setSliderDefault();
		slider.setSliderDefault();
		// Each setSliderDefault call announces a value, including the second one that finds the
		// bar already at 0, so 0.0 is heard twice.
		assertEquals(List.of(0.0, 2.5, 0.0, 0.0), heard);
		assertEquals("c = 0.00", label.getText());

		// A vertical bar has its maximum at the top.
		JScrollBar vertical = new JScrollBar(JScrollBar.VERTICAL);
		JEconLabScrollBar sliderVertical = new JEconLabScrollBar(vertical, new JLabel(), "Y = ");
		sliderVertical.init("-100 -1 -20");
		assertEquals(-20, sliderVertical.getSliderDouble(), 1e-9);
		// The bar's minimum is at the top and reads as the upper end, -1, of the range -100 to -1.
		vertical.setValue(vertical.getMinimum());
		assertEquals(-1, sliderVertical.getSliderDouble(), 1e-9);
	}

	@Test
	void theSpecsFileIsInstalledAndRefreshedWhenItChanged() throws Exception {
		// With user.home in the temp folder, the installer writes to
		// Documents/CheckAndRadioButtons below it.
		System.setProperty("user.home", folder.toString());
		String strPath = EconLabJarInstallerUtility.constructSpecsFilePathAndCheckForUpdate(null, "CheckAndRadioButtons",
				"CheckAndRadioButtons.txt");
		Path installed = folder.resolve("Documents/CheckAndRadioButtons/CheckAndRadioButtons.txt");
		assertEquals(installed.toString(), strPath);
		String strShipped = Files.readString(installed);
		assertEquals("MODULE strModule0", strShipped.lines().findFirst().get());

		// Overwriting the installed copy makes it differ from the one in the program, so the
		// second call must write the first content back.
		Files.writeString(installed, "old");
		EconLabJarInstallerUtility.constructSpecsFilePathAndCheckForUpdate(null, "CheckAndRadioButtons",
				"CheckAndRadioButtons.txt");
		assertEquals(strShipped, Files.readString(installed));
	}
}
