package com.jalvorix.wizardofyesno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalvorix.a.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.help.JHelp;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Test;

/**
 * Tests the jobs of The Wizard of Yes/No through its own classes.
 */
public class WizardOfYesNoTest {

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
        WizardOfYesNo.main(new String[0]);
        EventQueue.invokeAndWait(() -> { });
        WizardOfYesNo frame = null;
        for (Frame f : Frame.getFrames()) {
            if (f instanceof WizardOfYesNo && f.isShowing()) {
                frame = (WizardOfYesNo) f;
            }
        }
        assertNotNull("main opened no frame", frame);
        assertEquals("Wizard of Yes/No", frame.getTitle());
        assertNotNull("no window icon", frame.getIconImage());
        assertEquals("Wizard of Yes/No", find(frame, TitleLabel.class).get(0).getText());
        checkPrediction(frame);
    }//end mainOpensFrameWithOnePrediction

    @Test
    public void yesAnswersAreGreenAndNoAnswersRed() throws Exception {
        List<Color> seen = new ArrayList<>();
        for (int i = 0; i < 60 && seen.size() < 2; i++) {
            EventQueue.invokeAndWait(() -> {
                WizardOfYesNo frame = new WizardOfYesNo();
                Color color = checkPrediction(frame);
                if (!seen.contains(color)) {
                    seen.add(color);
                }
                frame.dispose();
            });
        }
        assertEquals("both a yes and a no answer", 2, seen.size());
    }//end yesAnswersAreGreenAndNoAnswersRed

    @Test
    public void usersGuideOpensHelpOnIndexPage() throws Exception {
        WizardOfYesNo[] frame = new WizardOfYesNo[1];
        EventQueue.invokeAndWait(() -> frame[0] = new WizardOfYesNo());
        JMenuItem item = frame[0].getJMenuBar().getMenu(0).getItem(0);
        assertEquals("User's Guide", item.getText());
        EventQueue.invokeAndWait(item::doClick);
        JHelp help = null;
        for (long end = System.currentTimeMillis() + 10000; help == null && System.currentTimeMillis() < end; ) {
            EventQueue.invokeAndWait(() -> { });
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && !find(window, JHelp.class).isEmpty()) {
                    help = find(window, JHelp.class).get(0);
                }
            }
        }
        assertNotNull("no help window", help);
        assertEquals("index", help.getModel().getCurrentID().id);
        assertTrue(help.getModel().getCurrentURL().toString().endsWith("/index.html"));
    }//end usersGuideOpensHelpOnIndexPage

    /**
     * Checks that the frame shows one of the answers, green for a yes answer
     * (the first six) and red for a no answer.
     *
     * @return the background color of the prediction
     */
    private static Color checkPrediction(WizardOfYesNo frame) {
        BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
        JLabel result = (JLabel) layout.getLayoutComponent(BorderLayout.CENTER);
        int index = answers().indexOf(result.getText());
        assertTrue("not an answer: " + result.getText(), index >= 0);
        assertEquals(index < 6 ? Color.GREEN : Color.RED, result.getBackground());
        return result.getBackground();
    }//end checkPrediction

    private static List<String> answers() {
        try {
            Field field = WizardOfYesNo.class.getDeclaredField("ANSWERS");
            field.setAccessible(true);
            return Arrays.asList((String[]) field.get(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }//end answers

    static <T extends Component> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }//end find

}//end class
