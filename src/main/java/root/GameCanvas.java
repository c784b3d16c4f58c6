package root;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Layout;
import unnamed.Popup;
import unnamed.h;

/**
 * The game canvas, full screen: its loop updates and repaints the popups every Layout.delayMs,
 * and it hands each key press to h.
 */
public class GameCanvas extends Canvas implements Runnable {
    private boolean running;

    public GameCanvas() {
        setFullScreenMode(true);
    }

    public final synchronized void start() {
        if(running)
            return;
        running = true;
        new Thread(this).start();
    }

    public final synchronized void stop() {
        running = false;
    }

    public void run() {
        while(running) {
            h.m_bh.nextFrame();
            Popup.updateActive();
            SimsApp.m_aSimsApp.update();
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(Layout.delayMs);
            } catch(InterruptedException e) {
                return;
            }
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        Popup.paintActive(g);
    }

    protected void keyPressed(int keyCode) {
        // the soft keys have no game action: -6 is the left one, -7 the right one
        if(keyCode == -6) {
            h.m_bh.press(512);
            return;
        }
        if(keyCode == -7) {
            h.m_bh.press(1024);
            return;
        }
        switch(getGameAction(keyCode)) {
            case UP:
                h.m_bh.press(1);
                break;
            case DOWN:
                h.m_bh.press(2);
                break;
            case LEFT:
                h.m_bh.press(4);
                break;
            case RIGHT:
                h.m_bh.press(8);
                break;
            case FIRE:
                h.m_bh.press(256);
                break;
            default:
                break;
        }
    }
}
