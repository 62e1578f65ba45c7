package com.jalvorix.a;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class deals with closing the dialog.
 */
final class CloseListener implements ActionListener {

    private BookDialog dialog;
    
    /**
     * Constructs the listener.
     * 
     * @param dialog the dialog that creates this listener
     */
    CloseListener(BookDialog dialog) {
        this.dialog = dialog;
    }//end constructor

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Hiding ends the modal setVisible call in WindowCloser; the dialog is not disposed here.
        dialog.setVisible(false);
    }//end actionPerformed
}//end class
