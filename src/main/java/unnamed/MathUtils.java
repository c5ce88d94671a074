/*
 * Static helpers for random picks, circle overlap tests, and fixed-length digit or count arrays,
 * with all random picks drawing on one shared Random.
 */
package unnamed;

import java.util.Random;

public final class MathUtils {
  private static final Random random = new Random();

  public static int randomElement(int[] array)
  {
    return array[random.nextInt(array.length)];
  }

  /**
   * True when the distance between centres is at most r1 + r2, so touching circles count.
   */
  public static boolean isWithinRange(int x1, int y1, int r1, int x2, int y2, int r2) { if (Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1)) <= r1 + r2) {
      return true;
    }
    return false;
  }

  public static int[] splitFourDigits(int number) {
	  int[] result = new int[]{number / 1000, (number % 1000) / 100, (number % 100) / 10, (number % 10)};
	  // Zeros after the first nonzero digit become 10 while leading zeros stay 0, so 1020 gives
	  // [1,10,2,10].
	  boolean leading = true; 
	  if (number != 0) {
		  for (int i = 0; i < result.length; i++) {
			  if (result[i] != 0) {
				  leading = false;
			  }
			  else if (result[i] == 0 && !leading){
				  result[i] = 10;
			  }
		  }
	  }
	  else {
		  // Zero gives [0,0,0,10].
		  result[result.length -1] = 10;
	  }
    return result;
  }

  public static int[] splitFiveDigits(int result) {
    boolean leading = true;
    // A sixth slot fixed at 12 is appended; leading zeros in the first four slots become 11 and
    // other zeros 10, so 305 gives [11,11,3,10,5,12].
    int[] src = new int[] { result / 10000, result % 10000 / 1000, result % 1000 / 100, result % 100 / 10, result % 10, 12 };

    int dest[] = new int[6];
    for (int i = 0; i < src.length; i++) {
      if (src[i] != 0) {
        leading = false;
        dest[i] = src[i];
      } else if (leading && i < src.length - 2) {
        dest[i] = 11;
      } else {
        dest[i] = 10;
      }
    }

    return dest;
  }

  public static int[] makeCountPattern(int count)
  {
    int[] pattern;
    int limit = 5;
    int i = (pattern = new int[5]).length - 1;

    if (count > 5) {
      count = limit;
    }
    while (i >= 0) {
      // The first count slots get 1 and the rest 2, so 3 gives [1,1,1,2,2].
      pattern[i] = (i < count ? 1 : 2);
      i--;
    }
    return pattern;
  }
}
