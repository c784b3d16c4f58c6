/*
 * Builds and paints a message or menu box and reads key input to close it or to move a selection.
 * One popup at a time sits in the static active field: show installs it with an optional timeout,
 * updateActive expires it and passes input to handleInput after skipping the first update, and
 * paintActive draws it. Text goes through setText, which resets the geometry, wraps the text into
 * lines via prepare and wrapLines, then centers the box in layout. result reports the outcome once
 * a confirm key has finished the popup. loadResources must run before any style 1 popup is built
 * or any mode icon is used, since those read the static tile sets.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import root.SimsApp;

public final class Popup {

    /**
     * Set only by loadResources; paintContent draws its entries 3, 4, 7 and 8 for scrolling and 11
     * to 14 for the mode 1 and 2 buttons.
     */
    public static q icons;

    /**
     * The value borderTiles._bII(0) is both the style 1 padding and the step between frame tiles
     * in paintFrame.
     */
    private static q borderTiles;

    public static final Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final Font mediumFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    /**
     * Picked once at class load: the medium font when i.m_bI is below 200, otherwise the small
     * one.
     */
    public static final Font textFont;
    static {
        textFont = (i.m_bI < 200)?mediumFont:smallFont;
    }

    /**
     * Integer math gives 80 percent of i.m_bI and, below, 70 percent of i.m_dI, rounded down:
     * i.m_dI = 320 gives maxHeight 224. reset uses both as the starting size.
     */
    public static final int defaultWidth = (i.m_bI * 8) / 10;
    public static int maxHeight = (i.m_dI * 7) / 10;

    /**
     * The single popup that paintActive and updateActive act on; show replaces it outright.
     */
    public static Popup active;
    /**
     * Absolute end time from System.currentTimeMillis, or -1 for no timeout.
     */
    private static long displayEnd;
    /**
     * Cleared by the timeout or by a close key; while false, paintActive and updateActive do
     * nothing.
     */
    public static boolean showing;
    public static boolean resourcesLoaded;

    /**
     * When true, prepare sets height from the wrapped text, capped at maxHeight.
     */
    public boolean autoSize = true;
    public int x;
    public int y;
    public int width;
    public int height;

    public int textColor;
    private String text = "";
    public int lineGap;
    public Font font;
    public String imageName;
    private Image image;
    public Vector lines = new Vector();
    /**
     * First visible line while the text overflows; handleInput moves it and paintContent clamps it
     * to the last full page.
     */
    public int scroll;
    /**
     * 0 draws no background and no origin shift, 1 a tiled frame, 2 a filled rectangle.
     */
    private int style;
    /**
     * 1 and 2 reserve room for bottom icons; 3 is a selectable list whose result is the item
     * index.
     */
    public int mode;

    // item index of every wrapped line
    private Vector lineItems = new Vector();
    /**
     * Item indices, as Integer, that the selection skips and paintContent greys out; null means
     * none are disabled.
     */
    private Vector disabledItems;
    public int selected;
    public int previousSelected;
    private int itemCount;
    /**
     * Count of wrapped lines coming from the title; these are always painted in textColor.
     */
    private int titleLines;

    private boolean hasImage;
    private boolean finished;
    private boolean overflows;

    /**
     * Mode 2 answer: key 4 sets it and key 8 clears it; result maps it to 1 or 0 and paintContent
     * picks the icons from it.
     */
    private boolean choiceFirst;

    private boolean firstUpdate = true;

    /**
     * canConfirm gates keys 256 and 512 in handleInput, canCancel gates key 1024.
     */
    private boolean canConfirm;
    private boolean canCancel;

    public boolean interactive;

    /**
     * Inner margin on every side; style 1 takes it from the frame tiles so text starts inside the
     * border.
     */
    private int padding;

    private int anchor = Graphics.TOP | Graphics.LEFT;

    public int fillColor;
    /**
     * Reference x for text drawn with HCENTER; set by layout and by the full-parameter
     * constructor.
     */
    public int textX;

    /**
     * setStyle runs before setText so the frame padding is already set when the text is wrapped
     * and laid out.
     */
    public Popup(String msg) {
        canConfirm = true;
        canCancel = true;
        setStyle(1);
        setText(msg);
    }

    public Popup(String msg, boolean canConfirm, boolean canCancel) {
        this.canConfirm = canConfirm;
        this.canCancel = canCancel;
        setStyle(1);
        setText(msg);
    }

    public Popup(Vector items, int style, int anchor, int selected, boolean canConfirm, boolean canCancel) {
        this(items, null, null, null, style, anchor, selected, canConfirm, canCancel);
    }

    public Popup(Vector items, Vector disabled, int style, int anchor, int selected, boolean canConfirm, boolean canCancel) {
        this(items, disabled, null, null, style, anchor, selected, canConfirm, canCancel);
    }

    /**
     * reset must run first because it sets the font and width that wrapLines reads. A given title
     * is inserted into the caller's items vector itself, and lineItems gets one entry per wrapped
     * line holding the item index minus one when a title exists, so title lines map to -1 and
     * never match a selection.
     */
    public Popup(Vector items, Vector disabled, String title, Image image, int style, int anchor, int selected, boolean canConfirm, boolean canCancel) {
        this.selected = selected;
        this.canConfirm = canConfirm;
        this.canCancel = canCancel;
        reset();

        int titleOffset = 0;
        if(title != null) {
            titleOffset = 1;
            items.insertElementAt(title, 0);
        }

        // wrapLines clears and refills lines, so each item's wrapped lines are copied into allLines
        // before the next item is wrapped.
        lines = new Vector();
        Vector allLines = new Vector();
        Enumeration itemElements = items.elements();
        int itemIndex = 0;

        while(itemElements.hasMoreElements()) {
            wrapLines((String)itemElements.nextElement(), width);

            for(Enumeration lineElements = lines.elements(); lineElements.hasMoreElements();) {
                allLines.addElement(lineElements.nextElement());
                lineItems.addElement(new Integer(itemIndex - titleOffset));

                if(titleOffset != 0 && itemIndex == 0)
                    titleLines++;
            }
            itemIndex++;
        }
        lines = allLines;
        // Excludes the title so the count matches the indices stored in lineItems.
        itemCount = items.size() - titleOffset;

        // move the initial selection past disabled items, wrapping around at most once
        int index = this.selected;
        // With itemCount 3, selected 2 and disabled {2, 0}: 2 becomes 3, wraps to 0, then 1, which
        // is enabled. If all are disabled the loop stops back at the start.
        while(disabled != null && disabled.contains(new Integer(index))) {
            index++;
            if(index >= itemCount)
                index = 0;
            if(index == this.selected)
                break;
        }

        this.selected = index;
        setStyle(style);
        mode = 3;
        interactive = true;
        x = padding;
        y = padding;
        this.image = image;
        hasImage = image != null;
        disabledItems = disabled;
        this.anchor = anchor;
        // Runs last so image and mode are in place; it recomputes width from the longest wrapped
        // line and centers the box.
        layout();
    }

    /**
     * Height 0 turns on autoSize. style is set directly rather than through setStyle, so padding
     * and fillColor keep the passed values; only useFrame selects style 1. prepare runs but not
     * layout, so x and y stay as given, and textX is computed afterwards so it includes any image
     * width prepare added.
     */
    public Popup(String imageName, String text, boolean useFrame, int x, int y, int width, int height, int lineGap, int padding, int textColor, int fillColor, int anchor, boolean canConfirm, boolean canCancel) {
        this.canConfirm = canConfirm;
        this.canCancel = canCancel;
        this.text = text;
        this.autoSize = (height == 0);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.textColor = textColor;
        this.font = textFont;
        this.fillColor = fillColor;
        this.lineGap = lineGap;
        this.padding = padding;
        this.imageName = imageName;
        this.anchor = anchor;
        if(useFrame)
            style = 1;
        prepare();
        if((anchor & Graphics.HCENTER) != 0) {
            textX = this.width / 2;
        } else {
            textX = this.x;
        }
    }

    /**
     * Uses i.m_fI as width and height 0 so the text sizes the box.
     */
    public Popup(String text, boolean useFrame, int x, int y, int anchor) {
        this(null, text, useFrame, x, y, i.m_fI, 0, 0, 0, 0xfbed05, 0x93687, anchor, true, true);
    }


    public Popup(String text, boolean useFrame, int x, int y, int textColor, int anchor) {
        this(null, text, useFrame, x, y, i.m_fI, 0, 0, 0, textColor, 0x93687, anchor, true, true);
    }

    /**
     * The flag makes repeat calls return without loading the tile sets again.
     */
    public static final void loadResources() {
        if(resourcesLoaded)
            return;

        icons = new q(34795, 0, false);
        borderTiles = new q(34796, 0, false);

        resourcesLoaded = true;
    }

    public static final Popup showText(String msg, int mode) {
        Popup popup = new Popup(msg);
        popup.mode = mode;
        popup.interactive = true;
        // The constructor wrapped the text while mode was still 0; calling setText again lets
        // prepare and layout add the icon room mode 1 or 2 needs.
        popup.setText(msg);
        show(popup, -1);

        return popup;
    }


    public static final Popup showWithStyle(String msg, int mode, int style, boolean canConfirm, boolean canCancel) {
        Popup popup = new Popup(msg, canConfirm, canCancel);
        popup.mode = mode;
        popup.interactive = true;
        // A style change alters padding, so the following setText rewraps and re-centers with it.
        popup.setStyle(style);
        popup.setText(msg);
        show(popup, -1);

        return popup;
    }

    // a duration of -1 keeps the popup open until it is closed by input
    public static final void show(Popup popup, int duration) {
        // The previous popup is dropped without being finished.
        Popup.active = popup;

        if(duration == -1) {
            Popup.displayEnd = -1;
        } else {
            // A duration of 2000 sets the end to now plus 2000 ms.
            Popup.displayEnd = System.currentTimeMillis() + duration;
        }

        Popup.showing = true;
    }

    public static final void paintActive(Graphics g) {
        if(Popup.showing){
            Popup.active.paint(g);
        }
    }

    public static final void updateActive() {
        // The timeout is checked before input so an expired popup takes no further keys.
        if(Popup.showing && Popup.displayEnd != -1)
            Popup.showing = (System.currentTimeMillis() < Popup.displayEnd);

        if(Popup.showing) {
            // ignore input on the first update after the popup appears
            if(Popup.active.firstUpdate) {
                Popup.active.firstUpdate = false;

                return;
            }

            Popup.active.handleInput();
        }
    }

    /**
     * Width is twice the padding plus the widest line and any image width: padding 8 and lines of
     * 100 and 60 pixels give 116. Height is only ever lowered to fit the content, never raised,
     * and has a floor of twice the padding plus the image height.
     */
    public final void layout() {
        this.width = padding * 2;
        int extraWidth = this.width;
        if (this.image != null) {
            extraWidth += this.image.getWidth();
        }
        for (int index = 0; index < this.lines.size(); index++) {
            int lineWidth = this.font.stringWidth(this.lines.elementAt(index).toString()) + extraWidth;
            if (this.width < lineWidth) {
                this.width = lineWidth;
            }
        }
        int minHeight;
        if (this.image != null) {
            minHeight = padding * 2 + this.image.getHeight();
        } else {
            minHeight = padding * 2;
        }
        int contentHeight = this.lines.size() * (this.font.getHeight() + this.lineGap) + padding * 2;
        switch (this.mode) {
            case 1:
            case 2:
                // Modes 1 and 2 need extra room at the bottom, sized by icons._bII(11).
                contentHeight += icons._bII(11);
                break;
            default:
                break;
        }
        if (contentHeight < minHeight) {
            contentHeight = minHeight;
        }
        if (this.height > contentHeight) {
            this.height = contentHeight;
        }
        // center on screen
        this.x = i.m_cI - this.width / 2;
        this.y = i.m_eI - this.height / 2;
        // For SimsApp state 9 or 10 the box is raised by 21 pixels; a negative y is then pinned to
        // 8.
        if (SimsApp.m_aSimsApp.m_oI == 9 || SimsApp.m_aSimsApp.m_oI == 10) {
            this.y -= 21;
        }
        if (this.y < 0) {
            this.y = 8;
        }
        // With a style the origin is the box itself, so the center is width / 2; with style 0 the
        // screen coordinate i.m_cI is used.
        if ((this.anchor & Graphics.HCENTER) != 0 && this.style != 0) {
            this.textX = this.width / 2;
        } else if ((this.anchor & Graphics.HCENTER) != 0) {
            this.textX = i.m_cI;
        } else {
            this.textX = this.x;
        }
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    // -1 while no choice has been made
    public final int result() {
        // finished is set only by keys 256 or 512. Mode 0 matches no case, so it returns -1 even
        // after finishing.
        if (this.finished) {
            switch (this.mode) {
                case 1:{
                    return 1;
                }
                case 2:{
                    if (this.choiceFirst) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
                case 3:{
                    return this.selected;
                }
            }
        }
        return -1;
    }

    /**
     * reset restores default width, height, font, colors and autoSize but keeps padding, style,
     * mode and anchor.
     */
    public final void setText(String text) {
        this.text = text;
        reset();
        prepare();
        layout();
    }

    /**
     * No reset or layout here, so position and width stay as they were apart from the image
     * adjustment.
     */
    public final void updateText(String text) {
        this.text = text;
        // prepare adds the image width again, so the width it added last time is taken off first.
        if (hasImage)
            width -= image.getWidth();
        prepare();
    }

    public final void prepare() {
        int textWidth;
        int contentHeight;

        hasImage = false;
        // Measured before the image width is added below, so the text wraps at the original width
        // and the box grows to hold the image beside it.
        textWidth = width - padding * 2;
        if (imageName != null && imageName.length() > 0) {
            // When imageName is null or empty the image already held, such as one given to the
            // list constructor, is kept.
            image = l._aStringvImage(imageName, false);
        }
        if (image != null) {
            hasImage = true;
            // Width grows by the image width; updateText takes the last one off before calling this.
            width += image.getWidth();
        }
        contentHeight = wrapLines(text, textWidth);
        switch (mode) {
            case 1:
            case 2:
                contentHeight += icons._bII(11);
                break;
        }
        // With maxHeight 224 and a content height of 300, height becomes 224 and overflows is set.
        if(autoSize)
            if(contentHeight <= maxHeight) {
                height = contentHeight;
            } else {
                height = maxHeight;
                overflows = true;
            }
        // A fixed height smaller than the text also marks overflow, even without autoSize.
        if(height < contentHeight)
            overflows = true;
    }

    public final void reset() {
        x = 0;
        y = 0;
        autoSize = true;
        lineGap = 0;
        width = defaultWidth;
        height = maxHeight;
        textColor = 0xffffff;
        font = textFont;
    }

    /**
     * Style 0 draws in screen coordinates at x, y; other styles shift the origin to the box, and
     * the shift is undone so the caller's origin is restored.
     */
    public final void paint(Graphics g) {
        if(style != 0)
            g.translate(x, y);
        paintContent(g);
        if(style != 0)
            g.translate(-x, -y);
    }

    private void setStyle(int style) {
        this.style = style;
        switch(style) {
            case 1:{
                // Style 2 below sizes the box to i.m_bI by i.m_dI less the padding already set on
                // each side, the whole screen when padding is still 0.
                padding = borderTiles._bII(0);
                fillColor = 0x6b79c6;
                break;
            }
            case 2:{
                x = padding;
                y = padding;
                fillColor = 0x93687;
                width = i.m_bI - padding * 2;
                height = i.m_dI - padding * 2;
                break;
            }
            default:{
                fillColor = 0x93687;
                break;
            }
        }
    }

    /**
     * Key state comes from h.m_bh: keys 1 and 2 move the scroll and, in mode 3, the selection;
     * keys 256, 512 and 1024 close.
     */
    private void handleInput() {
        if(!interactive)
            return;
        h input = h.m_bh;
        int newSelected;
        int count;

        newSelected = selected;
        // Mode 3 wraps over items; other modes use the line count, which bounds scroll.
        count = mode == 3? itemCount : lines.size();

        // A selection that is disabled is first moved forward to an enabled item, wrapping at
        // count.
        if(mode == 3 && disabledItems != null && disabledItems.contains(new Integer(newSelected)))
            do {
                newSelected++;
                if(newSelected >= count)
                    newSelected = 0;
            } while(disabledItems.contains(new Integer(newSelected)) && newSelected != selected);
        if(input._bIZ(1)) {
                if(overflows && scroll > 0)
                    scroll--;
            if(mode == 3)
                do {
                    newSelected--;
                    if(newSelected < 0)
                        newSelected = count - 1;
                } while(disabledItems != null && disabledItems.contains(new Integer(newSelected))
                    && newSelected != selected);
        } else if(input._bIZ(2)) {
            // scroll can rise to count here; paintContent later clamps it to the last full page.
            if(overflows && scroll < count)
                scroll++;
            if(mode == 3)
                do {
                    newSelected++;
                    if(newSelected >= count)
                        newSelected = 0;
                }while(disabledItems != null && disabledItems.contains(new Integer(newSelected))
                    && newSelected != selected);
        }
        if(newSelected != selected) {
            previousSelected = selected;
            selected = newSelected;
        }

        // Mode 2 falls through into the close handling shared with modes 0, 1 and 3.
        switch(mode) {
            case 2:{
                if(input._bIZ(8))
                    choiceFirst = false;
                if(input._bIZ(4))
                    choiceFirst = true;
            }
            case 0:
            case 1:
            case 3:
                // key 1024 closes the popup without finishing it
                if((input._bIZ(256) || input._bIZ(512) || input._bIZ(1024))
                        && (!input._bIZ(1024) || canCancel)
                        && (!input._bIZ(512) || canConfirm)
                        && (!input._bIZ(256) || canConfirm)) {
                    showing = false;
                    // Only the select keys 256 and 512 set finished, so result() gives a value
                    // only after those.
                    if(!input._bIZ(1024))
                        finished = true;
                }
            default:
                break;
        }
    }

    /**
     * Fills the inside, then steps tiles along the top and bottom (entries 1 and 6) and sides (3
     * and 4), drawing the corners 0, 2, 5 and 7 last. Width 100 with tile size 8 gives (100 - 8) /
     * 8 = 11 top tiles from x + 8, the last ending at x + 96, under the corner at x + 92.
     */
    private void paintFrame(Graphics g, int x, int y) {
        int tileSize;
        int tileY;
        int tileX;
        int bottomY;
        int rightX;


        tileSize = borderTiles._bII(0);

        // fill background
        g.setColor(fillColor);
        g.fillRect(x + tileSize, y + tileSize, width - tileSize * 2, height - tileSize * 2);

        int horizontalTiles = (width - tileSize) / tileSize;
        int verticalTiles = (height - tileSize) / tileSize;

        tileX = x + tileSize;
        tileY = y + tileSize;
        bottomY = y + height - tileSize;
        rightX = x + width - tileSize;

        // paint edges

        for(int b = 0; b < horizontalTiles; b++) {
            borderTiles._aGraphicsIIZV(g, 1, tileX, y, true, Graphics.TOP | Graphics.LEFT);
            borderTiles._aGraphicsIIZV(g, 6, tileX, bottomY, true, Graphics.TOP | Graphics.LEFT);
            tileX += tileSize;
        }

        for(int b = 0; b < verticalTiles; b++) {
            borderTiles._aGraphicsIIZV(g, 3, x, tileY, true, Graphics.TOP | Graphics.LEFT);
            borderTiles._aGraphicsIIZV(g, 4, rightX, tileY, true, Graphics.TOP | Graphics.LEFT);
            tileY += tileSize;
        }

        // paint corners
        borderTiles._aGraphicsIIZV(g, 0, x, y, true, Graphics.TOP | Graphics.LEFT);
        borderTiles._aGraphicsIIZV(g, 2, x + width - tileSize, y, true, Graphics.TOP | Graphics.LEFT);
        borderTiles._aGraphicsIIZV(g, 5, x, y + height - tileSize, true, Graphics.TOP | Graphics.LEFT);
        borderTiles._aGraphicsIIZV(g, 7, x + width - tileSize, y + height - tileSize, true, Graphics.TOP | Graphics.LEFT);
    }

    private void paintContent(Graphics g) {
        int x = this.x;
        int y = this.y;

        if (this.style != 0) {
            // paint() has already moved the origin to the popup
            x = 0;
            y = 0;
        }
        // Text and image start inside the padding.
        int textX = x + this.padding;
        int textY = y + this.padding;
        if (this.style == 1) {
            this.paintFrame(g, x, y);
        } else if (this.style == 1) {
            g.setColor(this.fillColor);
            g.fillRect(x, y, this.width, this.height);
            g.setColor(this.textColor);
            g.drawRect(x, y, this.width, this.height);
        } else if (this.style == 2) {
            g.setColor(this.fillColor);
            g.fillRect(x, y, this.width, this.height);
        }
        if (this.hasImage) {
            g.drawImage(this.image, textX, textY, Graphics.TOP | Graphics.LEFT);
            textX += this.image.getWidth();
        }
        g.setFont(this.font);
        g.setColor(this.textColor);
        int lineHeight = this.font.getHeight();
        int textHeight = this.height - this.padding * 2;
        // Icons and arrows are placed 6 pixels inside the box edges.
        int right = x + this.width - 6;
        int bottom = y + this.height - 6;
        int left = x + 6;
        int top = y + 6;
        int iconHeight = icons._bII(12);
        switch (this.mode) {
            case 1:{
                icons._aGraphicsIIZV(g, 12, left, bottom - iconHeight, false, 0);
                // The bottom icon row is taken out of the space left for text lines.
                textHeight -= iconHeight;
                break;
            }
            case 2:{
                int rightIcon;
                int leftIcon;
                // choiceFirst true shows entries 13 and 12, false shows 14 and 11.
                if (this.choiceFirst) {
                    rightIcon = 13;
                    leftIcon = 12;
                } else {
                    rightIcon = 14;
                    leftIcon = 11;
                }
                icons._aGraphicsIIZV(g, rightIcon, right - icons._bII(rightIcon), bottom - iconHeight, false, 0);
                icons._aGraphicsIIZV(g, leftIcon, left, bottom - iconHeight, false, 0);
                textHeight -= iconHeight;
                break;
            }
            case 3:{
                // The list mode moves the arrow positions outward by icons._bII(8) plus the Layout
                // offsets.
                bottom = bottom + icons._bII(8) + Layout.bottomArrowOffset;
                top = top - icons._bII(8) + Layout.topArrowOffset;
                g.setColor(0x4d54f3);
                break;
            }
            default:{
                break;
            }
        }
        // Overflow is also caught at paint time from the line count times the font height plus two
        // line gaps.
        if (!this.overflows && this.lines.size() * lineHeight + this.lineGap * 2 > this.height) {
            this.overflows = true;
        }
        int firstLine = 0;
        // textHeight 200, font height 14 and lineGap 2 give 12 visible lines.
        int visibleLines = textHeight / (lineHeight + this.lineGap);
        if (this.overflows) {
            // 20 lines with 12 visible give maxScroll 8; with fewer lines than fit, maxScroll is
            // negative and scroll ends at 0.
            int maxScroll = this.lines.size() - visibleLines;
            if (this.scroll > maxScroll) {
                this.scroll = maxScroll;
            }
            if (this.scroll < 0) {
                this.scroll = 0;
            }
            firstLine = this.scroll;
            int arrowHeight = icons._bII(8);
            int arrowWidth = icons._aII(8);
            // scroll arrows, greyed out at either end
            icons._aGraphicsIIZV(g, this.scroll < maxScroll ? 8 : 4, x + this.width / 2 - arrowWidth / 2, bottom - arrowHeight, true, 0);
            icons._aGraphicsIIZV(g, this.scroll > 0 ? 7 : 3, x + this.width / 2 - arrowWidth / 2, top, true, 0);
            // The first line starts below the top arrow.
            textY += arrowHeight;
        }
        if ((this.anchor & Graphics.HCENTER) != 0) {
            // Centered text uses textX instead of the padding-based position, so it ignores the
            // image offset.
            textX = this.textX;
        }
        for (int line = firstLine; line < this.lines.size() && line - firstLine < visibleLines; line++) {
            int lineY = textY + (line - this.scroll) * (lineHeight + this.lineGap);
            // The black shadow is skipped when the text color is itself 0.
            if (this.textColor != 0) {
                // shadow
                g.setColor(0);
                g.drawString(this.lines.elementAt(line).toString(), textX + Layout.shadowOffset, lineY + Layout.shadowOffset, this.anchor);
            }
            // Title lines win, then the selected item if enabled, then disabled items, then the
            // normal color.
            if (line < this.titleLines) {
                g.setColor(this.textColor);
            } else if (this.mode == 3 && ((Integer)this.lineItems.elementAt(line)).intValue() == this.selected
                    && (this.disabledItems == null || !this.disabledItems.contains(new Integer(this.selected)))) {
                g.setColor(0x59e261);
            } else if (this.mode == 3 && this.disabledItems != null && this.disabledItems.contains(this.lineItems.elementAt(line))) {
                g.setColor(0x666666);
            } else {
                g.setColor(this.textColor);
            }
            g.drawString(this.lines.elementAt(line).toString(), textX, lineY, this.anchor);
        }
    }

    // fills lines with the wrapped text and returns the height it needs
    private int wrapLines(String text, int maxWidth) {
        int lineHeight;
        int totalHeight;

        StringBuffer line = new StringBuffer();
        lines.removeAllElements();
        lineHeight = font.getHeight();
        // Starts with the paddings and one line; each break adds another line height plus lineGap,
        // so padding 8, font 12 and gap 2 give 30 for one line and 58 for three.
        totalHeight = 2 * padding + lineHeight + lineGap;

        // Text narrower than maxWidth stays one line without being split.
        if(font.stringWidth(text) < maxWidth) {
            lines.addElement(text);
            return totalHeight;
        }
        Vector words = l._aStringvVector(text, ' ');

        int wordIndex = 0;

        String word;
        while (wordIndex < words.size()) {
            Object entry = words.elementAt(wordIndex);
            if (entry == null) {
                lines.addElement(line.toString());
                totalHeight += lineHeight + lineGap;
                line.delete(0, line.length());
            } else {
                word = (String)entry;
                // A null entry or the word "\n " ends the line; a word that would reach maxWidth
                // moves to a new line, and a single word wider than maxWidth stays unbroken on its
                // own line.
                if (word.equals("\n ") || font.stringWidth(line.toString() + word) >= maxWidth) {
                    lines.addElement(line.toString());
                    totalHeight += lineHeight + lineGap;
                    line.delete(0, line.length());
                    if (!word.equals("\n ")) {
                        line.append(word);
                    }
                } else {
                    line.append(word);
                }
            }
            ++wordIndex;
        }
        // The last line is always added; its height was already counted in the starting total.
        lines.addElement(line.toString());
        return totalHeight;

    }

}
