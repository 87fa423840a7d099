package fwgeneral.swing;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A dialog around Swing's file chooser that opens ("O") or saves ("S") files with the given
 * extension. The dialog hides itself when the user approves or cancels; getFilePaths then gives
 * the chosen path, or null after a cancel. A name typed for saving gets the extension when it has
 * none.
 */
public class JDialogFileSelector extends JDialog {
	private static final long serialVersionUID = 1L;

	JFileChooser fileChooser;
	String[] strFilePaths;

	public JDialogFileSelector(Frame owner, String strMode, String strExtension) {
		super(owner);
		setTitle(strMode.equals("S") ? "Save" : "Open");
		fileChooser = new JFileChooser();
		fileChooser.setDialogType(strMode.equals("S") ? JFileChooser.SAVE_DIALOG : JFileChooser.OPEN_DIALOG);
		fileChooser.setFileFilter(new FileNameExtensionFilter(strExtension + " files", strExtension));
		fileChooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
					String strPath = fileChooser.getSelectedFile().getAbsolutePath();
					if (strMode.equals("S") && !strPath.toLowerCase().endsWith("." + strExtension.toLowerCase())) {
						strPath += "." + strExtension;
					}
					strFilePaths = new String[] { strPath };
				}
				setVisible(false);
			}
		});
		setContentPane(fileChooser);
		pack();
		setLocationRelativeTo(owner);
	}

	/**
	 * The folder shown first; a missing folder or null leaves the chooser's default.
	 */
	public void setDirectory(String strDirectory) {
		if (strDirectory != null && new File(strDirectory).isDirectory()) {
			fileChooser.setCurrentDirectory(new File(strDirectory));
		}
	}

	/**
	 * The chosen path as a one-element array, or null when the user cancelled.
	 */
	public String[] getFilePaths() {
		return strFilePaths;
	}
}
