/*
 * Shows a window with a text area and two buttons that pass system clipboard text into the text
 * area in two steps. The copy button reads the clipboard's text into the strClipboard field, and
 * the write button puts that stored text into the text area. The field is their only shared state,
 * so the text area shows what was on the clipboard at the last copy, not at the write.
 */
package ixbefen;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class IxbeFen extends JFrame {

	private static final long serialVersionUID = 1L;

	private JPanel contentPane;
	JTextArea textArea;

	/**
	 * Holds the text read at the last copy and stays null until the first copy runs; a copy that
	 * fails sets it to the empty string.
	 */
	String strClipboard;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Swing components must be built on the event dispatch thread, so the frame is created
		// inside invokeLater rather than directly in main.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					IxbeFen frame = new IxbeFen();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public IxbeFen() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With no layout manager, each component sits at its own setBounds pixel box and does not
		// resize with the window.
		contentPane.setLayout(null);
		setContentPane(contentPane);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(39, 28, 378, 193);
		contentPane.add(scrollPane);

		textArea = new JTextArea();
		scrollPane.setViewportView(textArea);

		JButton btnCopyFromClipboard = new JButton("Copy From Clipboard");
		btnCopyFromClipboard.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyFromClipboard();
			}
		});
		btnCopyFromClipboard.setBounds(22, 233, 189, 29);
		contentPane.add(btnCopyFromClipboard);

		JButton btnWriteToTextArea = new JButton("Write to TextArea");
		btnWriteToTextArea.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				writeToTextArea();
			}
		});
		btnWriteToTextArea.setBounds(228, 233, 189, 29);
		contentPane.add(btnWriteToTextArea);
	}

	private void copyFromClipboard() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Clipboard clipboard = toolkit.getSystemClipboard();
		try {
			// On either failure the clipboard holds no text to copy, so the next write shows none.
			strClipboard = (String) clipboard.getData(DataFlavor.stringFlavor);
		} catch (UnsupportedFlavorException | IOException e) {
			e.printStackTrace();
			strClipboard = "";
		}
	}

	private void writeToTextArea() {
		// If no copy has run yet, the field is null and string concatenation prints "String from
		// Clipboard:null".
		System.out.println("String from Clipboard:" + strClipboard);
		textArea.setText(strClipboard);
	}
}
