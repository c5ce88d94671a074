/*
 * A ProjectileEmitter preset firing bullet2 sprites, configured with capacity 200, auto-fire,
 * range 100, fire delay 25 and speed 5; fadeAll shifts every live projectile 6 along x and
 * advances its frame.
 */
package unnamed;

import java.util.Vector;

public final class Gun
extends ProjectileEmitter {
    private final int bulletWidth;
    private final int bulletHalfHeight;
    private final int[] frames;

    public Gun(LayerGroup layer) {
        super(layer);
        // bullet2.png must already be in ImageCache, since get is used here without load.
        this.bulletWidth = ImageCache.getInstance().get("/res/project/images/bullet2.png").getWidth();
        this.bulletHalfHeight = ImageCache.getInstance().get("/res/project/images/bullet2.png").getHeight() / 2;
        this.frames = new int[]{0, 1};
        this.setCapacity(200);
        this.setAutoFire(true);
        this.setRange(100);
        this.start();
        this.setFireDelay(25);
        this.setSpeed(5);
    }

    public final void fadeAll() {
        Vector projectiles = this.getProjectiles();
        int index = projectiles.size() - 1;
        while (index >= 0) {
            Projectile projectile;
            (projectile = (Projectile)this.getProjectiles().elementAt(index)).move(6, 0);
            projectile.nextFrame();
            --index;
        }
    }

    protected final void spawn(int x, int y) {
        Projectile projectile;
        // A null projectile means none was handed out, and nothing is placed.
        if ((projectile = this.obtainProjectile("/res/project/images/bullet2.png", this.bulletWidth, this.bulletHalfHeight, 0)) == null) {
            return;
        }
        // Centers the reference pixel by halving width and height with a shift.
        projectile.defineReferencePixel(projectile.getWidth() >> 1, projectile.getHeight() >> 1);
        // Only projectiles with max strength 5 get the two-frame sequence 0, 1.
        if (projectile.getMaxStrength() == 5) {
            projectile.setFrameSequence(this.frames);
        }
        if (projectile != null) {
            projectile.setPosition(x, y);
        }
    }
}
