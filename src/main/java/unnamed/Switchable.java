package unnamed;

public final class Switchable
extends MenuItem {
    private boolean enabled = true;

    /**
     * The type argument is ignored; every instance is built with type 3.
     */
    public Switchable(String label, int type) {
        super(label, 3);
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
