package unnamed;

/**
 * The game's input: the canvas adds each key press, and the loop takes them as the presses of one
 * frame. Bits: 1 up, 2 down, 4 left, 8 right, 256 fire, 512 left soft key, 1024 right soft key.
 */
public final class h {
    public static h m_bh = new h();

    private int pending;
    private int pressed;

    public final synchronized void press(int key) {
        // Presses are ORed, so several keys in one frame all count, and repeats of one key count
        // once.
        pending |= key;
    }

    // called once a frame: the keys pressed since the last call become this frame's
    public final synchronized void nextFrame() {
        // A press that arrives after this is kept for the next frame, not lost.
        pressed = pending;
        pending = 0;
    }

    // true when that key was pressed since the last frame
    public final boolean _bIZ(int key) {
        return (pressed & key) != 0;
    }
}
