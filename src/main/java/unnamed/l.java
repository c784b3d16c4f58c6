package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class l {

    /**
     * The image of that name from the jar, or null when there is none, loaded anew on each call:
     * the only caller, Popup, passes false for cache and keeps no cache of its own.
     */
    public static Image _aStringvImage(String name, boolean cache) {
        // Loaded anew each time; a missing image gives null, not an exception.
        try {
            return Image.createImage(name);
        } catch(IOException e) {
            return null;
        }
    }

    /**
     * The words of text, each keeping the separator that ends it; the last word has none.
     */
    public static Vector _aStringvVector(String text, char sep) {
        Vector words = new Vector();
        int start = 0;
        // Each word keeps its separator, so joining the words gives text back. "a b" gives "a "
        // and "b"; "a " gives only "a "; "" gives no words.
        for(int end = text.indexOf(sep); end != -1; end = text.indexOf(sep, start)) {
            words.addElement(text.substring(start, end + 1));
            start = end + 1;
        }
        if(start < text.length())
            words.addElement(text.substring(start));
        return words;
    }
}
