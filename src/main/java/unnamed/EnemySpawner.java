package unnamed;

import java.util.Vector;

/**
 * Brings the level's objects and moving actors into play from the spawn data as the road
 * scrolls. Spawn rows are {x, y, type} or {x, y, type, kind} in world pixels, sorted by x; x is
 * the left edge and y + yShift the bottom edge. Types 40-43 become actors handed to the
 * SpriteManager, every other type a LevelObject in the objects layer.
 */
public final class EnemySpawner {
    private static final String IMAGES = "/res/project/images/";
    /** Pixels beyond the screen's edges within which objects are kept in play. */
    private static final int MARGIN = 32;
    /** Object images and frame sizes, by group (see group). */
    private static final String[] NAMES = {"objObstacle", "objEnemy", "objHarm", "objTarget",
            "objBonus50", "objBonus25", "objBonus10", "objWeapon", "objFinish"};
    /**
     * Sizes are width and height, indexed by the same group as NAMES.
     */
    private static final int[][] SIZES = {{16, 16}, {16, 24}, {16, 16}, {16, 16},
            {12, 12}, {12, 12}, {12, 12}, {16, 12}, {16, 64}};
    private static final int ACTOR_WIDTH = 16;
    private static final int ACTOR_HEIGHT = 24;

    private final LayerGroup layer;
    private final SpriteManager actors;
    private final Vector objects = new Vector();
    private final int screenWidth;
    private int[][] spawns;
    private int yShift;
    private int next;
    private int offset;

    /**
     * The effects layer and the level number are not needed here: the spawn data carries all.
     */
    public EnemySpawner(LayerGroup objects, LayerGroup effects, int level, SpriteManager actors) {
        this.layer = objects;
        this.actors = actors;
        // The width is read once, when the spawner is built.
        this.screenWidth = Display.getInstance().getWidth();
    }

    /**
     * The road size in tiles is not needed here: the spawn rows are in world pixels.
     */
    public final void setup(int columns, int rows, int[][] spawns, int yShift) {
        this.spawns = spawns;
        this.yShift = yShift;
    }

    public final Vector getObjects() {
        return objects;
    }

    public final void setOffset(int scrollX) {
        offset = scrollX;
    }

    /**
     * Brings into play every spawn row whose x has come within the screen's right edge plus the
     * margin.
     */
    public final void update() {
        // The rows must be sorted by x, because the loop stops at the first row out of reach.
        // setup must come first, since spawns starts out null.
        while (next < spawns.length && spawns[next][0] < offset + screenWidth + MARGIN) {
            spawn(spawns[next]);
            next++;
        }
    }

    private void spawn(int[] row) {
        int type = row[2];
        if (type >= 40) {
            // Actor rows need the fourth field; a three-field row with type 40 or more throws.
            String image = IMAGES + "actor" + row[3] + ".png";
            Actor actor;
            switch (type) {
                case 40:
                    actor = new StraightMover(image, ACTOR_WIDTH, ACTOR_HEIGHT);
                    break;
                case 41:
                    actor = new ChasingMover(image, ACTOR_WIDTH, ACTOR_HEIGHT);
                    break;
                case 42:
                    actor = new CurvedMover(image, ACTOR_WIDTH, ACTOR_HEIGHT);
                    break;
                // Type 43, and any type above it, becomes a MovingSprite.
                default:
                    actor = new MovingSprite(image, ACTOR_WIDTH, ACTOR_HEIGHT);
            }
            actor.setKind(row[3]);
            // y plus yShift is the bottom edge. For y 100, yShift 8 and height 24, the top is at
            // 84.
            actor.setPosition(row[0], row[1] + yShift - ACTOR_HEIGHT);
            actors.add(actor);
        } else {
            int group = group(type);
            LevelObject object = new LevelObject(IMAGES + NAMES[group] + ".png", SIZES[group][0], SIZES[group][1], type);
            object.setPosition(row[0], row[1] + yShift - SIZES[group][1]);
            objects.addElement(object);
            layer.append(object);
        }
    }

    /**
     * Image group of an object type: obstacles 0, 1, 6 (and anything unlisted) are group 0.
     */
    private static int group(int type) {
        switch (type) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 24:
                return 1;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return 2;
            case 12:
                return 3;
            case 17:
            case 18:
                return 4;
            case 26:
            case 27:
                return 5;
            case 28:
            case 29:
                return 6;
            case 20:
            case 21:
                return 7;
            case 25:
            case 30:
                return 8;
        }
        return 0;
    }

    /**
     * One object's tick: once it is left behind the screen's left edge it goes out of play.
     */
    public final void process(LevelObject object) {
        // Only objects fully past the margin go. At offset 100, an object at x 50 and 16 wide ends
        // at 66, which is below 68, so it is collected.
        if (object.getX() + object.getWidth() < offset - MARGIN) {
            collect(object);
        }
    }

    /**
     * Takes an object out of play and off the layer (a bonus taken, or one left behind).
     */
    public final void collect(LevelObject object) {
        objects.removeElement(object);
        layer.remove(object);
    }

    /**
     * Moves the offset on by px and takes out of play the objects it leaves behind; used while
     * the end menu shows, so the objects clear away.
     */
    public final void advance(int px) {
        offset += px;
        // The loop runs backwards because process may remove the current element.
        for (int i = objects.size() - 1; i >= 0; i--) {
            process((LevelObject) objects.elementAt(i));
        }
    }

    /**
     * Back to the start of the level: no object in play, the spawn data read again from the top.
     */
    public final void reset() {
        // Only the objects are cleared here; actors already handed to the SpriteManager stay
        // there.
        for (int i = objects.size() - 1; i >= 0; i--) {
            layer.remove((LevelObject) objects.elementAt(i));
        }
        objects.removeAllElements();
        // next returns to 0, so every spawn row comes into play again.
        next = 0;
        offset = 0;
    }

    /**
     * Blends two RGB colours channel by channel: weight/total of from, the rest of to.
     */
    public static int blendColor(int from, int to, int weight, int total) {
        int color = 0;
        for (int shift = 16; shift >= 0; shift -= 8) {
            int a = (from >> shift) & 0xFF;
            int b = (to >> shift) & 0xFF;
            // 0xFF0000 blended with 0x0000FF at weight 1 of 2 gives 0x7F007F. total must be
            // non-zero, and the top byte of the result is always 0.
            color |= ((a * weight + b * (total - weight)) / total) << shift;
        }
        return color;
    }
}
