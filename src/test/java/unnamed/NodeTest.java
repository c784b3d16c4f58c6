package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Checks Node.offset at two inputs: 45 for 0 and 40 for 30, with centre 50 and anchor 10.
 */
public class NodeTest {
    @Test
    public void offsetMovesLeftByHalfTheDistanceToTheAnchor() {
        Node node = new Node(true);
        node.centerX = 50;
        node.anchorX = 10;
        assertEquals(40, node.offset(30));
        assertEquals(45, node.offset(0));
    }
}
