/*
 * A CachedTiledLayer built from one image path and frame size, passing frameCount and 1 as its
 * first two arguments.
 */
package unnamed;

public final class AnimatedSprite
extends CachedTiledLayer {
    public int ticksLeft;

    public AnimatedSprite(NumberPopupManager manager, int frameCount, int variant, String imagePath, int frameWidth, int frameHeight) {
        super(frameCount, 1, imagePath, frameWidth, frameHeight);
    }
}
