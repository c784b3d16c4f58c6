/*
 * Holds a box, animation counters, visibility and focus flags, an image, links to four other nodes
 * and a child vector that the constructor creates empty.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Node {
    public int x;
    public int y;
    public int width;
    public int height;
    public int anchorX;
    public int centerX;
    public int frame;
    public int timer;
    public boolean visible;
    public boolean focusable;
    public int id;
    public Image image;
    public Node up;
    public Node down;
    public Node left;
    public Node right;
    public Vector children;

    public Node(boolean focusable) {
        this.focusable = focusable;
        children = new Vector();
    }

    /**
     * centerX minus half the distance between frame and anchorX, rounded down: centerX 50, anchorX
     * 10, frame 15 gives 50 - 2 = 48.
     */
    public final int offset(int frame) {
        return centerX - ((frame < anchorX ? anchorX - frame : frame - anchorX) >> 1);
    }
}
