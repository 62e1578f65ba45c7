package com.jalvorix.a;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * This label is a JLabel with fixed preferred, minimum and maximum sizes.
 */
final class SizedLabel extends JLabel {

    /**
     * Constructs a new label.
     *
     * @param dialog the dialog that contains this label
     * @param text the text of the label
     */
    SizedLabel(BookDialog dialog, String text) {
        super(text);
    }//end constructor

    @Override
    public final Dimension getPreferredSize() {
        // BorderLayout sizes the center from this preferred size, giving the HTML a 300-pixel
        // width to wrap in.
        return new Dimension(300, 200);
    }//end getPreferredSize

    @Override
    public final Dimension getMinimumSize() {
        // The minimum and maximum only affect layouts that read them.
        return new Dimension(200, 200);
    }//end getMinimumSize

    @Override
    public final Dimension getMaximumSize() {
        return new Dimension(200, 200);
    }//end getMaximumSize
    
}//end class
