package swingtest;

import fwgeneral.swing.JDialogFileSelector;
import fwgeneral.swing.JGraph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Runs test steps on the event dispatch thread, finds components, and answers modal dialogs the
 * way a user does: by pressing one of their buttons.
 */
public class Gui {

	public interface Step {
		void run() throws Exception;
	}

	/** Runs the step on the event dispatch thread and waits for it, rethrowing its exception. */
	public static void run(Step step) throws Exception {
		onEdt(() -> {
			step.run();
			return null;
		});
	}

	/** Runs the step on the event dispatch thread and returns what it printed to System.out. */
	public static String printed(Step step) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			run(step);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	/** Queues the step on the event dispatch thread without waiting, for steps that open a modal dialog. */
	public static void later(Step step) {
		SwingUtilities.invokeLater(() -> {
			try {
				step.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** Waits for a showing modal dialog of the given type; for use in a script. */
	public static <T extends Dialog> T waitFor(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing() && ((Dialog) window).isModal()) {
					return type.cast(window);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("No " + type.getSimpleName() + " was shown");
	}

	/** Chooses the menu item while the script plays the user in the dialogs it opens. */
	public static void menu(JMenuItem item, Step user) throws Throwable {
		Script script = script(user);
		run(item::doClick);
		script.await();
	}

	/** Closes the window as its close button does, without waiting. */
	public static void closeWindow(Window window) {
		later(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
	}

	/** Starts editing the cell and types the text, as the user does; on the event dispatch thread. */
	public static void edit(JTable table, int iRow, int iColumn, String strText) {
		if (!table.editCellAt(iRow, iColumn)) {
			throw new AssertionError("The cell cannot be edited");
		}
		((JTextField) table.getEditorComponent()).setText(strText);
	}

	/** Presses and releases the mouse on the cell; on the event dispatch thread. */
	public static void click(JTable table, int iRow, int iColumn) {
		Rectangle cell = table.getCellRect(iRow, iColumn, true);
		for (int iId : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
			table.dispatchEvent(new MouseEvent(table, iId, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
					cell.x + 3, cell.y + 3, 1, false, MouseEvent.BUTTON1));
		}
	}

	/** In a script: types the file into the next file dialog and approves it, as the user does. */
	public static void chooseFile(Path file) throws Exception {
		JFileChooser chooser = all(waitFor(JDialogFileSelector.class), JFileChooser.class).get(0);
		later(() -> {
			chooser.setSelectedFile(file.toFile());
			chooser.approveSelection();
		});
	}

	/** In a script: cancels the next file dialog, as the user does. */
	public static void cancelFile() throws Exception {
		JFileChooser chooser = all(waitFor(JDialogFileSelector.class), JFileChooser.class).get(0);
		later(chooser::cancelSelection);
	}

	/**
	 * Runs the steps of a user in the background, while the test's thread waits in the program's
	 * modal dialogs; await() waits for the script and rethrows its failure.
	 */
	public static Script script(Step step) {
		Script script = new Script();
		script.thread = new Thread(() -> {
			try {
				step.run();
			} catch (Throwable e) {
				script.failure = e;
				// Closes the dialogs the test's thread waits in, so the failure is reported.
				for (Window window : Window.getWindows()) {
					if (window instanceof Dialog && ((Dialog) window).isModal()) {
						SwingUtilities.invokeLater(window::dispose);
					}
				}
			}
		});
		script.thread.setDaemon(true);
		script.thread.start();
		return script;
	}

	public static class Script {
		Thread thread;
		volatile Throwable failure;

		public void await() throws Throwable {
			thread.join(30000);
			if (failure != null) {
				throw failure;
			}
			if (thread.isAlive()) {
				throw new AssertionError("The script did not end");
			}
		}
	}

	public static <T> T onEdt(Callable<T> callable) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(callable.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/** Every component of the given type under the container, in the order they were added. */
	public static <T extends Component> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(all((Container) component, type));
			}
		}
		return found;
	}

	/** The scroll bars placed straight on the frame's content pane, in the order they were added. */
	public static List<JScrollBar> sliders(JFrame frame) {
		List<JScrollBar> sliders = new ArrayList<>();
		for (Component component : frame.getContentPane().getComponents()) {
			if (component instanceof JScrollBar) {
				sliders.add((JScrollBar) component);
			}
		}
		return sliders;
	}

	/** The button or menu item with the given text. */
	public static AbstractButton button(Container container, String strText) {
		for (AbstractButton button : all(container, AbstractButton.class)) {
			if (strText.equals(button.getText())) {
				return button;
			}
		}
		throw new AssertionError("No button " + strText);
	}

	/**
	 * True when the graph's picture on the label has a pixel of about this colour within two pixels
	 * of the data point (dX, dY). The point's pixel comes from inverting convertPixelsToX/Y.
	 */
	public static boolean colorNear(JLabel label, JGraph graph, double dX, double dY, Color color) {
		BufferedImage image = (BufferedImage) ((ImageIcon) label.getIcon()).getImage();
		double dX0 = graph.convertPixelsToX(0), dY0 = graph.convertPixelsToY(0);
		int iPx = (int) Math.round((dX - dX0) / (graph.convertPixelsToX(1) - dX0));
		int iPy = (int) Math.round((dY - dY0) / (graph.convertPixelsToY(1) - dY0));
		for (int i = iPx - 2; i <= iPx + 2; i++) {
			for (int j = iPy - 2; j <= iPy + 2; j++) {
				if (i >= 0 && j >= 0 && i < image.getWidth() && j < image.getHeight()) {
					Color pixel = new Color(image.getRGB(i, j));
					if (Math.abs(pixel.getRed() - color.getRed()) + Math.abs(pixel.getGreen() - color.getGreen())
							+ Math.abs(pixel.getBlue() - color.getBlue()) < 90) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * A graph with the bounds {{xMin, yMin}, {xMax, yMax}} over a new label the size of the
	 * program's graph label: the same data to pixel transform, where the program's own JGraph is
	 * out of reach.
	 */
	public static JGraph graphLike(JLabel graphLabel, double[][] dBounds) {
		JLabel label = new JLabel();
		label.setSize(graphLabel.getSize());
		return new JGraph(label, dBounds, new String[] { "X", "Y" }, new boolean[] { true, true });
	}

	/**
	 * Runs the step, which must end the program, and returns the exit status it asked for; the
	 * program itself goes on.
	 */
	@SuppressWarnings("removal")
	public static int exitStatus(Step step) throws Exception {
		int[] iStatus = { -1 };
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int iExitStatus) {
				iStatus[0] = iExitStatus;
				throw new SecurityException("exit");
			}
		});
		try {
			run(step);
			throw new AssertionError("The program did not end");
		} catch (SecurityException e) {
			return iStatus[0];
		} finally {
			System.setSecurityManager(null);
		}
	}

	/** The serialized objects of a file, in the order they were written. */
	public static Object[] readObjects(Path file, int iCount) throws Exception {
		try (ObjectInputStream input = new ObjectInputStream(new FileInputStream(file.toFile()))) {
			Object[] objects = new Object[iCount];
			for (int i = 0; i < iCount; i++) {
				objects[i] = input.readObject();
			}
			return objects;
		}
	}

	public static void setClipboard(String strText) {
		StringSelection selection = new StringSelection(strText);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}

	/**
	 * Waits in the background for the next message or option box that shows a button with this
	 * text, keeps its title and message, and presses the button.
	 */
	public static Answer answer(String strButtonText) {
		return answer(strButtonText, () -> {
		});
	}

	/** As answer(button), doing the user's other work (such as editing a file) before pressing it. */
	public static Answer answer(String strButtonText, Step beforePress) {
		Answer answer = new Answer();
		answer.thread = new Thread(() -> {
			long lEnd = System.currentTimeMillis() + 20000;
			while (System.currentTimeMillis() < lEnd) {
				for (Window window : Window.getWindows()) {
					if (window instanceof Dialog && window.isShowing() && ((Dialog) window).isModal()
							&& !all(window, JOptionPane.class).isEmpty()) {
						for (AbstractButton button : all(window, AbstractButton.class)) {
							if (strButtonText.equals(button.getText())) {
								answer.title = ((Dialog) window).getTitle();
								try {
									beforePress.run();
								} catch (Exception e) {
									throw new RuntimeException(e);
								}
								answer.message = message(window);
								SwingUtilities.invokeLater(button::doClick);
								return;
							}
						}
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		answer.thread.setDaemon(true);
		answer.thread.start();
		return answer;
	}

	static String message(Window window) {
		return String.valueOf(all(window, JOptionPane.class).get(0).getMessage());
	}

	public static class Answer {
		Thread thread;
		volatile String title;
		volatile String message;

		/** Waits until the dialog was answered and returns its message; fails when none came. */
		public String await() throws InterruptedException {
			thread.join(25000);
			if (message == null) {
				throw new AssertionError("No dialog was shown");
			}
			return message;
		}

		public String title() throws InterruptedException {
			await();
			return title;
		}
	}
}
