package unnamed;

public final class MovingSprite extends Actor {
   /** Fixed-point X position. */
   private int posX;

   /** Fixed-point Y position. */
   private int posY;

   public MovingSprite(String tableName, int pX, int pY) {
      super(tableName, pX, pY);
      setPivotY(500);
      resetCountdown(10);
      setFrameCount(0);
      // The frame index is reused as a fixed-point X velocity and the frame count as a Y velocity,
      // so this starts the sprite moving one unit left each update.
      setFrameIndex(FixedMath.toFixed(-1));
   }

   public void update() {
      // (0,0) marks an unset position, so a sprite really at the origin is re-seeded from its
      // integer position every update.
      if (posX == 0 && posY == 0) {
         posX = FixedMath.toFixed(getX());
         posY = FixedMath.toFixed(getY());
      }

      posX = posX + getFrameIndex();
      posY = posY + getFrameCount();
      setPosition(FixedMath.toInt(posX), FixedMath.toInt(posY));

      updateAnimation();
   }
}
