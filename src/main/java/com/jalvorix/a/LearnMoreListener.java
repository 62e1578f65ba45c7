package com.jalvorix.a;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;

/**
 * This listener shows the book's web site.
 */
final class LearnMoreListener implements ActionListener {

    private BookDialog dialog;
    
    /**
     * Constructs the listener.
     * 
     * @param dialog the dialog that creates this listener
     */
    LearnMoreListener(BookDialog dialog) {

        this.dialog = dialog;

    }//end constructor

    @Override
    public final void actionPerformed(ActionEvent event) {

        try {

            Desktop desktop = Desktop.getDesktop();
            // Unlike AmazonListener, the address is fixed rather than passed in by the dialog.
            desktop.browse(URI.create("http://www.sample-software.example/DIYJava"));

        } catch (IOException e) {

            // As in AmazonListener, a failed browse is only printed and the dialog stays open.
            System.out.println(e.getMessage());

        }
    }//end actionPerformed
    
}//end class
