package unnamed;

import java.util.Vector;

/**
 * Всплывающие числа, которые исчезают через заданное число тиков.
 */
public abstract class NumberPopupManager {
  private LayerGroup layer;
  protected Vector items = new Vector();
  private String imagePath;
  private int lifetime;

  public NumberPopupManager(LayerGroup layer) {
    this.layer = layer;
  }

  public final void loadImage(String path) {
    this.imagePath = path;
  }

  public final void setLifetime(int lifetime) {
    this.lifetime = lifetime;
  }

  /**
   * One cell per decimal digit. The frame width is a tenth of the image width. Each cell gets
   * digit + 1, so digit 0 becomes 1. The sprite is centred on x, and ticksLeft holds its remaining
   * ticks.
   */
  public final void show(int value, int x, int y) {
    AnimatedSprite s = new AnimatedSprite(this, digitCount(value), 1, this.imagePath, ImageCache.getInstance().get(this.imagePath).getWidth() / 10, ImageCache.getInstance().get(this.imagePath).getHeight());
    s.ticksLeft = this.lifetime;
    for (int i = toDigits(value).length - 1; i >= 0; i--) {
      s.setCell(i, 0, toDigits(value)[i] + 1);
    }
    s.setPosition(x - (s.getWidth() >> 1), y);
    this.items.addElement(s);
    this.layer.append(s);
    System.out.println("CREATED!!!");
  }

  public final void cleanUp() {
    AnimatedSprite s = null;
    // Walks backwards so removing an element does not skip the next one. A sprite starting at
    // 20 ticks left is removed on the 21st tick.
    for (int i = this.items.size() - 1; i >= 0; i--) {
      s = (AnimatedSprite)this.items.elementAt(i);
      if (s.ticksLeft > 0)
      {
        s.ticksLeft -= 1;
        continue;
      }

      this.items.removeElement(s);
      this.layer.remove(s);
    }
  }

  /**
   * Returns at least 1, so 0 gives 1 and 472 gives 3.
   */
  private int digitCount(int number) {
    int value;
    for (value = 1; power(10, value) <= number; value++);
    return value;
  }

  private static int power(int x, int y) {
    int power;
    for (power = 1; y > 0; y >>= 1) {
      if ((y & 1) > 0) {
        power *= x;
      }
      x *= x;
    }
    return power;
  }

  /**
   * Most significant digit first, so 472 gives {4, 7, 2}.
   */
  private int[] toDigits(int number) {
    int[] i;
    for (int digit = (i = new int[digitCount(number)]).length - 1; digit >= 0; digit--) {
      i[(i.length - 1 - digit)] = (number % power(10, digit + 1) / power(10, digit));
    }
    return i;
  }
}
