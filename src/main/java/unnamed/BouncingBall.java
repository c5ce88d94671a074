/*
 * Simulates a thrown ball. setVelocity splits a launch speed into x and y parts. Each update adds
 * gravity to the y speed, damps both speeds when the sprite is at or past groundLevel, and moves
 * the sprite.
 */
package unnamed;

public final class BouncingBall extends Sprite {
    
    private boolean stopped = false;
    private int groundLevel = 300;
    private double velocityX;
    private double velocityY;

    public BouncingBall(String name, int width, int height) {
        super(name, width, height);
    }

    public final void setVelocity(int velocity, int angle) {
        // Both parts are halved. For example, velocity 10 at angle 0 gives velocityX 5.0 and
        // velocityY 0.0.
        velocityX = velocity * Math.cos(Math.toRadians(angle)) / 2.0;
        velocityY = velocity * Math.sin(Math.toRadians(angle)) / 2.0;
    }

    public final void update() {
        velocityY += 0.35;
        
        if (getY() >= groundLevel) {
            velocityY = -velocityY;
            // Reversing and scaling by 0.35 keeps 35% of the speed on each bounce.
            velocityY *= 0.35;
            velocityX *= 0.35;
            
            // Once set, stopped stays true in this class. Update still moves the sprite, but the
            // casts below truncate speeds under 1 to no movement.
            if ((int)velocityX == 0 && (int)velocityY == 0) {stopped = true;}
        }
        move((int)velocityX, (int)velocityY);
    }
    
    public final boolean isStopped() {
        return stopped;
    }
    
    public final void setGroundLevel(int level) {
        groundLevel = level;
    }
}
