/*
 * Checks that IxbeFen, after Copy From Clipboard and then Write to TextArea, shows the clipboard
 * text unchanged, line break included.
 */
package ixbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import swingtest.Gui;

class IxbeFenTest {

	@Test
	void writeShowsTheCopiedClipboardText() throws Exception {
		Gui.setClipboard("first line\nsecond line");
		IxbeFen frame = Gui.onEdt(IxbeFen::new);
		Gui.run(() -> {
			Gui.button(frame, "Copy From Clipboard").doClick();
			Gui.button(frame, "Write to TextArea").doClick();
		});
		assertEquals("first line\nsecond line", frame.textArea.getText());
		Gui.run(frame::dispose);
	}
}
