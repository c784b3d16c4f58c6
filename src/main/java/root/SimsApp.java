/*
 * Boots the popup demo and runs it as a loop of closing and opening popups. The first startApp
 * builds the canvas, copies its size into the metrics in i, loads Popup's resources and opens the
 * kind list; later calls only restart the canvas thread. Each frame, update does nothing while a
 * popup shows; once one closes it prints kind and the result, then opens the chosen kind or
 * reopens the list. kind is set each time a popup opens, so the printed line names the popup that
 * just closed.
 */
package root;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import unnamed.Popup;
import unnamed.i;

/**
 * The MIDlet. Its first popup is a list of the kinds of popup; each item opens one, and when that
 * closes its kind and result go to standard output and the list opens again.
 */
public class SimsApp extends MIDlet {
    public static SimsApp m_aSimsApp;
    // the app state
    public int m_oI;

    private GameCanvas canvas;
    private Popup list;
    private String kind;

    public SimsApp() {
        m_aSimsApp = this;
    }

    protected void startApp() {
        if(canvas == null) {
            canvas = new GameCanvas();
            Display.getDisplay(this).setCurrent(canvas);
            // These must be filled before Popup.loadResources, the first use of Popup here,
            // because Popup's static fields read the screen size when the class is first touched.
            i.m_bI = canvas.getWidth();
            i.m_cI = i.m_bI / 2;
            i.m_dI = canvas.getHeight();
            i.m_eI = i.m_dI / 2;
            i.m_fI = i.m_bI;
            i.m_gI = i.m_bI;
            Popup.loadResources();
            openList(0);
        }
        // start returns at once if the loop already runs; after pauseApp has cleared the flag, it
        // starts a new loop thread.
        canvas.start();
    }

    protected void pauseApp() {
        // stop only clears the flag, so the loop ends after its current sleep.
        canvas.stop();
    }

    protected void destroyApp(boolean unconditional) {
        // destroyApp can come before startApp ever ran, when canvas is still null.
        if(canvas != null)
            canvas.stop();
    }

    // called by the loop each frame, after the popups are updated
    final void update() {
        // Every branch below shows a new popup, so a result is printed once for each popup that
        // closes.
        if(Popup.showing)
            return;
        int result = Popup.active.result();
        System.out.println(kind + " " + result);
        // A closed popup that is not the list, or a list closed with a negative result, reopens
        // the list at its last selection. For example, after the Yes or no popup closes, the list
        // returns with item 1 selected.
        if(Popup.active != list || result < 0) {
            openList(list.selected);
            return;
        }
        // The result is the chosen item's index. The default branch is taken for index 3, Text
        // box; item 4 is in the disabled list.
        switch(result) {
            case 0:
                kind = "message";
                Popup.showText("A message box: select closes it with 1, back with -1.", 1);
                break;
            case 1:
                kind = "choice";
                Popup.showWithStyle("Yes or no? Left and right choose.", 2, 2, true, true);
                break;
            case 2:
                kind = "note";
                Popup.show(new Popup("This note hides itself after two seconds."), 2000);
                break;
            default:
                kind = "text box";
                Popup popup = new Popup("/picture.png", "A text box placed at its own x and y, with a picture by name left of the text. "
                        + "Its fixed height holds less than all of this text, so up and down scroll it one line at a time. \n "
                        + "The arrows at the top and the bottom grey out at either end. Select or back closes it.",
                        true, 8, 24, 144, 91, 2, 6, 0xffffff, 0x93687, Graphics.TOP | Graphics.LEFT, true, true);
                // Set before show, as longTextScrollsWithinItsPages does for its own scrolling
                // box.
                popup.interactive = true;
                Popup.show(popup, -1);
                break;
        }
    }

    /**
     * A new list popup is built on each call, opening at the given selection.
     */
    private void openList(int selected) {
        Vector items = new Vector();
        items.addElement("Message");
        items.addElement("Yes or no");
        items.addElement("Note");
        items.addElement("Text box");
        items.addElement("Locked");
        Vector disabled = new Vector();
        // Index 4, Locked, is passed as disabled.
        disabled.addElement(new Integer(4));
        kind = "list";
        list = new Popup(items, disabled, "Popups", null, 1, Graphics.TOP | Graphics.LEFT, selected, true, true);
        Popup.show(list, -1);
    }
}
