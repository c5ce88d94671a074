package unnamed;

import java.util.Vector;

/**
 * Fires projectiles into a layer and moves them each tick until they have flown their range or
 * are finished. The moves are made in update(), which the owner calls once every game tick; the
 * fire delay is in ms.
 */
public abstract class ProjectileEmitter {
    private final LayerGroup layer;
    private final Vector projectiles = new Vector();
    /**
     * Starts at 0, so no projectile is made until setCapacity.
     */
    private int capacity;
    private boolean autoFire;
    /**
     * Starts at 0, so every projectile is finished on its first update until setRange is called.
     */
    private int range;
    private int fireDelay;
    private long nextShot;
    private int speed;
    private int ammo;

    protected ProjectileEmitter(LayerGroup layer) {
        this.layer = layer;
    }

    /**
     * Places a new projectile at x, y, taken with obtainProjectile.
     */
    protected abstract void spawn(int x, int y);

    public final Vector getProjectiles() {
        return projectiles;
    }

    /**
     * Returns a new projectile counted among the live ones, or null when capacity of them are
     * already live.
     */
    protected final Projectile obtainProjectile(String image, int width, int height, int strength) {
        if (projectiles.size() >= capacity) {
            return null;
        }
        Projectile projectile = new Projectile(image, width, height, strength);
        projectiles.addElement(projectile);
        return projectile;
    }

    public final void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    /**
     * With auto fire the emitter itself moves its projectiles by the speed every tick.
     */
    public final void setAutoFire(boolean autoFire) {
        this.autoFire = autoFire;
    }

    public final void setRange(int range) {
        this.range = range;
    }

    /**
     * Makes the emitter ready to fire at once.
     */
    public final void start() {
        // 0 is earlier than any currentTimeMillis, so the next fireAt is not held back.
        nextShot = 0;
    }

    public final void setFireDelay(int ms) {
        fireDelay = ms;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final void setAmmo(int ammo) {
        this.ammo = ammo;
    }

    public final boolean isOutOfAmmo() {
        return ammo <= 0;
    }

    /**
     * Fires one projectile when the fire delay has run out and there is ammo left.
     */
    public final void fireAt(int x, int y) {
        if (System.currentTimeMillis() < nextShot || ammo <= 0) {
            return;
        }
        // spawn may add nothing once capacity is reached. In that case no ammo is spent and the
        // delay does not start.
        int live = projectiles.size();
        spawn(x, y);
        if (projectiles.size() > live) {
            // obtainProjectile appends, so the new projectile is the last element.
            layer.append((Projectile) projectiles.lastElement());
            ammo--;
            nextShot = System.currentTimeMillis() + fireDelay;
        }
    }

    /**
     * One tick: moves the projectiles, finishes those past the range and removes the finished
     * ones.
     */
    public final void update() {
        // Walks backwards so removals do not skip the next projectile.
        for (int i = projectiles.size() - 1; i >= 0; i--) {
            Projectile projectile = (Projectile) projectiles.elementAt(i);
            // Without auto fire nothing here moves a projectile or adds to its distance.
            if (autoFire) {
                projectile.move(speed, 0);
                projectile.distance += speed;
            }
            if (projectile.distance >= range) {
                projectile.finish(true);
            }
            // A projectile that reaches the range is removed in the same tick it is finished.
            if (projectile.isFinished()) {
                projectiles.removeElementAt(i);
                layer.remove(projectile);
            }
        }
    }
}
