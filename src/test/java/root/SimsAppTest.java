/*
 * Starts the app with its loop running and sends raw key codes the way the device would. Each 400
 * ms sleep lets the game thread handle the key: -2 moves the list down to item 1, -5 opens the
 * choice popup of mode 2, and -6, the left soft key, closes it with 0.
 */
package root;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.Popup;

public class SimsAppTest {
    @Test
    public void startShowsTheFramedListAndPhoneKeysMoveIt() throws Exception {
        Host.start();
        assertTrue(Display.getDisplay(SimsApp.m_aSimsApp).getCurrent() instanceof GameCanvas);
        Image screen = Host.paint();
        Popup list = Popup.active;
        assertEquals(0xd0d0f0, Host.pixel(screen, list.x, list.y));
        assertEquals(0x6b79c6, Host.pixel(screen, list.x + 7, list.y + 7));
        Host.key(-2);
        Thread.sleep(400);
        assertEquals(1, list.selected);
        Host.key(-5);
        Thread.sleep(400);
        Popup choice = Popup.active;
        assertEquals(2, choice.mode);
        Host.key(-6);
        Thread.sleep(400);
        assertEquals(0, choice.result());
    }
}
