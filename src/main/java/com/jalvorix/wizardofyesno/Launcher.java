package com.jalvorix.wizardofyesno;

/**
 * This class reacts to the invokeLater event.
 */
final class Launcher implements Runnable {

    @Override
    public final void run() {
        // Runs on the event dispatch thread; the constructor shows the frame itself.
        new WizardOfYesNo();
    }//end run

}//end class
