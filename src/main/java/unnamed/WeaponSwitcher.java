/*
 * Owns two Guns on one layer and routes firing and projectile queries by mode: 0 for the primary
 * gun with 1000000 ammo, 1 for the secondary with fire delay 180, capacity 80 and 40 rounds.
 * update advances both guns in either mode.
 */
package unnamed;

import java.util.Vector;

public final class WeaponSwitcher {
    private Gun primary;
    private Gun secondary;
    private byte mode;

    public WeaponSwitcher(LayerGroup layer) {
        this.primary = new Gun(layer);
        this.primary.setAmmo(1000000);
        this.primary.start();
        this.secondary = new Gun(layer);
        this.secondary.setFireDelay(180);
        this.secondary.setCapacity(80);
        this.secondary.setAmmo(40);
        this.mode = 0;
    }

    public final void update() {
        this.primary.update();
        this.secondary.update();
    }

    public final void fire(int x, int y) {
        switch (this.mode) {
            case 0: {
                this.primary.fireAt(x, y);
                break;
            }
            case 1: {
                this.secondary.fireAt(x, y);
                // Falls back to mode 0 once the secondary gun reports no ammo left.
                if (!this.secondary.isOutOfAmmo()) break;
                this.setMode((byte)0);
            }
        }
    }

    public final Vector getProjectiles() {
        Vector vector;
        switch (this.mode) {
            case 0: {
                vector = this.primary.getProjectiles();
                break;
            }
            case 1: {
                vector = this.secondary.getProjectiles();
                break;
            }
            default: {
                vector = new Vector();
            }
        }
        return vector;
    }

    /**
     * Values other than 0 and 1 leave the mode unchanged; entering mode 1 refills the secondary
     * gun to 40 each time, even when it is already in mode 1.
     */
    public final void setMode(byte newMode) {
        switch (newMode) {
            case 0: {
                this.mode = 0;
                break;
            }
            case 1: {
                this.mode = newMode;
                this.secondary.setAmmo(40);
            }
        }
    }
}
