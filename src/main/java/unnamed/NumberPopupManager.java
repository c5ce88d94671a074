package unnamed;

import java.util.Vector;

/**
 * Всплывающие числа, которые исчезают через заданное число тиков.
 */
public abstract class NumberPopupManager {
  private LayerGroup listener;
  protected Vector items = new Vector();
  private String text;
  private int lifetime;

  public NumberPopupManager(LayerGroup listener) {
    this.listener = listener;
  }

  public final void loadImage(String txt) {
    this.text = txt;
  }

  public final void setLifetime(int lifetime) {
    this.lifetime = lifetime;
  }

  /**
   * One cell per decimal digit. The frame width is a tenth of the image width. Each cell gets
   * digit + 1, so digit 0 becomes 1. The sprite is centred on x, and index holds its remaining
   * ticks.
   */
  public final void show(int index, int x, int y) {
    AnimatedSprite s = new AnimatedSprite(this, digitCount(index), 1, this.text, ImageCache.getInstance().get(this.text).getWidth() / 10, ImageCache.getInstance().get(this.text).getHeight());
    s.index = this.lifetime;
    for (int i = toDigits(index).length - 1; i >= 0; i--) {
      s.setCell(i, 0, toDigits(index)[i] + 1);
    }
    s.setPosition(x - (s.getWidth() >> 1), y);
    this.items.addElement(s);
    this.listener.append(s);
    System.out.println("CREATED!!!");
  }

  public final void cleanUp() {
    AnimatedSprite s = null;
    // Walks backwards so removing an element does not skip the next one. A sprite starting at
    // index 20 is removed on the 21st tick.
    for (int i = this.items.size() - 1; i >= 0; i--) {
      s = (AnimatedSprite)this.items.elementAt(i);
      if (s.index > 0)
      {
        s.index -= 1;
        continue;
      }

      this.items.removeElement(s);
      this.listener.remove(s);
    }
  }

  /**
   * Returns at least 1, so 0 gives 1 and 472 gives 3.
   */
  private int digitCount(int result) {
    int value;
    for (value = 1; power(10, value) <= result; value++);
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
