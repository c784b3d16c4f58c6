package unnamed;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class l {

    private static Hashtable images = new Hashtable();

    /**
     * The image of that name from the jar, or null when there is none; a cached image is kept for
     * the next call, any other is loaded anew each time.
     */
    public static Image _aStringvImage(String name, boolean cache) {
        Image image = (Image)images.get(name);
        if(image != null)
            return image;
        try {
            image = Image.createImage(name);
        } catch(IOException e) {
            return null;
        }
        if(cache)
            images.put(name, image);
        return image;
    }

    /**
     * The words of text, each keeping the separator that ends it; the last word has none.
     */
    public static Vector _aStringvVector(String text, char sep) {
        Vector words = new Vector();
        int start = 0;
        for(int end = text.indexOf(sep); end != -1; end = text.indexOf(sep, start)) {
            words.addElement(text.substring(start, end + 1));
            start = end + 1;
        }
        if(start < text.length())
            words.addElement(text.substring(start));
        return words;
    }
}
