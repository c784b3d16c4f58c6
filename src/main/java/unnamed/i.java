package unnamed;

/**
 * Screen metrics. The game sets them from its canvas before Popup is first touched, since
 * Popup's and Layout's static fields read them.
 */
public final class i {
    // screen width
    public static int m_bI;
    // half the screen width
    public static int m_cI;
    // screen height
    public static int m_dI;
    // half the screen height
    public static int m_eI;
    // width of a text box placed across the screen: the screen width
    public static int m_fI;
    // widest line of text, from which Layout takes its margins: the screen width
    public static int m_gI;
}
