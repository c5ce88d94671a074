/*
 * Gameplay checks. Two run on the shared host: level 1 scrolling and jumping, and level 5 firing.
 * Others build their objects directly: a Hero for the rules on hits, and a TileScroller on level
 * 3's road for the ground height, gaps and restart. The remaining two call helpers straight: the
 * private per-level score formula through reflection, and the HUD digit and count patterns of
 * MathUtils.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.LayerManager;

import org.junit.Test;

import unnamed.GameState;
import unnamed.LevelTiles1;
import unnamed.MathUtils;
import unnamed.RoadMaps;
import unnamed.TileScroller;
import unnamed.WeaponSwitcher;

public class PlayTest {

    @Test
    public void levelOneRunsScrollsAndJumps() throws Exception {
        Host.backToList();
        Host.midlet().lastLevel = 1;
        Host.openLevel(1);
        final Hero hero = GameScreen.getHero(Host.screen());
        assertFalse(hero.isActive());
        // A newly opened level must have 5 lives and a hero that stays inactive until FIRE.
        assertEquals(5, GameState.lives);

        Host.run();
        final int scrollX = GameState.scrollX;
        Host.waitFor("the road scrolling", new Host.Condition() {
            boolean holds() {
                return GameState.scrollX > scrollX + 50;
            }
        });
        Host.key(Host.UP);
        Host.waitFor("a jump", new Host.Condition() {
            boolean holds() {
                // A jump counts once the hero is more than 20 px above the ground line.
                return hero.getY() < GameState.groundY - 20;
            }
        });
    }

    @Test
    public void levelFiveShoots() throws Exception {
        Host.backToList();
        Host.midlet().lastLevel = 5;
        Host.openLevel(5);
        Host.run();
        final WeaponSwitcher weapons = (WeaponSwitcher) Host.field(Host.screen(), "weaponSwitcher");
        Thread.sleep(400);
        Host.key(Host.FIRE);
        Host.waitFor("a shot", new Host.Condition() {
            boolean holds() {
                return !weapons.getProjectiles().isEmpty();
            }
        });
    }

    @Test
    public void hitsCostLivesUnlessBlinkingOrSomersaulting() throws Exception {
        Host.midlet();
        Hero hero = new Hero("/res/project/images/animSpecnaz0.png", 16, 32, 1, 7);
        // The timers are stopped so that nothing but the calls below changes the hero.
        hero.stopTimers();
        hero.activate();
        GameState.lives = 3;
        hero.startSomersault();
        // During a somersault, onCollide(2) costs no life. onCollide(6) then costs one and sets
        // the hit state, and a second onCollide(6) while blinking costs nothing.
        hero.onCollide(2);
        assertEquals(3, GameState.lives);
        hero.onCollide(6);
        assertEquals(2, GameState.lives);
        assertTrue(hero.isHit());
        hero.onCollide(6);
        assertEquals("blinking", 2, GameState.lives);
    }

    @Test
    public void pointsRiseFiveALevelAndShownTwice() throws Exception {
        java.lang.reflect.Method levelScore = GameScreen.class.getDeclaredMethod("levelScore", new Class[] {int.class});
        levelScore.setAccessible(true);
        GameScreen screen = Host.screen();
        int level = ((Integer) Host.field(screen, "currentLevel")).intValue();
        // levelScore(20) must be 20 + 5 times the screen's current level, for example 35 at level
        // 3. The level is whatever the shared screen last opened.
        assertEquals(20 + level * 5, ((Integer) levelScore.invoke(screen, new Object[] {new Integer(20)})).intValue());
    }

    @Test
    public void hudDigits() {
        // In both expected arrays, zero digits appear as 10 and the unused places to the left of
        // the number as 11, with 12 always last.
        assertArrayEquals(new int[] {11, 11, 3, 10, 5, 12}, MathUtils.splitFiveDigits(305));
        assertArrayEquals(new int[] {11, 11, 11, 11, 10, 12}, MathUtils.splitFiveDigits(0));
        assertArrayEquals(new int[] {1, 1, 2, 2, 2}, MathUtils.makeCountPattern(2));
        assertArrayEquals(new int[] {1, 1, 1, 1, 1}, MathUtils.makeCountPattern(7));
    }

    @Test
    public void roadGroundLineGapsAndRestart() throws Exception {
        Host.midlet();
        // Built outside any level, so only the scroller and the GameState values it sets are
        // tested.
        TileScroller road = new TileScroller(new LayerManager(), "/res/project/images/mountainTiles.png", 10, 1);
        road.setLevel(LevelTiles1.level3Layout, LevelTiles1.level3Heights, LevelTiles1.level3Tiles, RoadMaps.mapLevel3, 120, 9);
        road.reset();
        assertFalse(GameState.overGap);
        assertEquals(road.groundAt(GameState.heroX + 8) - 32, GameState.groundY);

        int gapX = 0;
        int i = 0;
        // Adds tile counts times 10 px for every layout entry before the first negative one, which
        // gives the x where the gap starts.
        while (LevelTiles1.level3Layout[i] >= 0) {
            gapX += LevelTiles1.level3Tiles[i++] * 10;
        }
        // heroX + 8 is the point under the hero where the ground is read, so this scroll puts that
        // point 5 px into the gap.
        road.scroll(gapX + 5 - GameState.heroX - 8);
        assertTrue(GameState.overGap);
        // Over a gap, the ground line must be below the 176 px screen.
        assertTrue(GameState.groundY > 176);

        road.restart(GameState.stepBack);
        assertFalse(GameState.overGap);
        // Restarting with stepBack must put the road offset before the gap.
        assertTrue(road.getOffset() < gapX);
    }

    private static void assertArrayEquals(int[] expected, int[] actual) {
        org.junit.Assert.assertArrayEquals(expected, actual);
    }
}
