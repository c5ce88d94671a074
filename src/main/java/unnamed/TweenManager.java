/*
 * A singleton that drives keyed Effect objects from one clock. Each seek wraps the time into the
 * period, then for every enabled effect measures elapsed time from posX over the span posY - posX
 * and applies a frame, position, alpha image, color, size, clip or visibility chosen by
 * effect.type, mostly by linear interpolation. pause parks all effects in pausedNodes and makes
 * seek return at once; resume brings them back. currentTime keeps the last wrapped time so seek
 * can tell when an effect's end has been crossed.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class TweenManager {
    private static final TweenManager INSTANCE = new TweenManager();
    private Hashtable nodes;
    private Hashtable pausedNodes;
    private int period;
    private int currentTime;
    private boolean running;

    public static TweenManager getInstance() {
        return INSTANCE;
    }

    private TweenManager() {
        this.nodes = new Hashtable();
        this.pausedNodes = new Hashtable();
        this.period = 1;
        this.currentTime = 0;
        this.running = true;
    }

    public final int getCurrentTime() {
        return this.currentTime;
    }

    public final void setPeriod(int period) {
        this.period = period;
    }

    public final void addNode(Effect effect) {
        // Effects are keyed by effect.key, so adding one with an existing key replaces it.
        this.nodes.put(effect.key, effect);
    }

    /**
     * Returns null for unknown keys and for effects parked by pause.
     */
    public final Effect getNode(String key) {
        return (Effect)this.nodes.get(key);
    }

    public final void pause() {
        this.running = false;
        Enumeration enumeration = this.nodes.keys();
        while (enumeration.hasMoreElements()) {
            String key = (String)enumeration.nextElement();
            this.pausedNodes.put(key, this.nodes.get(key));
        }
        this.nodes.clear();
    }

    /**
     * Paused effects overwrite any active ones added meanwhile under the same key.
     */
    public final void resume() {
        Enumeration enumeration = this.pausedNodes.keys();
        while (enumeration.hasMoreElements()) {
            String key = (String)enumeration.nextElement();
            this.nodes.put(key, this.pausedNodes.get(key));
        }
        this.pausedNodes.clear();
        this.running = true;
    }

    /**
     * Removes only active effects; those parked by pause come back on resume.
     */
    public final void clear() {
        this.nodes.clear();
    }

    public final void seek(int time) {
        if (!this.running) {
            return;
        }
        // Times equal to the period are not wrapped; period 1000 turns 2500 into 500, and a zero
        // period throws here for any positive time.
        if (time > this.period) {
            time %= this.period;
        }
        Enumeration enumeration = this.nodes.elements();
        while (enumeration.hasMoreElements()) {
            Effect effect;
            if (!(effect = (Effect)enumeration.nextElement()).enabled) continue;
            int elapsed = time - effect.posX;
            int span = effect.posY - effect.posX;
            // With repeatCount 1 the effect cycles every span + duration: posX 100, posY 300,
            // duration 50 and time 450 give elapsed 350 % 250 = 100.
            if (effect.repeatCount == 1) {
                if (elapsed <= 0) continue;
                elapsed %= span + effect.duration;
            }
            // When this seek reaches posY from a time not past it, update runs and elapsed is
            // pinned to span - 1, which keeps frame indices below frameCount and brings the type 5
            // step to 0.
            if (this.currentTime <= effect.posY && time >= effect.posY) {
                effect.update();
                elapsed = span - 1;
            } else if (elapsed < 0) continue;
            switch (effect.type) {
                case 0: {
                    Drawable drawable;
                    (drawable = effect.resource).setFrameSequence(effect.values);
                    // Example: span 200, 4 frames and elapsed 120 give frame 2.
                    drawable.setFrame(elapsed * drawable.getFrameCount() / span);
                    break;
                }
                case 1: {
                    int fromX = effect.params[0];
                    int fromY = effect.params[1];
                    int toX = effect.params[2];
                    int toY = effect.params[3];
                    // Linear from params 0,1 to 2,3: x going from 0 to 100 over span 200 is 25 at
                    // elapsed 50; the resource is moved when set, otherwise the widget.
                    int x = elapsed * (toX - fromX) / span + fromX;
                    int y = elapsed * (toY - fromY) / span + fromY;
                    if (effect.resource != null) {
                        effect.resource.setPosition(x, y);
                        break;
                    }
                    effect.widget.setPosition(x, y);
                    break;
                }
                case 2: {
                    int startAngle = effect.params[0];
                    int endAngle = effect.params[1];
                    int centerX = FixedMath.toFixed(effect.params[2]);
                    int centerY = FixedMath.toFixed(effect.params[3]);
                    int tilt = FixedMath.toRadians(FixedMath.toFixed(effect.params[4]));
                    int radiusX = effect.params[5];
                    // The radii go into mul unconverted, so they are 16.16 values: a 10-pixel
                    // radius is 655360.
                    int radiusY = effect.params[6];
                    // Angles in params are degrees, turned into radians for sin and cos, with the
                    // ellipse rotated by the tilt.
                    int angle = FixedMath.toRadians(FixedMath.div(FixedMath.toFixed(elapsed * (endAngle - startAngle)), FixedMath.toFixed(span)) + FixedMath.toFixed(startAngle));
                    // With tilt 0 this is x = centerX + radiusX cos(angle) and y = centerY -
                    // radiusY sin(angle), so rising angles move up the screen; start 0, end 360,
                    // span 200 and elapsed 50 give 90 degrees, and sin and cos fold only 0 to 360
                    // degrees.
                    int x = FixedMath.toInt(centerX + FixedMath.mul(FixedMath.mul(radiusX, FixedMath.cos(angle)), FixedMath.cos(tilt)) - FixedMath.mul(FixedMath.mul(radiusY, FixedMath.sin(angle)), FixedMath.sin(tilt)));
                    int y = FixedMath.toInt(centerY - FixedMath.mul(FixedMath.mul(radiusX, FixedMath.cos(angle)), FixedMath.sin(tilt)) - FixedMath.mul(FixedMath.mul(radiusY, FixedMath.sin(angle)), FixedMath.cos(tilt)));
                    if (effect.resource != null) {
                        effect.resource.setPosition(x, y);
                        break;
                    }
                    effect.widget.setPosition(x, y);
                    break;
                }
                case 3: {
                    int from = effect.params[0];
                    int value = elapsed * (effect.params[1] - from) / span + from;
                    // Reloads the originalKey image with the interpolated alpha and replaces the
                    // cache entry under the resource's image name.
                    ImageCache.getInstance().put(effect.resource.getImageName(), ImageUtil.loadWithAlpha(effect.originalKey, value));
                    break;
                }
                case 4: {
                    int from = effect.params[0];
                    int value = elapsed * (effect.params[1] - from) / span + from;
                    // Unlike type 3, starts from the image already cached under originalKey, which
                    // must be present.
                    ImageCache.getInstance().put(effect.resource.getImageName(), ImageUtil.withAlpha(ImageCache.getInstance().get(effect.originalKey), value));
                    break;
                }
                case 5: {
                    int fromColor = effect.params[0];
                    int toColor = effect.params[1];
                    // The step runs from span at elapsed 0 down to 0 at span - 1 and needs span
                    // above 1; span 11 and elapsed 5 give 11 * 5 / 10 = 5.
                    effect.graphics.setColor(EnemySpawner.blendColor(fromColor, toColor, span * (span - elapsed - 1) / (span - 1), span));
                    break;
                }
                case 6: {
                    int dx = effect.params[0];
                    int dy = effect.params[1];
                    if (effect.resource != null) {
                        // The offset is relative to the current position, so it accumulates across
                        // seeks: dx 4, span 100, elapsed 10 give 80 / 100 - 4 = -4, and elapsed 75
                        // gives 6 - 4 = +2.
                        int x = (elapsed * dx << 1) / span + effect.resource.getX() - dx;
                        int y = (elapsed * dy << 1) / span + effect.resource.getY() - dy;
                        effect.resource.setPosition(x, y);
                        break;
                    }
                    int x = (elapsed * dx << 1) / span + effect.widget.getX() - dx;
                    int y = (elapsed * dy << 1) / span + effect.widget.getY() - dy;
                    effect.widget.setPosition(x, y);
                    break;
                }
                case 7: {
                    int fromWidth = effect.params[0];
                    int fromHeight = effect.params[1];
                    int toWidth = effect.params[2];
                    int toHeight = effect.params[3];
                    int width = elapsed * (toWidth - fromWidth) / span + fromWidth;
                    int height = elapsed * (toHeight - fromHeight) / span + fromHeight;
                    // Resizes the cached originalKey image, stores it under the resource's image
                    // name, then resets the tiles to the new image's size.
                    ImageCache.getInstance().put(effect.resource.getImageName(), ImageUtil.resize(ImageCache.getInstance().get(effect.originalKey), width, height, true));
                    effect.resource.setTiles(effect.resource.getImageName(), ImageCache.getInstance().get(effect.resource.getImageName()).getWidth(), ImageCache.getInstance().get(effect.resource.getImageName()).getHeight());
                    break;
                }
                case 8: {
                    int fromX = effect.params[0];
                    int fromY = effect.params[1];
                    int fromWidth = effect.params[2];
                    int fromHeight = effect.params[3];
                    int toX = effect.params[4];
                    int toY = effect.params[5];
                    int toWidth = effect.params[6];
                    int toHeight = effect.params[7];
                    int clipX = elapsed * (toX - fromX) / span + fromX;
                    int clipY = elapsed * (toY - fromY) / span + fromY;
                    int clipWidth = elapsed * (toWidth - fromWidth) / span + fromWidth;
                    int clipHeight = elapsed * (toHeight - fromHeight) / span + fromHeight;
                    effect.graphics.setClip(clipX, clipY, clipWidth, clipHeight);
                    break;
                }
                case 9: {
                    boolean visible = effect.params[0] != 0;
                    // Visibility flips once elapsed passes span, e.g. span 200 and elapsed 220
                    // invert params[0].
                    if (elapsed > span) {
                        visible = !visible;
                    }
                    if (effect.resource != null) {
                        effect.resource.setVisible(visible);
                        break;
                    }
                    effect.widget.setVisible(visible);
                }
            }
        }
        this.currentTime = time;
    }
}
