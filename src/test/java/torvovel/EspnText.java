package torvovel;

/**
 * Clipboard text in the layout of copied ESPN player pages: per player a "PLAYER" line, the rank,
 * a line that is skipped, the name, the team and position, last year's points before the
 * " PROJECTIONS" label and the projection before the " OUTLOOK" label.
 */
public class EspnText {

	/** Players named P0, P1, ... in the order of the positions given; a defense is "Tn D/ST". */
	public static String players(String... strPositions) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < strPositions.length; i++) {
			String strName = strPositions[i].equals("D/ST") ? "T" + i + " D/ST" : "P" + i;
			text.append("PLAYER\n").append(i + 1).append("\nphoto\n").append(strName).append('\n')
					.append("Team ").append(strPositions[i]).append('\n')
					.append(100 - i).append("\n2025 PROJECTIONS\n").append(200 - i).append("\n2025 OUTLOOK\n");
		}
		return text.toString();
	}

	/** Each position repeated the given number of times, in that order. */
	public static String[] repeat(String[] strPositions, int[] iCounts) {
		java.util.List<String> list = new java.util.ArrayList<>();
		for (int i = 0; i < strPositions.length; i++) {
			for (int j = 0; j < iCounts[i]; j++) {
				list.add(strPositions[i]);
			}
		}
		return list.toArray(new String[0]);
	}
}
