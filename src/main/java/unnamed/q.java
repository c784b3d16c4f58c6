package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sprite sheet loaded by resource id: the image "/id.png" in the jar, a strip of frames of one
 * size, side by side or, for a vertical sheet, one under another.
 */
public final class q {
    private Image sheet;
    private boolean vertical;
    private int frameWidth;
    private int frameHeight;

    /**
     * frameLength is each frame's size along the strip; 0 makes the frames square.
     */
    public q(int id, int frameLength, boolean vertical) {
        try {
            sheet = Image.createImage("/" + id + ".png");
        } catch(IOException e) {
            throw new RuntimeException("no sprite sheet " + id);
        }
        this.vertical = vertical;
        int thickness = vertical ? sheet.getWidth() : sheet.getHeight();
        int length = frameLength == 0 ? thickness : frameLength;
        frameWidth = vertical ? thickness : length;
        frameHeight = vertical ? length : thickness;
    }

    public final int _aII(int frame) {
        return frameWidth;
    }

    public final int _bII(int frame) {
        return frameHeight;
    }

    /**
     * Draws one frame with its top-left corner at x, y (the anchors Popup passes, 0 and TOP|LEFT,
     * both mean that); clip draws the whole sheet through a clip of the frame, else drawRegion.
     */
    public final void _aGraphicsIIZV(Graphics g, int frame, int x, int y, boolean clip, int anchor) {
        int frameX = vertical ? 0 : frame * frameWidth;
        int frameY = vertical ? frame * frameHeight : 0;
        if(clip) {
            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipWidth = g.getClipWidth();
            int clipHeight = g.getClipHeight();
            g.clipRect(x, y, frameWidth, frameHeight);
            g.drawImage(sheet, x - frameX, y - frameY, Graphics.TOP | Graphics.LEFT);
            g.setClip(clipX, clipY, clipWidth, clipHeight);
        } else {
            g.drawRegion(sheet, frameX, frameY, frameWidth, frameHeight, 0, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
