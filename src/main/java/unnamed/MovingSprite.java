package unnamed;

public final class MovingSprite extends Actor {
   /** Fixed-point X position. */
   private int posX;

   /** Fixed-point Y position. */
   private int posY;

   public MovingSprite(String image, int width, int height) {
      super(image, width, height);
      setMaxY(500);
      resetCountdown(10);
      setVelocityY(0);
      // The velocities are fixed point, so this starts the sprite moving one unit left each
      // update.
      setVelocityX(FixedMath.toFixed(-1));
   }

   public void update() {
      // (0,0) marks an unset position, so a sprite really at the origin is re-seeded from its
      // integer position every update.
      if (posX == 0 && posY == 0) {
         posX = FixedMath.toFixed(getX());
         posY = FixedMath.toFixed(getY());
      }

      posX = posX + getVelocityX();
      posY = posY + getVelocityY();
      setPosition(FixedMath.toInt(posX), FixedMath.toInt(posY));

      updateAnimation();
   }
}
