/*
 * Exercises the Wizard of Yes/No game through its Swing frame, help window and book dialog,
 * checking what a user would see and what the buttons do. Frames are built on the event thread,
 * either by main or by the constructor. Because windows are found afterwards, awaitShowing polls
 * every open window and find walks the component tree, returning matches in tree order so that
 * indexes such as get(1) are stable. Predictions are checked against the game's private ANSWERS
 * array, which is read once by reflection. After each test every window is disposed, so the next
 * test's scans find only its own windows.
 */
package com.jalvorix.wizardofyesno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;

import com.jalvorix.a.BookDialog;
import com.jalvorix.a.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.help.HelpSet;
import javax.help.JHelp;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Test;
import org.mockito.MockedStatic;

/**
 * Tests the jobs of The Wizard of Yes/No through its own classes.
 */
public class WizardOfYesNoTest {

    /** The Wizard's answers, read once from its private ANSWERS. */
    private static final List<String> ANSWERS = answers();

    /**
     * Disposes every window on the event thread, including help windows and dialogs, because
     * awaitShowing scans all windows and would otherwise find leftovers from earlier tests.
     */
    @After
    public void disposeWindows() throws Exception {
        EventQueue.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }//end disposeWindows

    @Test
    public void mainOpensFrameWithOnePrediction() throws Exception {
        // main hands back no frame, so the test polls for the one it shows.
        WizardOfYesNo.main(new String[0]);
        WizardOfYesNo frame = awaitShowing(WizardOfYesNo.class);
        assertEquals("Wizard of Yes/No", frame.getTitle());
        assertNotNull("no window icon", frame.getIconImage());
        assertEquals("Wizard of Yes/No", find(frame, TitleLabel.class).get(0).getText());
        checkPrediction(frame);
    }//end mainOpensFrameWithOnePrediction

    @Test
    public void mainOpensFrameWithoutHelpSet() throws Exception {
        // The class path holds only the game's code source and the JavaHelp library's code source.
        URL[] classPath = {
            WizardOfYesNo.class.getProtectionDomain().getCodeSource().getLocation(),
            HelpSet.class.getProtectionDomain().getCodeSource().getLocation()
        };
        // A null parent keeps the game's classes from resolving through the test's loader, so they
        // are loaded fresh here, where no resource ending in .hs can be found.
        ClassLoader noHelpSet = new URLClassLoader(classPath, null) {
            @Override
            public URL getResource(String name) {
                return name.endsWith(".hs") ? null : super.getResource(name);
            }
        };
        noHelpSet.loadClass(WizardOfYesNo.class.getName())
                .getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        // The frame is looked up as a JFrame because a WizardOfYesNo loaded by this loader is a
        // different class from the test's WizardOfYesNo.
        assertEquals("Wizard of Yes/No", awaitShowing(JFrame.class).getTitle());
    }//end mainOpensFrameWithoutHelpSet

    @Test
    public void everyAnswerShowsGreenForYesAndRedForNo() throws Exception {
        Set<String> seen = new HashSet<>();
        // Builds up to 400 frames, stopping once every answer has appeared, because one frame
        // shows only one prediction.
        for (int i = 0; i < 400 && seen.size() < ANSWERS.size(); i++) {
            EventQueue.invokeAndWait(() -> {
                WizardOfYesNo frame = new WizardOfYesNo();
                seen.add(checkPrediction(frame));
                frame.dispose();
            });
        }
        assertEquals("answers shown", ANSWERS.size(), seen.size());
    }//end everyAnswerShowsGreenForYesAndRedForNo

    @Test
    public void usersGuideOpensHelpOnIndexPage() throws Exception {
        // The first item of the first menu.
        JMenuItem item = openFrame().getJMenuBar().getMenu(0).getItem(0);
        assertEquals("User's Guide", item.getText());
        EventQueue.invokeAndWait(item::doClick);
        JHelp help = awaitShowing(JHelp.class);
        assertEquals("index", help.getModel().getCurrentID().id);
        assertTrue(help.getModel().getCurrentURL().toString().endsWith("/index.html"));
    }//end usersGuideOpensHelpOnIndexPage

    @Test
    public void closingShowsBookDialogUntilClose() throws Exception {
        // Starts at one and reaches zero only after windowClosing has returned.
        CountDownLatch closed = new CountDownLatch(1);
        BookDialog dialog = closeFrame(closed);
        assertTrue(dialog.isModal());
        String text = find(dialog, JLabel.class).get(1).getText();
        assertTrue(text, text.contains("<i>Wizard of Yes/No</i>"));
        assertTrue(text, text.contains("<i>More Do-It-Yourself Java Games: An Introduction"));
        List<JButton> buttons = find(dialog, JButton.class);
        assertEquals("Available at Amazon", buttons.get(0).getText());
        assertEquals("Learn More", buttons.get(1).getText());
        assertEquals("Close", buttons.get(2).getText());
        // A count still at one shows that windowClosing is held inside the modal dialog.
        assertEquals("windowClosing returned before the dialog closed", 1, closed.getCount());
        EventQueue.invokeAndWait(buttons.get(2)::doClick);
        assertTrue("windowClosing did not return", closed.await(10, TimeUnit.SECONDS));
        assertFalse(dialog.isVisible());
    }//end closingShowsBookDialogUntilClose

