package com.jalvorix.a;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class displays an information dialog
 * about the book containing a game.
 */
public final class BookDialog extends JDialog {
    /**
     * Constructs a new information dialog
     * for a given game program and its
     * containing book.
     *
     * @param gameName the name of the game
     * @param gameCount the number of games in the book
     * @param bookName the name of the book
     * @param coverPath the path to the book cover image file
     * @param url the URL for the book at Amazon
     */
    public BookDialog(String gameName, String gameCount, String bookName, String coverPath, String url) {

        setTitle("Do-It-Yourself Java Games");

        // Modal, so setVisible(true) blocks its caller until the dialog is hidden; WindowCloser
        // relies on this.
        setModal(true);
        
        JPanel panel = new JPanel();
        panel.setBackground(Color.WHITE);
        panel.setOpaque(true);
        panel.setLayout(new BorderLayout());
        this.add(panel, BorderLayout.CENTER);
        
        // Class.getResource resolves a path starting with "/" from the classpath root, otherwise
        // relative to this package.
        ImageIcon coverIcon = new ImageIcon(getClass().getResource(coverPath));
        panel.add(new JLabel(coverIcon), BorderLayout.WEST);
        
        // Use HTML to display multiple lines in the label.
        StringBuilder labelText = new StringBuilder();
        // The arguments go into the HTML unescaped, so any markup characters in them are rendered
        // as markup.
        labelText.append("<html>");
        labelText.append("<h1>Learn to Write Games Like <i>");
        labelText.append(gameName);
        labelText.append("</i> Yourself</h1>");
        labelText.append("<p>Step-by-step instructions to create ");
        labelText.append(gameCount);
        labelText.append(" puzzle and game programs, including ");
        labelText.append(gameName);
        labelText.append(", are in the book <i>");
        labelText.append(bookName);
        labelText.append("</i> by Jane Sampleton.");
        labelText.append("</p></html>");
        
        // SizedLabel's fixed preferred width makes the HTML text wrap instead of widening the
        // dialog.
        JLabel textLabel = new SizedLabel(this, labelText.toString());
        textLabel.setBackground(Color.WHITE);
        textLabel.setOpaque(true);
        panel.add(textLabel, BorderLayout.CENTER);
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(Color.WHITE);
        // The dialog's content pane uses BorderLayout: text panel in the center, buttons below.
        this.add(buttonPanel, BorderLayout.SOUTH);
        
        JButton amazonButton = new JButton("Available at Amazon");
        amazonButton.addActionListener(new AmazonListener(this, url));
        buttonPanel.add(amazonButton);
        
        JButton learnMoreButton = new JButton("Learn More");
        learnMoreButton.addActionListener(new LearnMoreListener(this));
        buttonPanel.add(learnMoreButton);
        
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new CloseListener(this));
        buttonPanel.add(closeButton);
    }
}
