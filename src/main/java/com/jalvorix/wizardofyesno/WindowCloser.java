package com.jalvorix.wizardofyesno;

import com.jalvorix.a.BookDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * When the window is closing, this class displays a dialog with
 * information about the book that contains
 * The Wizard of Yes/No.
 */
final class WindowCloser extends WindowAdapter {

    private WizardOfYesNo owner;

    /**
     * Constructs a listener for the given frame.
     *
     * @param owner the frame that contains The Wizard of Yes/No
     */
    WindowCloser(WizardOfYesNo owner) {
        this.owner = owner;
    }//end constructor

    @Override
    public final void windowClosing(WindowEvent event) {
        // Frame listeners run before the default close operation, so this modal dialog blocks
        // until closed and only then does EXIT_ON_CLOSE end the program.
        BookDialog bookDialog = new BookDialog(
            "Wizard of Yes/No",
            "ten",
            "More Do-It-Yourself Java Games: An Introduction to Java Graphics and Event-Driven Programming",
            "/more-DIYJ-cover-shadow-small.jpg",
            "http://www.amazon.com/dp/B00N325E2Q"
        );
        // Sizes the dialog from its components' preferred sizes.
        bookDialog.pack();
        bookDialog.setVisible(true);
    }//end windowClosing
    
}//end class
