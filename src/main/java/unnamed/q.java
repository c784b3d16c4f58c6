package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sprite sheet loaded by resource id: the image "/id.png" in the jar, a row of frames of one
 * size side by side.
 */
public final class q {
    private Image sheet;
    private int frameWidth;
    private int frameHeight;

    /**
     * frameWidth 0 makes the frames square; vertical sheets (frames one under another) are not
     * among the game's sheets, and Popup asks for none.
     */
    public q(int id, int frameWidth, boolean vertical) {
        try {
            // A missing sheet is an error here, unlike l's images, which give null.
            sheet = Image.createImage("/" + id + ".png");
        } catch(IOException e) {
            throw new RuntimeException("no sprite sheet " + id);
        }
        // Frames lie in one row, so every frame is as tall as the sheet.
        frameHeight = sheet.getHeight();
        // With 0, a sheet 16 high has frames 16 wide.
        this.frameWidth = frameWidth == 0 ? frameHeight : frameWidth;
    }

    public final int _aII(int frame) {
        // Every frame has the same size, so the frame number makes no difference.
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
        // Frame n starts n widths in: frame 3 of 16-wide frames starts at 48.
        int frameX = frame * frameWidth;
        if(clip) {
            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipWidth = g.getClipWidth();
            int clipHeight = g.getClipHeight();
            // clipRect narrows the current clip rather than replacing it; the old clip is restored
            // afterwards so later drawing is not cut off.
            g.clipRect(x, y, frameWidth, frameHeight);
            // The sheet is shifted left by frameX so that the frame's left edge lands on x.
            g.drawImage(sheet, x - frameX, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(clipX, clipY, clipWidth, clipHeight);
        } else {
            // Transform 0 means the region is drawn unrotated and unmirrored.
            g.drawRegion(sheet, frameX, 0, frameWidth, frameHeight, 0, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
