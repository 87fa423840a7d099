package torvovel.Old;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import swingtest.Gui;
import torvovel.EspnText;

class TorvoVelTest {
	TorvoVel frame;

	@AfterEach
	void close() throws Exception {
		Gui.run(frame::dispose);
	}

	/** Starts the program on the players, types Team1's strategies (null keeps "Any") and drafts. */
	String draft(String[] strPositions, int[] iCounts, String strTeam1Strategies) throws Exception {
		Gui.setClipboard(EspnText.players(EspnText.repeat(strPositions, iCounts)));
		frame = Gui.onEdt(TorvoVel::new);
		Gui.run(() -> {
			if (strTeam1Strategies != null) {
				frame.textAreaStrategies.setText(strTeam1Strategies);
				Gui.button(frame, "Save").doClick();
			}
			Gui.button(frame, "Go").doClick();
		});
		return frame.textAreaInput.getText();
	}

	@Test
	void goDraftsFromTheClipboardAndWritesTheRosters() throws Exception {
		assertEquals("Team1\nP0\nP3\nP6\nP9\nP12\n\nTeam2\nP1\nP4\nP7\nP10\nP13\n\n"
				+ "Team3\nP2\nP5\nP8\nP11\nP14\n\n", draft(new String[] { "QB", "RB" }, new int[] { 6, 12 }, null));
	}

	@Test
	void savedStrategiesReachTheDraft() throws Exception {
		// The three rounds past the two lines take any position.
		String strRosters = draft(new String[] { "QB", "RB" }, new int[] { 6, 12 }, "RB\nRB");
		assertTrue(strRosters.startsWith("Team1\nP6\nP7\nP4\n"), strRosters);
	}

	@Test
	void aPickUsesUpASlotOfItsOwnPosition() throws Exception {
		// Two QB slots: the third QB round finds none open.
		String strRosters = draft(new String[] { "QB", "RB" }, new int[] { 9, 12 }, "QB\nQB\nQB\nRB\nRB");
		assertTrue(strRosters.startsWith("Team1\nP0\nP3\nnull\nP11\nP14\n"), strRosters);
	}

	@Test
	void anyTakesAnyPositionWithASlotOpen() throws Exception {
		// After two kickers each, the K slots are full but the QB and RB slots are not.
		String strRosters = draft(new String[] { "K", "QB", "RB" }, new int[] { 9, 6, 6 }, null);
		assertTrue(strRosters.startsWith("Team1\nP0\nP3\nP9\nP12\nP15\n"), strRosters);
	}

	@Test
	void aSecondGoDraftsAgainstFullSlots() throws Exception {
		String strFirst = draft(new String[] { "QB", "RB" }, new int[] { 6, 12 }, null);
		Gui.run(() -> Gui.button(frame, "Go").doClick());
		assertEquals(strFirst + strFirst, frame.textAreaInput.getText());
	}
}
