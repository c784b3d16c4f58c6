package root;

import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.microedition.lcdui.Image;

import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;

import unnamed.Popup;
import unnamed.h;
import unnamed.i;

/**
 * Starts root.SimsApp in MicroEmulator's default device, in this JVM and with no window.
 */
public final class Host {
    private static boolean started;

    public static synchronized void start() throws Exception {
        // One emulator per JVM: test classes that call this share the running app.
        if(started)
            return;
        started = true;
        // Headless keeps its emulator context in a private field, so it is read by reflection.
        Field field = Headless.class.getDeclaredField("context");
        field.setAccessible(true);
        Common common = new Common((EmulatorContext)field.get(new Headless()));
        ArrayList args = new ArrayList();
        // The MIDlet is loaded by the system class loader, so the tests see the same static fields
        // (Popup, h, i) as the app.
        args.add("--usesystemclassloader");
        args.add("root.SimsApp");
        common.initParams(args, new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
        common.initMIDlet(true);
        // Waits at most 100 × 50 ms = 5 s for the first popup; a timeout is not an error here.
        for(int wait = 0; !Popup.showing && wait < 100; wait++)
            Thread.sleep(50);
    }

    // starts the game, then stops its loop so that a test runs the frames itself
    public static void startPaused() throws Exception {
        start();
        // Pausing stops the canvas loop; the sleep lets the loop leave its current frame before
        // tests drive frames.
        MIDletBridge.getMIDletAccess().pauseApp();
        Thread.sleep(200);
    }

    // one frame of the game loop, with these keys pressed since the last
    public static void frame(int keys) {
        // SimsApp.update is left out, so a closed popup stays closed and nothing reopens the list.
        h.m_bh.press(keys);
        h.m_bh.nextFrame();
        Popup.updateActive();
    }

    // the screen as the game canvas paints it
    public static Image paint() {
        Image image = Image.createImage(i.m_bI, i.m_dI);
        MIDletBridge.getMIDletAccess().getDisplayAccess().paint(image.getGraphics());
        return image;
    }

    public static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops alpha, so results compare directly with 0xRRGGBB constants.
        return rgb[0] & 0xffffff;
    }

    // whether any pixel of the area has that colour, give or take the font's smoothing
    public static boolean drawn(Image image, int colour, int x, int y, int width, int height) {
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, x, y, width, height);
        for(int index = 0; index < rgb.length; index++) {
            int near = 0;
            // Every channel must be within 8: 0x3cff44 matches 0x40ff40 (differences 4, 0, 4).
            for(int shift = 0; shift < 24; shift += 8)
                if(Math.abs((rgb[index] >> shift & 255) - (colour >> shift & 255)) <= 8)
                    near++;
            if(near == 3)
                return true;
        }
        return false;
    }

    // sends a key to the game canvas the way the device does
    public static void key(int keyCode) {
        // The raw device code goes through GameCanvas.keyPressed and getGameAction, as on a phone.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
    }
}
