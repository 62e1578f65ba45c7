package com.jalvorix.a;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;

/**
 * This listener shows the Amazon page for a book.
 */
final class AmazonListener implements ActionListener {

    private String url;
    private BookDialog dialog;
    
    /**
     * Constructs the listener.
     * 
     * @param dialog the dialog that creates this listener
     * @param url the URL of the book in Amazon
     */
    AmazonListener(BookDialog dialog, String url) {

        this.dialog = dialog;
        // A malformed address fails only when the button is pressed, not here.
        this.url = url;

    }//end constructor

    @Override
    public final void actionPerformed(ActionEvent event) {

        try {

            Desktop desktop = Desktop.getDesktop();
            desktop.browse(URI.create(url));

        } catch (IOException e) {

            // A failed browse is only printed; the dialog stays open.
            System.out.println(e.getMessage());

        }
    }//end actionPerformed
    
}//end class
