package com.jalvorix.a;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * This class represents a title label showing
 * white text on a black background.
 */
public final class TitleLabel extends JLabel {

    /**
     * Constructs a new title label.
     *
     * @param title the title that this label will display
     */
    public TitleLabel(String title) {

        setFont(new Font("Serif", Font.BOLD, 32));
        setBackground(Color.BLACK);
        setForeground(Color.WHITE);
        // JLabel is not opaque by default; without this the black background is not painted.
        setOpaque(true);
        setHorizontalAlignment(SwingConstants.CENTER);
        setText(title);

    }//end constructor

}//end class
