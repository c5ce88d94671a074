package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Pixel operations on images through getRGB and createRGBImage.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Loads the image at path and gives it the alpha; a missing file is logged and gives null.
     */
    public static Image loadWithAlpha(String path, int alpha) {
        try {
            return withAlpha(Image.createImage(path), alpha);
        } catch (IOException e) {
            // Only an IOException is caught here.
            System.out.println("File not found: " + path);
            return null;
        }
    }

    /**
     * Sets every pixel that is not fully transparent to the alpha (0..255); transparent pixels
     * stay transparent.
     */
    public static Image withAlpha(Image image, int alpha) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, 0, 0, width, height);
        for (int i = 0; i < rgb.length; i++) {
            // Any nonzero alpha counts as visible, so half-transparent edge pixels also get the
            // new alpha.
            if ((rgb[i] & 0xFF000000) != 0) {
                // alpha is not masked and must be 0..255. Example: alpha 128 turns 0xFF336699 into
                // 0x80336699.
                rgb[i] = (alpha << 24) | (rgb[i] & 0x00FFFFFF);
            }
        }
        return Image.createRGBImage(rgb, width, height, true);
    }

    /**
     * Nearest-pixel scaling to width x height; processAlpha keeps the source's transparency.
     */
    public static Image resize(Image image, int width, int height, boolean processAlpha) {
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
        int[] source = new int[sourceWidth * sourceHeight];
        image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] result = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Source indexes round down: 10 source rows scaled to 4 give rows 0, 2, 5 and 7.
            int sourceRow = (y * sourceHeight / height) * sourceWidth;
            for (int x = 0; x < width; x++) {
                result[y * width + x] = source[sourceRow + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(result, width, height, processAlpha);
    }
}
