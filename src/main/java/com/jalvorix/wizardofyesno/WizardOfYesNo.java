/*
 * Builds and shows one window with a title, a randomly chosen yes or no answer colored green for
 * yes and red for no, and a read-only disclaimer. main schedules construction on the event
 * dispatch thread through Launcher, whose run creates the frame. The constructor sets the window
 * icon when its resource exists, adds a Help menu whose item opens the user's guide through a
 * broker loaded from helpSet.hs, then lays out the labels and packs and shows the frame. Closing
 * the window makes WindowCloser show a modal book dialog, and the frame is set to exit the program
 * on close.
 */
package com.jalvorix.wizardofyesno;

import com.jalvorix.a.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Random;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * The Wizard of Yes/No predicts Yes or No.
 */
public class WizardOfYesNo extends JFrame {

    public static final String COPYRIGHT = "\u00a9 Copyright Sample Software Corporation 2014";

    /**
     * The first six entries, indices 0 to 5, are yes answers and the last six are no; the color
     * test in the constructor depends on this order, so adding or reordering entries means
     * changing its threshold of 5.
     */
    private static final String[] ANSWERS = {
        "Yes.",
        "Go for it!",
        "Yes, definitely.",
        "For sure!",
        "I would say yes.",
        "Most likely yes.",
        "No.",
        "I wouldn't.",
        "In my opinion, no.",
        "Definitely not!",
        "Probably not.",
        "It is very doubtful."
    };

    public WizardOfYesNo() {

        /*
         * BEGIN set icon block
         */
        URL iconURL = getClass().getResource("/Icon32.jpg");
        // getResource returns null when the icon file is absent from the classpath, and the frame
        // then keeps its default icon.
        if (iconURL != null) {
            Image iconImage = Toolkit.getDefaultToolkit().getImage(iconURL);
            setIconImage(iconImage);
        }
        /*
         * END set icon block
         */

        /*
         * BEGIN create menu block
         */
        JMenuBar mb = new JMenuBar();
        setJMenuBar(mb);
        JMenu helpMenu = new JMenu("Help");
        mb.add(helpMenu);

        // User's guide item
        JMenuItem usersGuideItem = new JMenuItem("User's Guide");
        helpMenu.add(usersGuideItem);
        // user's guide listener
        usersGuideItem.addActionListener(createHelpListener(helpMenu, "index"));
        /*
         * END create menu block
         */

        this.add(new TitleLabel("Wizard of Yes/No"), BorderLayout.NORTH);

        Random r = new Random();
        int index = r.nextInt(ANSWERS.length);
        String answer = ANSWERS[index];

        // Create the prediction label
        JLabel resultLabel = new JLabel();
        resultLabel.setText(answer);
        resultLabel.setFont(new Font("Serif", Font.BOLD, 32));
        resultLabel.setHorizontalAlignment(SwingConstants.CENTER);
        resultLabel.setOpaque(true);
        // The first six answers are yes, the rest are no.
        if (index > 5) {
            resultLabel.setBackground(Color.RED);
        } else {
            resultLabel.setBackground(Color.GREEN);
        }
        this.add(resultLabel, BorderLayout.CENTER);

        JTextArea disclaimerText = new JTextArea("This is only a suggestion.  "
                + "Use your own good judgment. The Wizard of Yes/No is not responsible "
                + "for the consequences of your decisions.", 3, 30);
        disclaimerText.setLineWrap(true);
        disclaimerText.setWrapStyleWord(true);
        disclaimerText.setEditable(false);
        JScrollPane scrollPane = new JScrollPane(disclaimerText);
        // In the SOUTH slot BorderLayout stretches the width to the frame, so only the height of
        // 50 takes effect.
        scrollPane.setPreferredSize(new Dimension(0, 50));
        this.add(scrollPane, BorderLayout.SOUTH);

        setTitle("Wizard of Yes/No");
        setResizable(false);
        pack();
        setVisible(true);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        addWindowListener(new WindowCloser(this));

    }//end constructor

    /**
     * The main method creates the interface.
     *
     * @param argv unused.
     */
    public static void main(String[] argv) {

        // invokeLater runs Launcher.run later on the event dispatch thread, so all Swing
        // components are created there.
        EventQueue.invokeLater(new Launcher());

    }//end main

    /**
     * Returns a listener that shows the help topic named by helpID, after tagging component with
     * that ID, or null when the help set cannot be found or loaded.
     */
    private ActionListener createHelpListener(Component component, String helpID) {

        // load help set
        String helpHS = "helpSet.hs";
        HelpSet hs = null;
        ClassLoader cl = getClass().getClassLoader();
        try {
            URL hsURL = HelpSet.findHelpSet(cl, helpHS);
            hs = new HelpSet(null, hsURL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // without a help set the item gets no listener
        if (hs == null) {
            return null;
        }

        // create help broker
        HelpBroker hb = hs.createHelpBroker();
        CSH.setHelpIDString(component, helpID);
        return new CSH.DisplayHelpFromSource(hb);

    }//end createHelpListener

}//end class
