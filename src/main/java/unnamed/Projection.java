package unnamed;

/**
 * Scales, rotates and offsets points on an ellipse given by their angle.
 *
 */
public final class Projection {
   /** Converts degrees to the angle units taken by sin/cos. */
   private static final int SCALE_SHIFT = FixedMath.div(205887,
         FixedMath.toFixed(180));

   /** Origin X */
   private int posX;
   /** Origin Y */
   private int posY;

   /** Rotation angle (fixed point) */
   private int angle;
   private int scaleX;
   private int scaleY;

   public void setScale(int sX, int sY) {
      scaleX = FixedMath.toFixed(sX);
      scaleY = FixedMath.toFixed(sY);
   }

   /**
    * Sets the rotation angle in degrees.
    *
    * @param value Angle value, in degrees
    */
   public void setAngle(int value) {
      angle = FixedMath.toFixed(value);
   }

   /**
    * Sets the projection's offset.
    *
    * @param cx X column value
    * @param cy Y column value
    */
   public void setOrigin(int cx, int cy) {
      posX = FixedMath.toFixed(cx);
      posY = FixedMath.toFixed(cy);
   }

   /**
    * Computes the X coordinate of the point at the given angle.
    *
    * @param x Angle, in degrees
    * @return Transformed X value
    */
   public int rotateX(int x) {
      // The angle is negated, which reverses the rotation direction. 205887 over 180 appears to
      // scale degrees into the unit that sin and cos take.
      int theta = -FixedMath.mul(angle, SCALE_SHIFT);
      int arcX = -FixedMath.mul(FixedMath.toFixed(x), SCALE_SHIFT);

      // Gives x = origin + sx*cos(a)*cos(t) - sy*sin(a)*sin(t), which is a point on an ellipse
      // with radii sx and sy rotated by t.
      return FixedMath.toInt(
         posX + FixedMath.mul(scaleX, FixedMath.mul(FixedMath.cos(arcX), FixedMath.cos(theta))) -
         FixedMath.mul(scaleY, FixedMath.mul(FixedMath.sin(arcX), FixedMath.sin(theta)))
      );
   }

   /**
    * Computes the Y coordinate of the point at the given angle.
    *
    * @param y Angle, in degrees
    * @return Transformed Y value
    */
   public int rotateY(int y) {
      int theta = -FixedMath.mul(angle, SCALE_SHIFT);
      int arcY = -FixedMath.mul(FixedMath.toFixed(y), SCALE_SHIFT);

      // Gives y = origin + sx*cos(a)*sin(t) + sy*sin(a)*cos(t), the matching Y component of the
      // same rotated ellipse.
      return FixedMath.toInt(
         posY + FixedMath.mul(scaleX, FixedMath.mul(FixedMath.cos(arcY), FixedMath.sin(theta))) +
         FixedMath.mul(scaleY, FixedMath.mul(FixedMath.sin(arcY), FixedMath.cos(theta)))
      );
   }
}
