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
    /**
     * Set and cleared only under the lock in start and stop; the loop thread reads it once per
     * frame and ends at the first check after stop.
     */
    private boolean running;

    public GameCanvas() {
        setFullScreenMode(true);
    }

    public final synchronized void start() {
        // A second call while running would start a second loop thread, so it returns instead.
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
            // Keys are taken before the popups update, so a press lands in the very next frame's
            // update.
            h.m_bh.nextFrame();
            Popup.updateActive();
            SimsApp.m_aSimsApp.update();
            repaint();
            // Waits for paint to finish, so each frame is drawn once before the loop sleeps and
            // updates again.
            serviceRepaints();
            try {
                Thread.sleep(Layout.delayMs);
            } catch(InterruptedException e) {
                return;
            }
        }
    }

    protected void paint(Graphics g) {
        // Everything outside the popups is black (0); the tests rely on that.
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        Popup.paintActive(g);
    }

    protected void keyPressed(int keyCode) {
        // the soft keys have no game action: -6 is the left one, -7 the right one
        if(keyCode == -6 || keyCode == -7) {
            h.m_bh.press(keyCode == -6 ? 512 : 1024);
            return;
        }
        int action = getGameAction(keyCode);
        // Keys with no mapped game action press 0, which sets no bit.
        h.m_bh.press(action == UP ? 1 : action == DOWN ? 2 : action == LEFT ? 4 : action == RIGHT ? 8 : action == FIRE ? 256 : 0);
    }
}
