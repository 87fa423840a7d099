package torvovel.Old;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import swingtest.Gui;
import torvovel.EspnText;

class TorvoVelTest {

	@Test
	void goDraftsFromTheClipboardAndWritesTheRosters() throws Exception {
		String[] strPositions = EspnText.repeat(new String[] { "QB", "RB" }, new int[] { 6, 12 });
		Gui.setClipboard(EspnText.players(strPositions));
		TorvoVel frame = Gui.onEdt(TorvoVel::new);
		Gui.run(() -> Gui.button(frame, "Go").doClick());
		assertEquals("Team1\nP0\nP3\nP6\nP9\nP12\n\nTeam2\nP1\nP4\nP7\nP10\nP13\n\n"
				+ "Team3\nP2\nP5\nP8\nP11\nP14\n\n", frame.textAreaInput.getText());
		Gui.run(frame::dispose);
	}
}
