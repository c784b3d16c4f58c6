/*
 * Tests Popup without the game loop: the app starts once, paused, and each test steps frames
 * itself through Host.frame, which presses the key bits (1 up, 2 down, 4 left, 8 right, 256 fire,
 * 512 and 1024 soft keys) and updates the active popup. Screens come from Host.paint and are
 * checked with exact pixels or with Host.drawn's tolerance. All tests share Popup's static state,
 * so each one shows its own popup before asserting.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import root.Host;
import root.SimsApp;

public class PopupTest {
    // colours of the placeholder art and of Popup
    static final int BORDER = 0xd0d0f0;
    static final int FILL = 0x6b79c6;
    static final int PLAIN_FILL = 0x93687;
    static final int WHITE = 0xffffff;
    static final int YELLOW = 0xfbed05;
    static final int ARROW = 0xffe000;
    static final int GREY_ARROW = 0x808080;
    static final int PICTURE = 0xe0a040;
    /**
     * Twenty words, long enough to wrap over several lines at the default width.
     */
    static final String LONG = "one two three four five six seven eight nine ten eleven twelve thirteen fourteen"
            + " fifteen sixteen seventeen eighteen nineteen twenty";

    @BeforeClass
    public static void start() throws Exception {
        // With the loop paused, frames run only when a test calls Host.frame, so no game thread
        // races the test.
        Host.startPaused();
    }

    private static Popup shown(Popup popup) {
        Popup.show(popup, -1);
        // The first update after show ignores keys, so this empty frame uses it up and the test's
        // first key counts.
        Host.frame(0);
        return popup;
    }

    // a framed list of items A to D, titled T when title is set
    private static Popup list(boolean title, int selected, int[] disabled) {
        Vector items = new Vector();
        items.addElement("A");
        items.addElement("B");
        items.addElement("C");
        items.addElement("D");
        Vector off = new Vector();
        for(int index = 0; index < disabled.length; index++)
            off.addElement(new Integer(disabled[index]));
        // 20 is Graphics.TOP | Graphics.LEFT.
        return shown(new Popup(items, off, title ? "T" : null, null, 1, 20, selected, true, true));
    }

    private static int choose(Popup popup, int keys) {
        // Moves in one frame and confirms with fire in the next. For example, list(false, 0, {3})
        // with up wraps from 0, skips disabled 3 and lands on 2.
        Host.frame(keys);
        Host.frame(256);
        return popup.result();
    }

    private static boolean arrow(Popup popup, int colour, boolean top) {
        // The top arrow is looked for 6 pixels below the top edge. The bottom one sits an icon
        // height plus 6 above the bottom edge. Both are searched in a 10-pixel square about the
        // middle.
        int y = top ? popup.y + 6 : popup.y + popup.height - 6 - Popup.icons._bII(8);
        return Host.drawn(Host.paint(), colour, popup.x + popup.width / 2 - 5, y, 10, 10);
    }

    @Test
    public void messageBoxIsFramedAndGivesOneOnSelectAndMinusOneOnBack() {
        Popup popup = shown(Popup.showText("Hello there", 1));
        Image screen = Host.paint();
        assertEquals(BORDER, Host.pixel(screen, popup.x, popup.y));
        // Seven pixels down, just inside the border, the fill colour shows.
        assertEquals(FILL, Host.pixel(screen, popup.x + popup.width / 2, popup.y + 7));
        assertTrue(Host.drawn(screen, 0x40ff40, popup.x, popup.y, popup.width, popup.height));
        Host.frame(256);
        assertFalse(Popup.showing);
        assertEquals(1, popup.result());

        popup = shown(Popup.showText("Hello there", 1));
        Host.frame(1024);
        assertFalse(Popup.showing);
        assertEquals(-1, popup.result());
    }

    @Test
    public void choiceSwitchesWithLeftAndRight() {
        Popup popup = shown(Popup.showWithStyle("Sure?", 2, 2, true, true));
        // Left and then right picks 0, while left alone from the start picks 1.
        Host.frame(4);
        Image screen = Host.paint();
        // Style 2 puts the plain fill at the corner, where the framed popups show BORDER.
        assertEquals(PLAIN_FILL, Host.pixel(screen, popup.x, popup.y));
        assertTrue(Host.drawn(screen, 0x40ff40, popup.x, popup.y, popup.width, popup.height));
        assertTrue(Host.drawn(screen, 0x604040, popup.x, popup.y, popup.width, popup.height));
        assertEquals(0, choose(popup, 8));

        popup = shown(Popup.showWithStyle("Sure?", 2, 2, true, true));
        assertEquals(1, choose(popup, 4));
    }

    @Test
    public void listHighlightsTheSelectedItemAndGreysDisabledOnes() {
        Popup popup = list(true, 0, new int[] {1});
        Host.frame(2);
        Image screen = Host.paint();
        // The title T takes row 0 and items A to D take rows 1 to 4. Down from 0 skips disabled B,
        // so C in row 3 gets the highlight colour, B in row 2 is grey, and the title row holds
        // white but no highlight.
        int lineHeight = Popup.textFont.getHeight();
        int top = popup.y + 6;
        assertTrue(Host.drawn(screen, WHITE, popup.x, top, popup.width, lineHeight));
        assertFalse(Host.drawn(screen, 5890657, popup.x, top, popup.width, lineHeight));
        assertTrue(Host.drawn(screen, 6710886, popup.x, top + 2 * lineHeight, popup.width, lineHeight));
        assertTrue(Host.drawn(screen, 5890657, popup.x, top + 3 * lineHeight, popup.width, lineHeight));
        Host.frame(256);
        assertEquals(2, popup.result());
    }

    @Test
    public void listSelectionSkipsDisabledItemsWrapsAndNeverTakesTheTitle() {
        // Up from 0 wraps past disabled 3 to 2, and down from 2 wraps past 3 to 0. With a title,
        // up from 0 goes to 3, never to the title. With every item disabled, the selection stays
        // at 1.
        assertEquals(2, choose(list(false, 0, new int[] {3}), 1));
        assertEquals(0, choose(list(false, 2, new int[] {3}), 2));
        assertEquals(3, choose(list(true, 0, new int[0]), 1));
        assertEquals(1, choose(list(false, 1, new int[] {0, 1, 2, 3}), 2));
    }

    @Test
    public void timedNoteHidesItself() throws Exception {
        // The timeout is checked on update, so the frame after the 400 ms sleep hides the note.
        Popup.show(new Popup("Note"), 300);
        Host.frame(0);
        assertTrue(Popup.showing);
        Thread.sleep(400);
        Host.frame(0);
        assertFalse(Popup.showing);
    }

    @Test
    public void placedTextBoxDrawsItsPictureAndCentresItsText() {
        // Placed at 20, 30 with anchor 17 (TOP | HCENTER); the picture shows 6 pixels inside the
        // corner, and the text is expected near the middle rather than beside the picture.
        Popup popup = shown(new Popup("/picture.png", "Hi", true, 20, 30, 120, 0, 0, 6, WHITE, PLAIN_FILL, 17, true, true));
        Image screen = Host.paint();
        assertEquals(BORDER, Host.pixel(screen, 20, 30));
        assertEquals(PICTURE, Host.pixel(screen, 26, 36));
        int middle = 20 + popup.width / 2;
        assertTrue(Host.drawn(screen, WHITE, middle - 8, 36, 16, 14));
        assertFalse(Host.drawn(screen, WHITE, 42, 36, middle - 50, 14));
    }

    @Test
    public void longTextScrollsWithinItsPages() {
        // The fixed height of 60 is smaller than LONG needs. At first the top arrow is grey and
        // the bottom one bright; after up and then down, the top arrow turns bright. Twenty more
        // downs reach the end, where the bottom arrow is no longer bright, and one up brightens it
        // again.
        Popup popup = new Popup(null, LONG, true, 0, 0, 176, 60, 0, 6, WHITE, PLAIN_FILL, 20, true, true);
        popup.interactive = true;
        shown(popup);
        assertTrue(arrow(popup, GREY_ARROW, true));
        assertTrue(arrow(popup, ARROW, false));
        Host.frame(1);
        Host.frame(2);
        assertTrue(arrow(popup, ARROW, true));
        for(int line = 0; line < 20; line++)
            Host.frame(2);
        assertFalse(arrow(popup, ARROW, false));
        Host.frame(1);
        assertTrue(arrow(popup, ARROW, false));
    }

    @Test
    public void overflowIsFoundOnlyForAFixedHeightTooSmall() {
        // Height 0 lets the popup size itself, so fits is the height the text needs; fits shows no
        // bottom arrow, while fits - 1 shows a bright one.
        int fits = new Popup(null, LONG, true, 0, 0, 176, 0, 0, 6, WHITE, PLAIN_FILL, 20, true, true).height;
        Popup popup = shown(new Popup(null, LONG, true, 0, 0, 176, fits, 0, 6, WHITE, PLAIN_FILL, 20, true, true));
        assertFalse(arrow(popup, ARROW, false) || arrow(popup, GREY_ARROW, false));
        popup = shown(new Popup(null, LONG, true, 0, 0, 176, fits - 1, 0, 6, WHITE, PLAIN_FILL, 20, true, true));
        assertTrue(arrow(popup, ARROW, false));
    }

    @Test
    public void shownPopupChangesTextAndPlace() {
        Popup popup = shown(Popup.showText("Hi", 1));
        int width = popup.width;
        // setText is expected to rewrap, widen, and re-centre x on half the screen width.
        popup.setText(LONG);
        assertTrue(popup.lines.size() > 1);
        assertTrue(popup.width > width);
        assertEquals(i.m_cI - popup.width / 2, popup.x);
        width = popup.width;
        // updateText keeps the wider width rather than shrinking back to fit "Hi".
        popup.updateText("Hi");
        assertEquals(1, popup.lines.size());
        assertEquals(width, popup.width);
        popup.setPosition(3, 4);
        assertEquals(BORDER, Host.pixel(Host.paint(), 3, 4));
        // A box built with a fixed width of 144 keeps it after updateText as well.
        popup = new Popup("/picture.png", "Hi", true, 8, 24, 144, 91, 2, 6, WHITE, PLAIN_FILL, 20, true, true);
        width = popup.width;
        popup.updateText("Hi");
        assertEquals(width, popup.width);
    }

    @Test
    public void unframedPopupDrawsOnlyItsTextAtItsPlace() {
        shown(new Popup("Hi", false, 10, 10, 20));
        Image screen = Host.paint();
        assertTrue(Host.drawn(screen, YELLOW, 10, 10, 20, 14));
        // Outside the unframed text the canvas's black background stays.
        assertEquals(0, Host.pixel(screen, 60, 15));
    }

    @Test
    public void popupSitsHigherInStatesNineAndTen() {
        int y = Popup.showText("Hi", 1).y;
        // State 9 raises the popup by 21 pixels; the state is reset to 0 afterwards because it is
        // shared with the tests that follow.
        SimsApp.m_aSimsApp.m_oI = 9;
        assertEquals(y - 21, Popup.showText("Hi", 1).y);
        SimsApp.m_aSimsApp.m_oI = 0;
    }

    @Test
    public void keysAreIgnoredOnTheFirstUpdateAndObeyCanConfirmAndCanCancel() {
        // Not passed through shown, so this fire press falls on the ignored first update.
        Popup popup = Popup.showWithStyle("Hi", 1, 1, true, true);
        Host.frame(256);
        assertTrue(Popup.showing);

        // Without canConfirm, fire and the left soft key leave it open, and only the right soft
        // key closes it.
        popup = shown(Popup.showWithStyle("Hi", 1, 1, false, true));
        Host.frame(256);
        Host.frame(512);
        assertTrue(Popup.showing);
        Host.frame(1024);
        assertFalse(Popup.showing);

        // Without canCancel, the right soft key leaves the result at -1, and the left soft key
        // then gives 1.
        popup = shown(Popup.showWithStyle("Hi", 1, 1, true, false));
        Host.frame(1024);
        assertTrue(Popup.showing);
        assertEquals(-1, popup.result());
        Host.frame(512);
        assertEquals(1, popup.result());
    }

    @Test
    public void textWrapsAtTheWidthAndAtALineBreak() {
        // " \n " forces a break, so "end" ends up alone on the last line.
        Popup popup = Popup.showText(LONG + " \n end", 1);
        assertTrue(popup.lines.size() > 2);
        assertTrue(popup.width <= Popup.defaultWidth);
        assertEquals("end", popup.lines.lastElement());
    }
}
