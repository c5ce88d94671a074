package unnamed;

import java.util.Vector;

/**
 * Throws a few bouncing pieces of debris from a point; they bounce on a ground line and vanish
 * once they have come to rest.
 */
public final class ParticleEmitter {
    /** Debris size in pixels (square). */
    private static final int SIZE = 4;
    /** Number of pieces, by kind. */
    private static final int[] COUNTS = {6, 4, 4, 5, 6};

    private final LayerGroup layer;
    private final Vector balls = new Vector();

    public ParticleEmitter(LayerGroup layer) {
        this.layer = layer;
    }

    /**
     * Throws the debris of a kind (0..4, its image debrisN.png) upward from the middle of the
     * 16 px wide thing whose top is at x, y and whose bottom is at groundY.
     */
    public final void emit(int x, int y, int groundY, int kind) {
        // kind must be 0..4. Every count is at least 2, which matters because the angle step
        // divides by count - 1.
        int count = COUNTS[kind];
        // Kind 1 throws 4 pieces at 200, 246, 293 and 340 degrees, with speeds alternating 10 and
        // 14.
        for (int i = 0; i < count; i++) {
            BouncingBall ball = new BouncingBall("/res/project/images/debris" + kind + ".png", SIZE, SIZE);
            // x + 6 plus half the 4 px piece is 8, the middle of the 16 px thing.
            ball.setPosition(x + 6, y + 6);
            // Angles spread from 200 to 340 degrees: up and to both sides.
            ball.setVelocity(10 + (i & 1) * 4, 200 + i * 140 / (count - 1));
            // The piece's bottom, not its top, rests on groundY.
            ball.setGroundLevel(groundY - SIZE);
            balls.addElement(ball);
            layer.append(ball);
        }
    }

    public final void update() {
        // Walks backwards so removing a piece does not skip the next.
        for (int i = balls.size() - 1; i >= 0; i--) {
            BouncingBall ball = (BouncingBall) balls.elementAt(i);
            ball.update();
            if (ball.isStopped()) {
                balls.removeElementAt(i);
                layer.remove(ball);
            }
        }
    }

    public final void clear() {
        for (int i = balls.size() - 1; i >= 0; i--) {
            layer.remove((BouncingBall) balls.elementAt(i));
        }
        balls.removeAllElements();
    }
}
