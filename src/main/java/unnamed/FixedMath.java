/*
 * Signed 16.16 fixed-point arithmetic, where 65536 is 1.0; mul and div widen to long so
 * intermediate values keep their high bits, and sqrt, sin and cos are built on them.
 */
package unnamed;

public final class FixedMath {
    // Degrees-to-radians factor (pi / 180) in 16.16 fixed point.
    private static final int ANGLE_SCALE = div(205887, 11796480);

    public static int toInt(int value) {
        return value >> 16;
    }

    public static int toFixed(int value) {
        return value << 16;
    }

    public static int mul(int multiplicand, int multiplier) {
        // Example: 1.5 * 2.0 is 98304 * 131072 = 12884901888, shifted down to 196608, or 3.0.
        long product = (long)multiplicand * (long)multiplier;
        return (int)(product >> 16);
    }

    public static int div(int dividend, int divisor) {
        // Keeps 16 extra bits of quotient before the final shift: 65536 / 131072 gives 32768, or
        // 0.5; a zero divisor throws ArithmeticException.
        long shifted = (long)dividend << 32;
        return (int)(shifted / divisor >> 16);
    }

    // Newton iteration, eight steps.
    public static int sqrt(int value) {
        int estimate = value + 65536 >> 1;
        int step = 0;
        while (step < 8) {
            estimate = estimate + FixedMath.div(value, estimate) >> 1;
            ++step;
        }
        return estimate;
    }

    public static int toRadians(int value) {
        return FixedMath.mul(value, ANGLE_SCALE);
    }

    // Polynomial approximation after folding the angle (radians, 16.16) into the first quadrant.
    public static int sin(int angle) {
        int sign = 1;
        // 205887 is the pi of ANGLE_SCALE; angles from 0 to 2pi fold into 0..pi/2 with the
        // matching sign.
        if (angle > 102943 && angle <= 205887) {
            angle = 205887 - angle;
        } else if (angle > 205887 && angle <= 308830) {
            angle -= 205887;
            sign = -1;
        } else if (angle > 308830) {
            angle = 411774 - angle;
            sign = -1;
        }
        // Evaluates x(1 - 0.166x^2 + 0.0076x^4), the coefficients being 10882 and 498 over 65536.
        int squared = FixedMath.mul(angle, angle);
        int term = FixedMath.mul(498, squared);
        term -= 10882;
        int series = FixedMath.mul(term, squared);
        series += 65536;
        return sign * FixedMath.mul(series, angle);
    }

    public static int cos(int angle) {
        int sign = 1;
        if (angle > 102943 && angle <= 205887) {
            angle = 205887 - angle;
            sign = -1;
        } else if (angle > 102943 && angle <= 308830) {
            angle -= 205887;
            sign = -1;
        } else if (angle > 308830) {
            angle = 411774 - angle;
        }
        int squared = FixedMath.mul(angle, angle);
        // Same scheme with 32551 and 2328 over 65536: 1 - 0.497x^2 + 0.0355x^4.
        int term = FixedMath.mul(2328, squared);
        term -= 32551;
        int series = FixedMath.mul(term, squared);
        return (series += 65536) * sign;
    }
}
