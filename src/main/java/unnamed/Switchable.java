/*
 * A MenuItem carrying an enabled flag that starts true; disable and enable set it, and resetState
 * delegates to the parent's reset without touching the flag.
 */
package unnamed;

public final class Switchable
extends MenuItem {
    private boolean enabled = true;

    public Switchable(String image, int speed) {
        super(image, speed);
    }

    final void disable() {
        this.enabled = false;
    }

    /**
     * Enabling raises the level-cleared flag, unlike disabling.
     */
    final void enable() {
        GameState.levelCleared = true;
        this.enabled = true;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void resetState() {
        super.reset();
    }
}
