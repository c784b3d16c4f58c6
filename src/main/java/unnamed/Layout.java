/*
 * Keeps mutable static sizes, spacings and a delay for screen layout, plus a one-byte buffer. Each
 * derived field is computed once, in declaration order, when the class initialises, from margin,
 * inset or values read from i, so assigning margin later leaves the fields built from it
 * unchanged.
 */
package unnamed;

public final class Layout {
    public static long delayMs = 35L;
    public static int margin = 24;
    /**
     * 24 + 16 = 40; listHeight, mapHeight, panelWidth and rowWidth below all scale this value.
     */
    public static int inset = margin + 16;
    public static int cellSize = 40;
    public static int cellGap = 20;
    public static int rowHeight = 20;
    public static int barWidth = 180;
    /**
     * margin / 3 * 2 evaluates left to right in integers: 24 / 3 = 8, then 16, so this equals
     * barTop.
     */
    public static int barLeft = i.m_fI - margin / 3 * 2;
    public static int tinyGap = margin / 3;
    public static int smallGap = 10;
    public static int lineHeight = i.m_fI;
    public static int edgeX = margin / 3;
    public static int edgeY = edgeX;
    public static int barTop = i.m_fI - (margin / 3) * 2;
    public static int leftShift = -16;
    public static int labelX = margin;
    public static int upShift = -8;
    public static int panelHeight = 48;
    public static int panelY = inset * 3 / 5;
    public static int buttonSize = 20;
    public static int listWidth = 140;
    public static int listHeight = inset*5/2;
    public static int mapWidth = 168;
    public static int mapHeight = inset*3/2;
    public static int topArrowOffset = 0;
    public static int bottomArrowOffset = 0;

    public static int panelWidth = inset*11/4;
    public static int screenWidth = 176;
    public static int cardWidth = panelWidth;
    public static int pad = margin/3;
    public static int rowWidth = inset*5/2;
    public static int rowGap = inset*3/8;
    public static int step = margin/12;
    public static int maxTextWidth = i.m_gI - pad*3/2;
    public static int bigGap = inset;
    public static int zeroA = 0;
    public static int zeroB = 0;
    public static int wideWidth = 150;
    public static int wideGap = inset;
    public static int pixelOffset = margin/6;
    public static int mapSize = 196;
    public static int shadowOffset = 1;
    public static int farLeft = -46;
	
    public static byte[] buffer = new byte[1];
}