    @Test
    public void bookButtonsBrowseAndReportFailures() throws Exception {
        // The dialog stays up because windowClosing has not returned, so its buttons can be
        // clicked directly.
        List<JButton> buttons = find(closeFrame(new CountDownLatch(1)), JButton.class);
        Desktop desktop = mock(Desktop.class);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // A Mockito static mock is active only on the thread that created it, so the buttons are
        // clicked on this thread and not through the event queue.
        try (MockedStatic<Desktop> desktops = mockStatic(Desktop.class)) {
            desktops.when(Desktop::getDesktop).thenReturn(desktop);
            buttons.get(0).doClick();
            verify(desktop).browse(URI.create("http://www.amazon.com/dp/B00N325E2Q"));
            buttons.get(1).doClick();
            verify(desktop).browse(URI.create("http://www.sample-software.example/DIYJava"));
            // From here on every browse call fails.
            doThrow(new IOException("no browser")).when(desktop).browse(any());
            System.setOut(new PrintStream(printed, true));
            buttons.get(0).doClick();
            buttons.get(1).doClick();
        } finally {
            System.setOut(out);
        }
        // Two failing clicks should print the exception message twice. Carriage returns are
        // stripped so that Windows line endings still compare equal.
        assertEquals("no browser\nno browser\n", printed.toString().replace("\r", ""));
    }//end bookButtonsBrowseAndReportFailures

    /**
     * Opens a frame and calls its own WindowCloser on the event thread, as
     * AWT does when the window is closing.
     *
     * @param closed counted down when windowClosing returns
     * @return the book dialog that shows
     */
    private static BookDialog closeFrame(CountDownLatch closed) throws Exception {
        WizardOfYesNo frame = openFrame();
        for (WindowListener listener : frame.getWindowListeners()) {
            if (listener instanceof WindowCloser) {
                // invokeLater is used rather than invokeAndWait, because windowClosing stays
                // blocked while the modal dialog shows and invokeAndWait would hang this thread.
                EventQueue.invokeLater(() -> {
                    listener.windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
                    closed.countDown();
                });
            }
        }
        return awaitShowing(BookDialog.class);
    }//end closeFrame

    private static WizardOfYesNo openFrame() throws Exception {
        // The one-element array lets the lambda pass the frame back from the event thread.
        WizardOfYesNo[] frame = new WizardOfYesNo[1];
        EventQueue.invokeAndWait(() -> frame[0] = new WizardOfYesNo());
        return frame[0];
    }//end openFrame

    /**
     * Waits up to ten seconds for a showing window that is, or holds, a component of the given type.
     */
    private static <T extends Component> T awaitShowing(Class<T> type) throws InterruptedException {
        // Polls every 50 ms until ten seconds have passed.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            for (Window window : Window.getWindows()) {
                List<T> found = find(window, type);
                // A window of the requested type goes ahead of its own children, so it is returned
                // before them.
                if (type.isInstance(window)) {
                    found.add(0, type.cast(window));
                }
                // Windows that are disposed or not yet visible are skipped.
                if (window.isShowing() && !found.isEmpty()) {
                    return found.get(0);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }//end awaitShowing

    /**
     * Checks that the frame shows one of the answers, green for a yes answer
     * (the first six) and red for a no answer.
     *
     * @return the prediction
     */
    private static String checkPrediction(WizardOfYesNo frame) {
        // The cast assumes the content pane uses a BorderLayout, and the prediction label sits in
        // its CENTER.
        BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
        JLabel result = (JLabel) layout.getLayoutComponent(BorderLayout.CENTER);
        int index = ANSWERS.indexOf(result.getText());
        assertTrue("not an answer: " + result.getText(), index >= 0);
        // Indexes 0 to 5 must be green. For example, index 6 must be red.
        assertEquals(index < 6 ? Color.GREEN : Color.RED, result.getBackground());
        return result.getText();
    }//end checkPrediction

    private static List<String> answers() {
        try {
            // get(null) works because ANSWERS is static. setAccessible is needed because the field
            // is private.
            Field field = WizardOfYesNo.class.getDeclaredField("ANSWERS");
            field.setAccessible(true);
            return Arrays.asList((String[]) field.get(null));
        } catch (ReflectiveOperationException e) {
            // A failure here stops the class from initialising, so every test fails.
            throw new AssertionError(e);
        }
    }//end answers

    /**
     * Searches depth first, adding each component before its descendants.
     */
    private static <T extends Component> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                // Recurses into every Container, so labels and buttons nested in panels are found
                // too.
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }//end find

}//end class
