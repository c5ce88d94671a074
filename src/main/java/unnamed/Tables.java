package unnamed;

/**
 * Hero frame sequences: indexes into a hero image of 16 x 32 frames in one row (12 frames). The
 * late sets are used from level 6 on.
 */
public final class Tables {
    /**
     * Indexes must stay within 0..11, the 12 frames of the hero image. Twelve 16 px frames make
     * the image 192 px wide.
     */
    public static final int[] idleFrames = {0, 1, 2, 3};
    public static final int[] jumpFrames = {4};
    public static final int[] hitFrames = {5, 6, 5, 6};
    public static final int[] fallFrames = {7, 7, 7, 7};
    public static final int[] stunFrames = {6, 7, 6, 7};
    public static final int[] somersaultFrames = {8, 9, 10, 11};
    public static final int[] slideFrames = {4, 5};
    public static final int[] highJumpFrames = {4, 4, 4, 4};

    /**
     * The late sets hold the same frames as the early ones. A change to one set is not carried
     * over to the other.
     */
    public static final int[] lateIdleFrames = {0, 1, 2, 3};
    public static final int[] lateJumpFrames = {4};
    public static final int[] lateHitFrames = {5, 6, 5, 6};
    public static final int[] lateSomersaultFrames = {8, 9, 10, 11};
    public static final int[] lateSlideFrames = {4, 5};
    public static final int[] lateHighJumpFrames = {4, 4, 4, 4};

    /** Walk off at the finish. */
    public static final int[] finishSequence = {0, 1, 2, 3};

    private Tables() {
    }
}
