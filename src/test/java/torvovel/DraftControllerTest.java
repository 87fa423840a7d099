/*
 * Puts player text in the copied page layout on the clipboard, opens the DraftController, clicks
 * Go and answers its sort dialog with Rank from a background thread. It then checks the team lines
 * and rosters in the output area. The second test wraps the players in extra text to show it is
 * ignored.
 */
package torvovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import swingtest.Gui;

class DraftControllerTest {

	@Test
	void goDraftsFromTheClipboardAndWritesTheRosters() throws Exception {
		// Three times each team's required slots, in position order.
		String[] strPositions = EspnText.repeat(new String[] { "QB", "RB", "WR", "TE", "D/ST", "K" },
				new int[] { 6, 12, 15, 6, 6, 6 });
		// The clipboard is filled before Go, which reads the players from it.
		Gui.setClipboard(EspnText.players(strPositions));
		DraftController c = Gui.onEdt(DraftController::new);

		// Started before the click: Go opens a modal dialog, so Gui.run returns only after this
		// thread presses Rank.
		Gui.Answer answer = Gui.answer("Rank");
		Gui.run(() -> Gui.button(c.v, "Go").doClick());
		assertEquals("Sort Option", answer.title());

		String[] strLines = c.v.textAreaOutput.getText().split("\n");
		// Team1 picks first in every round: players 0, 3, 6, ... 48 with points 100 - i and
		// projections 200 - i.
		double dPoints = 0;
		// 51 players and three teams give each team 17 picks; Team1's points are 1700 -
		// 3*(0+1+...+16) = 1292.
		for (int i = 0; i < 51; i += 3) {
			dPoints += 100 - i;
		}
		// Each projection is its points plus 100, so projections total 1292 + 1700 = 2992;
		// Locale.ROOT keeps the '.' decimal point.
		assertEquals("Team1\t" + String.format(Locale.ROOT, "%.2f\t%.2f", dPoints, dPoints + 17 * 100), strLines[0]);
		assertEquals("QB\tP0\t100\t200", strLines[1]);
		// Team1's 17th pick is player 48, a kicker: 100 - 48 = 52 points, 200 - 48 = 152
		// projected.
		assertEquals("K\tP48\t52\t152", strLines[17]);
		// Player 39, the first defense and Team1's, is named "T39 D/ST" in the text and shows as
		// T39.
		assertTrue(c.v.textAreaOutput.getText().contains("D/ST\tT39\t61\t161\n"));
		Gui.run(c.v::dispose);
	}

	@Test
	void textBeforeTheFirstAndAfterTheLastPlayerIsIgnored() throws Exception {
		String[] strPositions = EspnText.repeat(new String[] { "QB", "RB", "WR", "TE", "D/ST", "K" },
				new int[] { 6, 12, 15, 6, 6, 6 });
		// The copy starts at a defense's name, below its PLAYER line.
		Gui.setClipboard("Bills D/ST\n" + EspnText.players(strPositions) + "Fantasy Football Support\nTerms of Use\n");
		DraftController c = Gui.onEdt(DraftController::new);
		Gui.Answer answer = Gui.answer("Rank");
		Gui.run(() -> Gui.button(c.v, "Go").doClick());
		// Waits for the Rank press, failing if no dialog came.
		answer.await();
		assertTrue(c.v.textAreaOutput.getText().startsWith("Team1\t"));
		// The last player, P50, is still read, so the trailing lines neither cut off nor added a
		// player.
		assertTrue(c.v.textAreaOutput.getText().contains("K\tP50\t50\t150\n"));
		Gui.run(c.v::dispose);
	}
}
