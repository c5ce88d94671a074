/*
 * End-to-end checks of how a level ends, run on the shared host: the last life lost, a finish
 * leading to the next level, the win at level 20, pause and resume, and the stored best score.
 * Each play test returns to the list, then sets lastLevel so the level it opens is unlocked.
 * Endings are forced instead of played: lives are set directly, and the road is scrolled through a
 * private field to 500 px before its end. Menus are detected by the text of their first item.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import unnamed.GameState;
import unnamed.LevelData;
import unnamed.LevelManager;
import unnamed.LevelStats;
import unnamed.Settings;
import unnamed.Texts;
import unnamed.TileScroller;

public class LevelEndsTest {

    @Test
    public void lastLifeLostSavesScoreAndOpensGameOverMenu() throws Exception {
        Host.backToList();
        // lastLevel is the highest unlocked level, as LevelListTest shows with the keys.
        Host.midlet().lastLevel = 1;
        Host.openLevel(1);
        Host.run();
        // With one life left, the first hit the running hero takes ends the game.
        GameState.lives = 1;
        waitForMenu("gameoverscreen");
        // The best score is stored under "BestScorelevel" followed by the level number.
        assertNotNull(Host.midlet().getSettings().get("BestScorelevel1"));

        // A null command on the game-over menu must bring the game canvas back as the current
        // Displayable.
        Host.midlet().commandAction(null, null);
        Host.waitFor("the game canvas current", new Host.Condition() {
            boolean holds() {
                return Host.current() == Host.screen();
            }
        });
    }

    @Test
    public void finishShowsBreakdownUnlocksAndStartsNextLevel() throws Exception {
        Host.backToList();
        Host.midlet().lastLevel = 1;
        Host.openLevel(1);
        Host.run();
        GameState.lives = 50;
        // roadScroll is private, so it is read by reflection; scrolling to 500 px before its end
        // makes the level finish without being played through.
        TileScroller road = (TileScroller) Host.field(Host.screen(), "roadScroll");
        road.scroll(road.getLength() - 500);
        final GameScreen screen = Host.screen();
        // The test counts the menu as shown once the gameEndMenu field is set and its Switchable
        // no longer reports enabled.
        Host.waitFor("the end menu shown", new Host.Condition() {
            boolean holds() throws Exception {
                Object menu = Host.field(screen, "gameEndMenu");
                return menu != null && !((unnamed.Switchable) menu).isEnabled();
            }
        });
        LevelStats stats = (LevelStats) Host.field(screen, "levelStats");
        // The life bonus is 100 per remaining life: with lives at 50 and no hits taken, that is
        // 5000.
        assertEquals(GameState.lives * 100, stats.get("LIFE"));
        // The breakdown total must also be saved as level 1's best score.
        assertEquals(stats.getTotal(), LevelManager.getInstance().getLevel(1).loadBestScore());

        // FIRE on the end menu must start level 2, raise lastLevel to 2, and store that.
        Host.key(Host.FIRE);
        Host.waitFor("level 2", new Host.Condition() {
            boolean holds() {
                return Host.state() == 2 && GameScreen.getHero(Host.screen()) != null;
            }
        });
        assertEquals(2, Host.midlet().lastLevel);
        // A new Settings object reads the stored value, so this checks what was saved rather than
        // what is held in memory.
        assertEquals("2", new Settings().get("lastlevel"));
    }

    @Test
    public void lastLevelEndOpensYouWinMenu() throws Exception {
        Host.backToList();
        Host.midlet().lastLevel = 20;
        Host.openLevel(20);
        Host.run();
        GameState.lives = 50;
        // Level 20 is driven through mainScroll rather than roadScroll.
        TileScroller road = (TileScroller) Host.field(Host.screen(), "mainScroll");
        road.scroll(road.getLength() - 500);
        waitForMenu("youwinscreen");
        assertTrue(LevelManager.getInstance().getLevel(20).loadBestScore() > 0);
        // there is no level after the last
        LevelManager.getInstance().advance();
        // advance() just above must leave the index at 20.
        assertEquals(20, Host.state());
        // Leaves the shared host on the list instead of the win menu.
        Host.backToList();
    }

    @Test
    public void pauseHaltsTheHeroAndResumeRestartsIt() throws Exception {
        Host.backToList();
        Host.midlet().lastLevel = 1;
        Host.openLevel(1);
        Host.run();
        // Pauses through the emulator's MIDlet access; after 100 ms to settle, scrollX must stay
        // the same for a further 300 ms.
        org.microemu.MIDletBridge.getMIDletAccess().pauseApp();
        Thread.sleep(100);
        int scrollX = GameState.scrollX;
        Thread.sleep(300);
        assertEquals(scrollX, GameState.scrollX);
        // startApp resumes play; the wait passes once the road scrolls beyond the value it had
        // while paused.
        org.microemu.MIDletBridge.getMIDletAccess().startApp();
        final int paused = scrollX;
        Host.waitFor("the road moving again", new Host.Condition() {
            boolean holds() {
                return GameState.scrollX > paused;
            }
        });
    }

    @Test
    public void bestScoreOnlyRises() throws Exception {
        // Starts the host so that LevelManager and Settings are ready, without opening any level.
        Host.midlet();
        LevelData level = LevelManager.getInstance().getLevel(7);
        level.setScore(300);
        level.saveProgress();
        level.setScore(100);
        level.saveProgress();
        // The second save, with 100, must not lower the stored 300, either in the level or in
        // Settings.
        assertEquals(300, level.loadBestScore());
        assertEquals("300", new Settings().get("BestScorelevel7"));
    }

    private static void waitForMenu(final String name) throws Exception {
        Host.waitFor(name, new Host.Condition() {
            boolean holds() {
                // Menus here are Forms whose item 0 is a StringItem holding the Texts entry for
                // the menu's name; the cast depends on that item being first.
                return Host.current() instanceof Form
                        && Texts.get(name).equals(((StringItem) ((Form) Host.current()).get(0)).getText());
            }
        });
    }
}
