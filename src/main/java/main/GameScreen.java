/*
 * Runs one scrolling level of the game, and also the level-selection list that is drawn while
 * LevelManager's current index is 0. changeLevel builds the layers, scrollers, hero, HUD and
 * spawner for currentLevel. After that, updateGame reads keys, scrolls, resolves collisions and
 * tracks lives each tick, and paintGame draws the layers from back to front. Per-tick state is
 * shared through GameState statics such as scrollX, lives, paused, levelRunning, restartRequested
 * and levelCleared. Results leave through ActionRequest messages (SETCURRENTLEVEL, OPENMENU).
 * sendCurrentLevel must follow changeLevel before another level can be built. The static helpers
 * at the end take the screen as an argument, so code holding a GameScreen reference can reach its
 * private hero, ending flag and end-of-level scoring.
 */
package main;

import com.jarbull.efw.manager.ActionRequest;
import com.jarbull.efw.manager.BaseScreen;
import com.jarbull.efw.manager.EMidlet;
import com.jarbull.efw.manager.FrameRenderer;
import com.jarbull.efw.manager.PurchaseState;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.TiledLayer;

import unnamed.LevelObject;
import unnamed.Display;
import unnamed.EnemySpawner;
import unnamed.FontManager;
import unnamed.GameState;
import unnamed.ImageCache;
import unnamed.InputManager;
import unnamed.LevelManager;
import unnamed.LevelStats;
import unnamed.LevelTiles1;
import unnamed.LevelTiles11;
import unnamed.LevelTiles16;
import unnamed.LevelTiles6;
import unnamed.MathUtils;
import unnamed.MenuButton;
import unnamed.ParticleEmitter;
import unnamed.LayerGroup;
import unnamed.Projectile;
import unnamed.FillBar;
import unnamed.RoadMaps;
import unnamed.SettingsEntry;
import unnamed.SpriteManager;
import unnamed.StartMenu;
import unnamed.Switchable;
import unnamed.TileMaps;
import unnamed.TileScroller;
import unnamed.TimerRegistry;
import unnamed.Actor;
import unnamed.Tables;
import unnamed.WeaponSwitcher;
import unnamed.WobbleLayer;

/**
 * Some state lives for the whole object and some is rebuilt per level. currentLevel, menuScrollY
 * and numbersImage persist across levels. changeLevel rebuilds the layers, scrollers, hero and
 * spawner, and resetLevelObjects releases the hero, effects and menus between levels.
 */
public final class GameScreen
        extends BaseScreen {

    /**
     * The width is read once, when the object is created. screenHeight is assigned only inside
     * changeLevel.
     */
    private int screenWidth = Display.getInstance().getWidth();
    private int screenHeight;

    /**
     * Distance-remaining counter in the HUD: six cells cut from numbersImage, each one twelfth of
     * its width. updateHudDigits refills it every running tick.
     */
    private TiledLayer distanceDigits;

    /**
     * Row of five life icons, each cell half the width of lifeImage. Its cells come from
     * MathUtils.makeCountPattern(GameState.lives).
     */
    private TiledLayer lifeIcons;


    /**
     * On levels 1 and 2, roadLayer is positioned by roadScroll's offset. From level 3 on,
     * mountainLayer holds mainScroll's tiles and is viewed at GameState.scrollX.
     */
    private LayerManager roadLayer;

    private LayerManager mountainLayer;

    /**
     * Parallax backdrops. bg2Layer follows midScroll's offset and bg3Layer follows farScroll's,
     * each much slower than the ground.
     */
    private LayerManager bg2Layer;
    private LayerManager bg3Layer;

    private LayerManager hudLayer;

    /**
     * paintGame draws these groups in the order enemyGroup, groundGroup, heroGroup, effectGroup
     * and then menuGroup. The ground and hero groups use a fixed view window, and the enemy and
     * effect groups scroll with scrollX.
     */
    private LayerGroup heroGroup;
    private LayerGroup menuGroup;
    private LayerGroup enemyGroup;
    private LayerGroup effectGroup;
    private LayerGroup groundGroup;

    private Image numbersImage;
    private Image lifeImage;

    private Hero hero;
    private boolean inGame;
    private boolean gameEnding;

    /**
     * Number of updateGame ticks during which key states are ignored. Each handled key sets it to
     * 10, restartLevel sets it to 8 and resumeGame sets it to 10.
     */
    private int inputCooldown;
    /**
     * mainScroll sets GameState.scrollX from level 3 on, and roadScroll sets it on levels 1 and 2.
     * changeLevel builds midScroll and farScroll for every level.
     */
    private TileScroller mainScroll;

    private TileScroller roadScroll;


    private TileScroller midScroll;

    private TileScroller farScroll;
    private EnemySpawner spawner;
    /**
     * Level objects taken from the spawner. They are updated and tested for collisions every tick,
     * and resetLevelObjects empties the list.
     */
    private Vector activeObjects;
    private StartMenu startMenu;
    private Switchable gameEndMenu;
    /**
     * Scratch arrays of cell indices handed to FrameRenderer. They are refilled on every use.
     */
    private int[] digitFrames;
    private int[] hudFrames;
    /**
     * 1-based level number, 0 only before anything has been chosen. It is changed by handleKey, by
     * advanceLevel and by paintGame, which copies the midlet's selectedLevel into it while the
     * list is shown.
     */
    private int currentLevel;
    private WeaponSwitcher weaponSwitcher;
    private WobbleLayer digitDisplay;
    private ParticleEmitter effectPainter;
    private SpriteManager objectManager;
    private ShadowSprite heroShadow;
    private FillBar progressBar;
    /**
     * Set by changeLevel and cleared only in sendCurrentLevel. Any changeLevel call in between
     * therefore returns at once without rebuilding.
     */
    private boolean levelChanging = false;
    /**
     * Vertical offset of the level list. paintGame moves it by 17 pixels per frame to keep the
     * selected row near the middle of the screen.
     */
    private int menuScrollY = 10;
    /**
     * Drawn over the start menu only after that menu has finished showing. startButton carries the
     * level description text and continueButton sits below it.
     */
    private MenuButton startButton;
    private MenuButton continueButton;
    /**
     * Collects points per category (DISTANCE, ENEMY, BONUS, SOMERSOULT, LIFE). Its total is saved
     * as the level score when a level ends.
     */
    private LevelStats levelStats;

    /**
     * Creates a new instance of GameScreen
     */
    public GameScreen() {
        // Starts at level 0, which sendCurrentLevel and the ending code treat as level 1.
        // numbersImage is loaded once here and reused by every changeLevel. If loading fails with
        // an IOException, the exception is only printed.
        this.setActive(true);
        currentLevel = 0;
        try {
            numbersImage = Image.createImage("/res/project/images/numbers2.png");
            Image.createImage("/res/project/images/numbers.png");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Builds a complete level for currentLevel; the argument only decides whether anything is
     * built. A positive argument builds the level, while zero or a negative value just sets
     * currentLevel to 1. In both cases levelChanging stays set until sendCurrentLevel clears it.
     */
    public void changeLevel(int iNewLevel) {
        if (levelChanging)
            return;
        levelChanging = true;
        System.out.println("CHANGE LEVEL");
        screenHeight = Display.getInstance().getHeight();
        System.out.println("new level = "+iNewLevel);
        if (iNewLevel > 0) {
            // The description key is "desc_level" followed by the level number, so level 7 looks
            // up "desc_level7".
            startButton = new MenuButton("1", "task");
            startButton.setText("desc_level"+currentLevel, true);
            startButton.setLineSpacing(-5);
            startButton.setBackgroundColor(-1);
            startButton.setBorderColor(-1);
            startButton.setTextColor(0);
            startButton.setLocation(42, 4);
            startButton.setSize(81, 64);
            startButton.setPadding(10);
            startButton.setTextAlign(1);


            startButton.setAnchor(0);

            // sets up button
            continueButton = new MenuButton("2", "continue");

            continueButton.setFocusable(true);
            continueButton.setWrapped(false);
            continueButton.setBackgroundColor(-1);
            continueButton.setBorderColor(-1);

            continueButton.setTextColor(0);
            continueButton.setText("continue", true);


            continueButton.setLocation(10, 69);
            continueButton.setAnchor(1);

            // These flags let updateGame accept input and paintGame draw. gameEnding false also
            // stops the HUD distance from being forced to 0.
            gameEnding = false;
            inGame = true;

            GameState.levelRunning = true;
            GameState.paused = false;
            GameState.restartRequested = false;
            GameState.levelCleared = false;

            // The fixed hero screen x of 10 and the five lives set here are the same values
            // restartLevel restores.
            GameState.screenHeight = Display.getInstance().getHeight();
            GameState.screenWidth = Display.getInstance().getWidth();
            GameState.heroX = 10;
            GameState.lives = 5;

            heroGroup = new LayerGroup();
            groundGroup = new LayerGroup();
            roadLayer = new LayerManager();
            mountainLayer = new LayerManager();
            enemyGroup = new LayerGroup();
            effectGroup = new LayerGroup();
            menuGroup = new LayerGroup();
            hudLayer = new LayerManager();
            bg2Layer = new LayerManager();
            bg3Layer = new LayerManager();

            // The six-cell counter is placed 2 pixels in from the right and bottom edges, so its
            // position depends on the cell height of numbersImage.
            distanceDigits = new TiledLayer(6, 1, numbersImage, numbersImage.getWidth() / 12, numbersImage.getHeight());
            distanceDigits.setPosition(screenWidth - distanceDigits.getWidth() - 2, screenHeight - distanceDigits.getCellHeight() - 2);
            hudLayer.append(distanceDigits);

            // Имиджи над табло.
            if (currentLevel<6)
                lifeImage = ImageCache.getInstance().get("/res/project/images/lifeImg.png");
            else
                lifeImage = ImageCache.getInstance().get("/res/project/images/imgLife2.png");

            // The life row sits at x 5, 3 pixels above the bottom edge. Its image depends on the
            // level: lifeImg below level 6, and imgLife2 from level 6 on.
            lifeIcons = new TiledLayer(5, 1, lifeImage, lifeImage.getWidth() / 2, lifeImage.getHeight());
            lifeIcons.setPosition(5, screenHeight - lifeIcons.getCellHeight() - 3);
            hudLayer.append(lifeIcons);

            // Статисктика уровня.
            levelStats = new LevelStats();
            levelStats.reset();

            // Floating score digits are drawn inside heroGroup with a lifetime of 20. updateGame
            // calls digitDisplay.update and cleanUp every tick.
            digitDisplay = new WobbleLayer(heroGroup);
            digitDisplay.loadImage("/res/project/images/digits.png");
            digitDisplay.setLifetime(20);

            // Projectiles live in groundGroup through weaponSwitcher. Enemy sprites live in
            // enemyGroup through objectManager, which the collision loops walk.
            weaponSwitcher = new WeaponSwitcher(groundGroup);
            objectManager = new SpriteManager(enemyGroup);

            // All four scrollers are nulled first, so only those built below for this level are
            // non-null. Later code tests roadScroll and mainScroll for null because each exists
            // only in some level bands.
            roadScroll = null;
            midScroll = null;
            farScroll = null;
            mainScroll = null;
            System.out.println("scrollBg = " + roadScroll);
            System.out.println("scrollBg2 = " + midScroll);
            System.out.println("scrollBg3 = " + farScroll);
            System.out.println("scrollObj = " + mainScroll);
            // Every tile image of every band is dropped from the cache before the new scrollers
            // load theirs. This keeps only the current band's tiles held.
            ImageCache.getInstance().remove("/res/project/images/roadTiles.png");
            ImageCache.getInstance().remove("/res/project/images/Level1Tile2.png");
            ImageCache.getInstance().remove("/res/project/images/mountainTiles.png");

            ImageCache.getInstance().remove("/res/project/images/road_loc2.png");
            ImageCache.getInstance().remove("/res/project/images/road_loc3.png");
            ImageCache.getInstance().remove("/res/project/images/road_loc4.png");
            ImageCache.getInstance().remove("/res/project/images/location2.png");
            ImageCache.getInstance().remove("/res/project/images/location3.png");
            ImageCache.getInstance().remove("/res/project/images/location4.png");
            // create scroller
            if (currentLevel < 3) {
                // Tiles are chosen by level band: levels 1–2 use the road, 3–5 the mountain, and
                // 6–10, 11–15 and 16 and above the location sets 2, 3 and 4. In each band,
                // midScroll starts at an offset of 10 times the row length of the far layer's
                // first map row.
                roadScroll = new TileScroller(roadLayer, "/res/project/images/roadTiles.png", 10, 1);
                midScroll = new TileScroller(bg2Layer, "/res/project/images/Level1Tile2.png", 10, 0);
                midScroll.setTiles(TileMaps.tileMapEight, 10 * TileMaps.tileMapTwo[0].length);
                farScroll = new TileScroller(bg3Layer, "/res/project/images/Level1Tile2.png", 10, 0);
                farScroll.setTiles(TileMaps.tileMapTwo, 0);
            } else if (currentLevel < 6) {
                this.mainScroll = new TileScroller(mountainLayer, "/res/project/images/mountainTiles.png", 10, 1);

                midScroll = new TileScroller(bg2Layer, "/res/project/images/Level1Tile2.png", 10, 0);
                midScroll.setTiles(TileMaps.tileMapEight, 10 * TileMaps.tileMapTwo[0].length);
                farScroll = new TileScroller(bg3Layer, "/res/project/images/Level1Tile2.png", 10, 0);
                farScroll.setTiles(TileMaps.tileMapTwo, 0);
            } else if (currentLevel < 11) {
                mainScroll = new TileScroller(mountainLayer, "/res/project/images/road_loc2.png", 10, 1);
                midScroll = new TileScroller(bg2Layer, "/res/project/images/location2.png", 10, 0);
                midScroll.setTiles(TileMaps.tileMapSix, 10 * TileMaps.tileMapThree[0].length);
                farScroll = new TileScroller(bg3Layer, "/res/project/images/location2.png", 10, 0);
                farScroll.setTiles(TileMaps.tileMapThree, 0);
            } else if (currentLevel < 16) {
                mainScroll = new TileScroller(mountainLayer, "/res/project/images/road_loc3.png", 10, 1);
                midScroll = new TileScroller(bg2Layer, "/res/project/images/location3.png", 10, 0);
                midScroll.setTiles(TileMaps.tileMapFive, 10 * TileMaps.tileMapFour[0].length);
                farScroll = new TileScroller(bg3Layer, "/res/project/images/location3.png", 10, 0);
                farScroll.setTiles(TileMaps.tileMapFour, 0);
            } else { // final level
                mainScroll = new TileScroller(mountainLayer, "/res/project/images/road_loc4.png", 10, 1);

                midScroll = new TileScroller(bg2Layer, "/res/project/images/location4.png", 10, 0);
                midScroll.setTiles(TileMaps.tileMapSeven, 10 * TileMaps.tileMapNine[0].length);
                farScroll = new TileScroller(bg3Layer, "/res/project/images/location4.png", 10, 0);
                farScroll.setTiles(TileMaps.tileMapNine, 0);
            }

            // Each level gets its own layout, heights, tiles and map. The numeric settings differ
            // by band: levels 1–2 pass 120 and 0 with a spawn argument of 20, levels 3–15 pass 120
            // and 9 with 10, and levels 16–20 pass 100 and -11 with 30. Level 0 has no case, so
            // its scroller and spawner get no layout.
            spawner = new EnemySpawner(enemyGroup, effectGroup, currentLevel, objectManager);
            switch (currentLevel) {
                case 1:
                    roadScroll.setLevel(LevelTiles1.level1Layout, LevelTiles1.level1Heights, LevelTiles1.level1Tiles, TileMaps.tileMapOne, 120, 0);
                    spawner.setup(roadScroll.getColumns(), roadScroll.getRows(), LevelTiles1.level1Spawns, 20);
                    break;

                case 2:
                    roadScroll.setLevel(LevelTiles1.level2Layout, LevelTiles1.level2Heights, LevelTiles1.level2Tiles, TileMaps.tileMapOne, 120, 0);
                    spawner.setup(roadScroll.getColumns(), roadScroll.getRows(), LevelTiles1.level2Spawns, 20);
                    break;
                case 3:
                    mainScroll.setLevel(LevelTiles1.level3Layout, LevelTiles1.level3Heights, LevelTiles1.level3Tiles, RoadMaps.mapLevel3, 120, 9);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles1.level3Spawns, 10);
                    break;
                case 4:
                    mainScroll.setLevel(LevelTiles1.level4Layout, LevelTiles1.level4Heights, LevelTiles1.level4Tiles, RoadMaps.mapLevel3, 120, 9);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles1.level4Spawns, 10);
                    break;
                case 5:
                    mainScroll.setLevel(LevelTiles1.level5Layout, LevelTiles1.level5Heights, LevelTiles1.level5Tiles, RoadMaps.mapLevel3, 120, 9);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles1.level5Spawns, 10);
                    break;

                case 6:
                    mainScroll.setLevel(LevelTiles6.level6Layout, LevelTiles6.level6Heights, LevelTiles6.level6Tiles, RoadMaps.mapLevel6, 120, 9);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles6.level6Spawns, 10);
                    break;
                case 7:
                    mainScroll.setLevel(LevelTiles6.level7Layout, LevelTiles6.level7Heights, LevelTiles6.level7Tiles, RoadMaps.mapLevel6, 120, 9);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles6.level7Spawns, 10);
                    break;
                case 8:
                    mainScroll.setLevel(LevelTiles6.level8Layout, LevelTiles6.level8Heights, LevelTiles6.level8Tiles, RoadMaps.mapLevel8, 120, 9);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles6.level8Spawns, 10);
                    break;
                case 9:
                    mainScroll.setLevel(LevelTiles6.level9Layout, LevelTiles6.level9Heights, LevelTiles6.level9Tiles, RoadMaps.mapLevel8, 120, 9);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles6.level9Spawns, 10);
                    break;
                case 10:
                    mainScroll.setLevel(LevelTiles6.level10Layout, LevelTiles6.level10Heights, LevelTiles6.level10Tiles, RoadMaps.mapLevel10, 120, 9);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles6.level10Spawns, 10);
                    break;

                case 11:
                    mainScroll.setLevel(LevelTiles11.level11Layout, LevelTiles11.level11Heights, LevelTiles11.level11Tiles, RoadMaps.mapLevel11, 120, 9);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles11.level11Spawns, 10);
                    break;
                case 12:
                    mainScroll.setLevel(LevelTiles11.level12Layout, LevelTiles11.level12Heights, LevelTiles11.level12Tiles, RoadMaps.mapLevel11, 120, 9);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles11.level12Spawns, 10);
                    break;
                case 13:
                    mainScroll.setLevel(LevelTiles11.level13Layout, LevelTiles11.level13Heights, LevelTiles11.level13Tiles, RoadMaps.mapLevel13, 120, 9);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles11.level13Spawns, 10);
                    break;
                case 14:
                    mainScroll.setLevel(LevelTiles11.level14Layout, LevelTiles11.level14Heights, LevelTiles11.level14Tiles, RoadMaps.mapLevel13, 120, 9);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles11.level14Spawns, 10);
                    break;
                case 15:
                    mainScroll.setLevel(LevelTiles11.level15Layout, LevelTiles11.level15Heights, LevelTiles11.level15Tiles, RoadMaps.mapLevel15, 120, 9);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles11.level15Spawns, 10);
                    break;
                case 16:
                    mainScroll.setLevel(LevelTiles16.level16Layout, LevelTiles16.level16Heights, LevelTiles16.level16Tiles, RoadMaps.mapLevel16, 100, -11);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles16.level16Spawns, 30);
                    break;
                case 17:
                    mainScroll.setLevel(LevelTiles16.level17Layout, LevelTiles16.level17Heights, LevelTiles16.level17Tiles, RoadMaps.mapLevel16, 100, -11);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles16.level17Spawns, 30);
                    break;
                case 18:
                    mainScroll.setLevel(LevelTiles16.level18Layout, LevelTiles16.level18Heights, LevelTiles16.level18Tiles, RoadMaps.mapLevel18, 100, -11);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles16.level18Spawns, 30);
                    break;
                case 19:
                    mainScroll.setLevel(LevelTiles16.level19Layout, LevelTiles16.level19Heights, LevelTiles16.level19Tiles, RoadMaps.mapLevel18, 100, -11);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles16.level19Spawns, 30);
                    break;
                case 20:
                    mainScroll.setLevel(LevelTiles16.level20Layout, LevelTiles16.level20Heights, LevelTiles16.level20Tiles, RoadMaps.mapLevel20, 100, -11);
                    spawner.setup(mainScroll.getColumns(), mainScroll.getRows(), LevelTiles16.level20Spawns, 30);
                    break;
            }
            activeObjects = spawner.getObjects();
            System.out.println("iCurrLevel = " + currentLevel);
            // roadLength starts at the full length of the scroller. The progress bar below subtracts 120
            // from that length to get its maximum.
            if (currentLevel < 3) {
                // Only the scroller chosen here is rewound. Its length becomes
                // GameState.roadLength, which updateHudDigits and the progress bar both measure
                // against.
                roadScroll.reset();
                GameState.roadLength = roadScroll.getLength();
            } else {
                mainScroll.reset();
                GameState.roadLength = mainScroll.getLength();
                // objectManager is handed mainScroll only from level 3 on. On levels 1 and 2 it
                // receives no scroller.
                objectManager.setScroller(mainScroll);
            }


            // создание генератора частиц
            effectPainter = new ParticleEmitter(enemyGroup);
            // The hero sprite sheet is chosen by level: animSpecnaz0 below level 5, animSpecnaz on
            // level 5, then animSpecnaz2, 3 and 4 for levels 6–10, 11–15 and 16 and above. Frames
            // are 16 pixels wide and as tall as the whole image.
            if (currentLevel < 5) {
                hero = new Hero("/res/project/images/animSpecnaz0.png", 16,
                        ImageCache.getInstance().get("/res/project/images/animSpecnaz0.png").getHeight(), currentLevel, 7);
            } else if (currentLevel < 6) {
                hero = new Hero("/res/project/images/animSpecnaz.png", 16,
                        ImageCache.getInstance().get("/res/project/images/animSpecnaz.png").getHeight(), currentLevel, 7);
            } else if (currentLevel < 11) {
                hero = new Hero("/res/project/images/animSpecnaz2.png", 16,
                        ImageCache.getInstance().get("/res/project/images/animSpecnaz2.png").getHeight(), currentLevel, 7);
            } else if (currentLevel < 16) {
                hero = new Hero("/res/project/images/animSpecnaz3.png", 16,
                        ImageCache.getInstance().get("/res/project/images/animSpecnaz3.png").getHeight(), currentLevel, 7);
            } else {
                hero = new Hero("/res/project/images/animSpecnaz4.png", 16,
                        ImageCache.getInstance().get("/res/project/images/animSpecnaz4.png").getHeight(), currentLevel, 7);
            }

            // The hero is drawn in heroGroup. Only levels above 2 give it mainScroll through
            // setModel; on levels 1 and 2 it is left unset.
            heroGroup.append(hero);

            if (currentLevel > 2) {
                hero.setModel(mainScroll);
            }

            // The shadow is placed at x = heroX (10) and y = groundY plus the hero's frame
            // height, minus 3. updateGame later moves its y to groundY + 27 every tick.
            heroShadow = new ShadowSprite("/res/project/images/shadow.png",
                    ImageCache.getInstance().get("/res/project/images/shadow.png").getWidth() / 4,
                    ImageCache.getInstance().get("/res/project/images/shadow.png").getHeight());
            heroShadow.setPosition(GameState.heroX, GameState.groundY + hero.getHeight() - 3);
            groundGroup.append(heroShadow);


            // showStartMenu does nothing while a start menu exists. Hiding both menus first forces
            // a new start menu, whose background image is chosen for the new currentLevel.
            this.hideGameEndMenu();
            this.hideStartMenu();
            this.showStartMenu();
            progressBar = new FillBar(28, 149, 2, 93.0,
                    GameState.roadLength - 120);

            // The bar is driven each tick by progressBar.setValue(GameState.scrollX) in
            // updateGame.
            progressBar.setColor(0xFDF403);
            progressBar.show();
        } else currentLevel = 1;
    }

    /**
     * Completes a level change. It clears levelChanging so changeLevel can run again and releases
     * the current level's objects (or turns level 0 into 1). It then sends SETCURRENTLEVEL with
     * the level as a decimal string, for example "7".
     */
    private void sendCurrentLevel() {
        levelChanging = false;

        if (currentLevel==0)
            currentLevel = 1;
        else {
            this.resetLevelObjects();
        }
        System.out.println("iCurrLevel === "+currentLevel);

        String nCurLevel = Integer.toString(currentLevel);
        ActionRequest request = new ActionRequest(this,"SETCURRENTLEVEL",nCurLevel);
        request.send();
    }

    /**
     * Moves to the next level, wrapping past the highest unlocked level back to 1, and copies the
     * result into the midlet's selectedLevel. With lastLevel 5, level 5 becomes 6, which is above
     * 5, so it becomes 1; level 3 simply becomes 4.
     */
    private void advanceLevel() {
        if (++currentLevel > ((SpecialForcesMidlet) SpecialForcesMidlet.getInstance()).lastLevel) currentLevel = 1;
        ((SpecialForcesMidlet) SpecialForcesMidlet.getInstance()).selectedLevel = currentLevel;
    }

    /**
     * Acts only while LevelManager's current index is 0, the state in which paintGame draws the
     * level list. Two key codes lower the selection, two raise it through advanceLevel and three
     * confirm it through sendCurrentLevel. In other states only the base class handling applies.
     */
    public void handleKey(int iKeyCode) {
        super.handleKey(iKeyCode);

        if (LevelManager.getInstance().getCurrentIndex() == 0) {
            switch (iKeyCode) {
                case 202:
                case 221:
                    // Lowering the selection wraps: level 1 decrements to 0, which is replaced by
                    // lastLevel. The result is mirrored into selectedLevel, which paintGame reads
                    // back.
                    if (--currentLevel <= 0) currentLevel = ((SpecialForcesMidlet) SpecialForcesMidlet.getInstance()).lastLevel;
                    ((SpecialForcesMidlet) SpecialForcesMidlet.getInstance()).selectedLevel = currentLevel;
                    break;
                case 208:
                case 222:
                    advanceLevel();
                    break;

                case -203:
                case 205:
                case 225:
                    this.sendCurrentLevel();
                    break;
            }
            return;
        }
    }

    /**
     * Restarts the current level in place without rebuilding layers or scrollers. It resets weapon
     * mode to 0, drops the end menu, clears particles, rewinds the scrollers, restores lives to 5
     * and heroX to 10, and resets the stats, hero and spawner. paintGame calls it when
     * GameState.restartRequested is set.
     */
    private void restartLevel() {
        System.out.println("RESTART");

        weaponSwitcher.setMode((byte) 0);
        this.hideGameEndMenu();
        effectPainter.clear();
        // With no start menu open, a new one is shown. If one is open, it is closed and the hero
        // activated, so a restart from the start menu starts play at once.
        if (startMenu == null) {
            this.showStartMenu();
        } else {
            this.hideStartMenu();
            hero.activate();
        }

        if (mainScroll != null) mainScroll.reset();


        if (roadScroll != null) roadScroll.reset();

        midScroll.reset();

        if (farScroll != null) farScroll.reset();
        GameState.lives = 5;
        GameState.restartRequested = false;
        GameState.levelCleared = false;
        GameState.heroX = 10;
        levelStats.reset();
        hero.reset();

        spawner.reset();

        Actor obj;

        // Enemies are removed from the last index down, so each removal leaves the indices still
        // to be visited unchanged.
        for (int i = objectManager.getSprites().size() - 1; i >= 0; i--) {
            obj = (Actor) objectManager.getSprites().elementAt(i);
            objectManager.remove(obj);
        }

        // A cooldown of 8 ticks keeps keys still held from the restart from acting at once.
        inputCooldown = 8;

    }

    private void updateHudDigits() {

        // The HUD number is (roadLength/25 − scrollX/25) − 11, using integer division on each term
        // separately. With roadLength 3000 and scrollX 500 it is 120 − 20 − 11 = 89. It is clamped
        // to 0 when negative or while the ending plays.
        int distanceLeft = (GameState.roadLength / 25 - GameState.scrollX / 25) - 11;

        if ((distanceLeft < 0) || (gameEnding)) {
            distanceLeft = 0;
        }

        // The five-digit split of the distance fills the six-cell counter through FrameRenderer.
        // The count pattern then turns the number of lives into the five life cells.
        digitFrames = MathUtils.splitFiveDigits(distanceLeft);
        FrameRenderer.setCells(distanceDigits, digitFrames);

        digitFrames = MathUtils.makeCountPattern(GameState.lives);
        FrameRenderer.setCells(lifeIcons, digitFrames);
    }

    /**
     * Splits the scaled render time from paintGame into four digit cells in hudFrames and passes
     * them to FrameRenderer.setCells.
     */
    private void updateFrameDelay(int frameDelay) {
        hudFrames = MathUtils.splitFourDigits(frameDelay);
        FrameRenderer.setCells(null, hudFrames);
    }

    /**
     * Clears the pause and sets a 10-tick cooldown, so keys held when play resumes are ignored for
     * 10 updateGame ticks.
     */
    public void resumeGame() {
        inputCooldown = 10;

        GameState.paused = false;

    }

    /**
     * Builds a start menu only when none exists. Levels below 20 use gEnd2.jpg and level 20 uses
     * the boss image. The image is loaded into the cache first if it is absent, because StartMenu
     * is given its path.
     */
    private void showStartMenu() {
        if (startMenu == null) {
            System.out.println("CREATE START MENU!!!!");
            if (currentLevel < 20) {
                if (ImageCache.getInstance().get("/res/project/images/gEnd2.jpg") == null)
                    ImageCache.getInstance().load("/res/project/images/gEnd2.jpg");
                startMenu = new StartMenu(menuGroup, "/res/project/images/gEnd2.jpg", 10, currentLevel);
            } else {
                if (ImageCache.getInstance().get("/res/project/images/startScreenBoss.jpg") == null)
                    ImageCache.getInstance().load("/res/project/images/startScreenBoss.jpg");
                startMenu = new StartMenu(menuGroup, "/res/project/images/startScreenBoss.jpg", 10, currentLevel);
            }
            startMenu.show();
        }
    }

    /**
     * Removes both start images from the cache, whichever one was used, disposes the menu and
     * nulls the field so the next showStartMenu builds a new one. System.gc asks the VM to reclaim
     * the released image memory.
     */
    private void hideStartMenu() {
        if (startMenu != null) {
            System.out.println("REMOVE START MENU!!!!");
            if (ImageCache.getInstance().get("/res/project/images/gEnd2.jpg") != null)
                ImageCache.getInstance().remove("/res/project/images/gEnd2.jpg");
            if (ImageCache.getInstance().get("/res/project/images/startScreenBoss.jpg") != null)
                ImageCache.getInstance().remove("/res/project/images/startScreenBoss.jpg");
            startMenu.dispose();
            startMenu = null;
            System.gc();
        }
    }


    /**
     * Drops gEnd.jpg from the cache, resets the menu's state and nulls the field. showGameEndMenu
     * then builds a new end menu, and scores again, the next time it is called.
     */
    private void hideGameEndMenu() {
        if (gameEndMenu != null) {
            System.out.println("REMOVE GAME END MENU!!!!");
            if (ImageCache.getInstance().get("/res/project/images/gEnd.jpg") != null)
                ImageCache.getInstance().remove("/res/project/images/gEnd.jpg");
            gameEndMenu.resetState();
            gameEndMenu = null;
            System.gc();
        }
    }

    /**
     * Releases the per-level objects: it empties the enemy and object lists, stops the hero's
     * timers, removes the hero from its group, closes both menus and clears the emitter.
     * Afterwards hero is null, so updateGame and paintGame return early until changeLevel builds a
     * new hero. Each step checks for null, so a second call does nothing more.
     */
    public void resetLevelObjects() {
        if (objectManager != null) objectManager.getSprites().removeAllElements();
        if (activeObjects != null) activeObjects.removeAllElements();
        if (hero != null) {
            hero.stopTimers();

            heroGroup.remove(hero);
            hero = null;
            System.out.println("REMOVE HERO = " + hero);
        }
        this.hideStartMenu();
        this.hideGameEndMenu();
        if (effectPainter != null) {
            effectPainter.clear();
            effectPainter = null;
        }
    }

    /**
     * Draws in one of two modes. While LevelManager's index is 0 it draws the 20-row level list;
     * otherwise it draws the running level, but only when the game is not paused, levelRunning is
     * set and a hero exists.
     */
    public void paintGame(Graphics g) {
        if (LevelManager.getInstance().getCurrentIndex() == 0) {
            // currentLevel is re-read from selectedLevel every frame, so a change made by
            // handleKey or advanceLevel shows on the next paint.
            currentLevel = ((SpecialForcesMidlet) SpecialForcesMidlet.getInstance()).selectedLevel;
            int selIndex = currentLevel - 1;
            g.setColor(0); //black
            g.fillRect(0, 0, screenWidth, screenHeight);

            Image levelImg = null;
            int startX;

            // Row height for the scroll test comes from the open-button image, and x centres the
            // closed-button image. For example, a screen 176 wide and an image 150 wide give (176
            // − 150) >> 1 = 13.
            int menuItemHeight = ImageCache.getInstance().get("/res/framework/images/buttonOpenLvl.jpg").getHeight();
            startX = (screenWidth - ImageCache.getInstance().get("/res/framework/images/buttonClousedLvl.jpg").getWidth()) >> 1;

            // the list is drawn from the offset taken before this frame's scroll step
            int startY = menuScrollY;
            // With screenHeight 160, rows 20 high, menuScrollY 10 and the sixth row selected, 10 +
            // 100 = 110 is greater than 80 + 17 = 97, and 10 + 400 is greater than 160. The offset
            // therefore becomes −7 for the next frame, while this frame is still drawn from 10.
            if ((startY + (selIndex * menuItemHeight) > (screenHeight >> 1) + 17) && ((startY + (menuItemHeight * 20)) > screenHeight)) {
                menuScrollY -= 17;
            } else if ((startY < 0) && ((startY + (selIndex * menuItemHeight)) < ((screenHeight >> 1) - 17))) {
                menuScrollY += 17;
            }
            StringBuffer menuItem;
            for (int i = 0; i < 20; i++) {

                // Each row label is the level number and "Level", followed by either "BUY" or the
                // best score. "BUY" appears for rows above the third while the purchase status is
                // 0; otherwise the level's saved best score is shown.
                menuItem = new StringBuffer(Integer.toString(i + 1)).append("         Level ");
                if ((PurchaseState.getInstance().getStatus() == 0) && (i > 2)) {
                    menuItem.append("        ").append("BUY");
                } else menuItem.append("        ").append(LevelManager.getInstance().getLevel(i + 1).loadBestScore());

                // Rows at or beyond lastLevel use the closed image. With lastLevel 4, the rows for
                // levels 5 to 20 are closed, and the selected row is highlighted only if it is
                // unlocked.
                if (i >= ((SpecialForcesMidlet) SpecialForcesMidlet.getInstance()).lastLevel) {
                    levelImg = ImageCache.getInstance().get("/res/framework/images/buttonClousedLvl.jpg");
                } else if (selIndex == i) {
                    levelImg = ImageCache.getInstance().get("/res/framework/images/buttonSelectedLvl.jpg");
                } else {
                    levelImg = ImageCache.getInstance().get("/res/framework/images/buttonOpenLvl.jpg");
                }
                g.drawImage(levelImg, startX, startY, 0);
                // Text is placed a tenth of the button width in and a third of its height down.
                // Each row then advances by the height of the image actually drawn.
                FontManager.getInstance().drawString(g, menuItem.toString(), startX + (levelImg.getWidth() / 10), startY + (levelImg.getHeight() / 3));
                startY += levelImg.getHeight();
            }

            // White is set after the list, and nothing else is drawn in this mode.
            g.setColor(0xFFFFFF); // white
            return;
        } else {
            // Rendering only happens when paused is false and levelRunning is true.
            // changeLevel leaves the flags in that combination, and resumeGame clears paused
            // again.
            if (!GameState.paused) {
                if (hero == null) return;
                if (GameState.levelRunning) {
                    // While restartRequested is set, the level restarts on each paint. restartLevel
                    // itself clears the flag, so this runs once per request.
                    if (GameState.restartRequested) {
                        this.restartLevel();
                        hero.setMoving(true);
                    }
                    // The timer starts after any restart, so the measured time covers only the
                    // drawing below.
                    long renderStart = System.currentTimeMillis();


                    // The backdrop layers are viewed at their own scrollers' offsets. The ground
                    // and hero groups keep a fixed window at 0, so the hero and its shadow stay at
                    // their screen positions.
                    bg2Layer.setViewWindow(midScroll.getOffset(), 0, screenWidth, screenHeight);
                    if (farScroll != null) {
                        bg3Layer.setViewWindow(farScroll.getOffset(), 0, screenWidth, screenHeight);
                    }
                    groundGroup.setViewWindow(0, 0, screenWidth, screenHeight);
                    heroGroup.setViewWindow(0, 0, screenWidth, screenHeight);


                    if (roadScroll != null) {
                        roadLayer.setViewWindow(roadScroll.getOffset(), 0, screenWidth, screenHeight);
                    }
                    // The mountain, enemy and effect layers all scroll with GameState.scrollX. The
                    // background layers follow their own scrollers' offsets.
                    mountainLayer.setViewWindow(GameState.scrollX, 0, screenWidth, screenHeight);
                    enemyGroup.setViewWindow(GameState.scrollX, 0, screenWidth, screenHeight);
                    effectGroup.setViewWindow(GameState.scrollX, 0, screenWidth, screenHeight);

                    // Painted from back to front, each layer covering the ones before it: far and
                    // middle backdrops, road, mountain, enemies, shadow, hero, effects, bottom
                    // panel, HUD, progress bar, end menu and finally the start menu texts.
                    bg3Layer.paint(g, 0, 0);

                    bg2Layer.paint(g, 0, 0);

                    roadLayer.paint(g, 0, 0);
                    mountainLayer.paint(g, 0, 0);
                    enemyGroup.draw(g, 0, 0);


                    // The shadow is hidden over a gap or during the ending. It is made visible
                    // again only once the hero is no longer blocked.
                    if (GameState.overGap || gameEnding) {
                        if (heroShadow.isVisible()) heroShadow.setVisible(false);
                    } else {
                        if (!hero.isBlocked() && !heroShadow.isVisible()) heroShadow.setVisible(true);
                    }
                    groundGroup.draw(g, 0, 0);


                    heroGroup.draw(g, 0, 0);

                    // paint effect layer
                    effectGroup.draw(g, 0, 0);
                    Image bottomImg = ImageCache.getInstance().get("/res/project/images/menuImg.png");
                    g.drawImage(bottomImg, 0, screenHeight - bottomImg.getHeight(), 0);

                    Image weaponImg;
                    // The gun icon is drawn only above level 4, the same levels on which Fire
                    // triggers a slide and a shot in updateGame.
                    if(currentLevel>4) {
                        weaponImg = ImageCache.getInstance().get("/res/project/images/gun.png");
                        g.drawImage(weaponImg, 50, screenHeight - weaponImg.getHeight() - 2, 0);
                    }
                    hudLayer.paint(g, 0, 0);

                    progressBar.draw(g);

                    if (gameEndMenu != null) {
                        gameEndMenu.draw(g);
                        // The score breakdown is drawn only once the end menu is open but neither
                        // enabled nor hiding. The font is switched to endMenu for it and back to
                        // lao afterwards, so later text is drawn in lao.
                        if ((!gameEndMenu.isEnabled()) && (!gameEndMenu.isHiding())) {
                            FontManager.getInstance().setFont(FontManager.getInstance().getFont("endMenu"));
                            FontManager.getInstance().drawString(g, new StringBuffer().append("for distance:").append(levelStats.get("DISTANCE")).toString(), 3, 90);
                            FontManager.getInstance().drawString(g, new StringBuffer().append("for enemies:").append(levelStats.get("ENEMY")).toString(), 3, 100);
                            FontManager.getInstance().drawString(g, new StringBuffer().append("for bonuses:").append(levelStats.get("BONUS")).toString(), 3, 110);
                            FontManager.getInstance().drawString(g, new StringBuffer().append("for somersoult:").append(levelStats.get("SOMERSOULT")).toString(), 3, 120);
                            // The life line shows lives times the level multiplier; for example, 3
                            // lives on level 4 read "3 x 400".
                            FontManager.getInstance().drawString(g, new StringBuffer().append("for left life:").append(GameState.lives).append(" x ").append(currentLevel * 100).toString(), 3, 130);
                            FontManager.getInstance().drawString(g, "-------------------------------------", 3, 137);
                            FontManager.getInstance().drawString(g, new StringBuffer().append("LEVEL SCORE:").append(levelStats.getTotal()).toString(), 3, 145);
                            FontManager.getInstance().setFont(FontManager.getInstance().getFont("lao"));
                        }
                    }

                    // paint menu layer
                    menuGroup.draw(g, 0, 0);
                    // The start texts appear only while the start menu is neither hiding nor
                    // showing. startButton is drawn in the startMenu font and continueButton in
                    // lao.
                    if (startMenu != null) {
                        if ((!startMenu.isHiding()) && (!startMenu.isShowing())) {
                            FontManager.getInstance().setFont(FontManager.getInstance().getFont("startMenu"));
                            startButton.draw(g);
                            FontManager.getInstance().setFont(FontManager.getInstance().getFont("lao"));
                            continueButton.draw(g);
                        }
                    }
                    long renderEnd = System.currentTimeMillis();
                    long frameDelay = renderEnd - renderStart;

                    // The render time is scaled by 100/30 before display. A 15 ms frame gives 1500
                    // / 30 = 50.
                    updateFrameDelay(((int)frameDelay * 100) / 30);


                }
            }
        }
    }

    /**
     * Runs one game tick: end-menu drain, input, scrolling, object updates, collisions, shadow,
     * parallax, the lives and level-cleared checks, and the HUD. It returns at once while no hero
     * exists, for example after resetLevelObjects.
     */
    public void updateGame() {
        if (hero == null) return;

        // While a settled end menu is open, the spawner is advanced by 25 as long as it still has
        // objects, and the hero is kept from moving. This runs before the pause check, so it goes
        // on even while paused.
        if ((gameEndMenu != null) && (!gameEndMenu.isEnabled())) {
            if (spawner != null) {
                if (!spawner.getObjects().isEmpty()) {
                    spawner.advance(25);
                    hero.setMoving(false);
                }
            }
        }
        if (GameState.paused) return;

        if (GameState.levelRunning) {
            int keys = InputManager.getInstance().getCanvas().getKeyStates();
            // Input is read only while in game and not ending. The cooldown drops by one per tick,
            // and Left and Right only consume it.
            if ((inGame) && (!gameEnding)) {
                if (inputCooldown > 0) {
                    inputCooldown--;
                } else {
                    if ((keys & GameCanvas.LEFT_PRESSED) != 0) {
                        inputCooldown = 10;
                    } else if ((keys & GameCanvas.RIGHT_PRESSED) != 0) {
                        inputCooldown = 10;
                    }
                    // Up jumps only when the hero can move, but the cooldown is set either way, so
                    // a blocked jump still eats 10 ticks.
                    if ((keys & GameCanvas.UP_PRESSED) != 0) {
                        if (hero.canMove()) {
                            hero.startHighJump();
                            hero.jump();
                        }
                        inputCooldown = 10;


                    } else if ((keys & GameCanvas.DOWN_PRESSED) != 0) {
                        hero.startSomersault();
                        inputCooldown = 10;


                    } else if ((keys & GameCanvas.FIRE_PRESSED) != 0) {
                        // Fire has two roles. When the hero is inactive and no restart is pending,
                        // it confirms the start menu, or the end menu if no start menu is open.
                        // When the hero is active, above level 4 and able to move, it slides and
                        // fires from the hero's screen position 7 pixels higher.
                        if (!hero.isActive()) {
                            if (!GameState.restartRequested) {
                                inputCooldown = 10;
                                if (startMenu != null) {
                                    startMenu.confirm();
                                } else if (gameEndMenu != null) {
                                    gameEndMenu.confirm();
                                }
                            }
                        } else {
                            if ((hero.canMove())&&(currentLevel>4)) {
                                hero.startSlide();
                                weaponSwitcher.fire(hero.getScreenX(), hero.getScreenY() - 7);
                            }
                        }
                    }
                }
            }
            // On levels 1 and 2 the road sets the scroll offset. From level 3 on, mainScroll sets
            // it, and roadScroll, if it exists, moves at a slower divisor of 8.
            if (currentLevel < 3) {
                if (roadScroll != null) {
                    // At a hero speed of 5, the main ground moves 2.0 per tick, and from level 3
                    // on the road layer moves 0.625.
                    roadScroll.scroll(hero.getSpeed() / 2.5);
                    GameState.scrollX = roadScroll.getOffset();
                }
            } else {
                if (roadScroll != null) {
                    roadScroll.scroll(hero.getSpeed() / 8.0);
                }
                if (mainScroll != null) {
                    mainScroll.scroll(hero.getSpeed() / 2.5);
                    GameState.scrollX = mainScroll.getOffset();
                }
            }

            if (weaponSwitcher != null) weaponSwitcher.update();

            LevelObject object;
            // Every level object is updated each tick from the last to the first, even while the
            // hero is inactive.
            int i = activeObjects.size() - 1;
            while (i >= 0) {
                object = (LevelObject) activeObjects.elementAt(i);
                object.update();
                i--;
            }
            if (hero.isActive()) {
                // The spawner is updated and given the new scroll offset only while the hero is
                // active.
                spawner.update();
                spawner.setOffset(GameState.scrollX);


                Projectile projectile;
                Actor enemy;
                // Both loops run from the end of their lists toward the start, so removing an
                // enemy does not skip the next index. A projectile is finished as soon as it hits
                // anything. Enemies of kind 2, 4 or 5 absorb the projectile and are not
                // killed.
                for (i = weaponSwitcher.getProjectiles().size() - 1; i >= 0; i--) {
                    projectile = (Projectile) weaponSwitcher.getProjectiles().elementAt(i);
                    for (int j = objectManager.getSprites().size() - 1; j >= 0; j--) {
                        enemy = (Actor) objectManager.getSprites().elementAt(j);
                        // A projectile's world x is scrollX plus its screen x plus half its width,
                        // and the hero's radius is used as its radius. A kill emits effect 3 for
                        // kind 3, effect 4 for kind 0 and effect 1 for any other kind.
                        if (MathUtils.isWithinRange((GameState.scrollX + projectile.getX()) + (projectile.getWidth() >> 1), projectile.getY(), hero.getRadius(), enemy.getX(), enemy.getY(), enemy.getRadius())) {
                            projectile.finish(true);
                            if ((enemy.getKind() != 2) && (enemy.getKind() != 4) && (enemy.getKind() != 5)) {
                                if (enemy.getKind() == 3) {
                                    effectPainter.emit(enemy.getX(), enemy.getY(), enemy.getY() + enemy.getHeight(), 3);
                                } else if (enemy.getKind() == 0) {
                                    effectPainter.emit(enemy.getX(), enemy.getY(), enemy.getY() + enemy.getHeight(), 4);
                                } else {
                                    effectPainter.emit(enemy.getX(), enemy.getY(), enemy.getY() + enemy.getHeight(), 1);
                                }
                                // Enemy points get level × 5 added twice. For example, 30 points
                                // on level 2 become 30 + 10 + 10 = 50, both in the stats and on
                                // screen.
                                levelStats.add("ENEMY", levelScore(levelScore(enemy.getPoints())));
                                digitDisplay.show(levelScore(levelScore(enemy.getPoints())), projectile.getX() + 10, enemy.getY());
                                objectManager.remove(enemy);
                            }
                        }
                    }
                }
                for (i = objectManager.getSprites().size() - 1; i >= 0; i--) {
                    enemy = (Actor) objectManager.getSprites().elementAt(i);
                    // The hero's world x is scrollX + heroX (10) + half the frame width. This
                    // matches the fixed screen x at which the hero is drawn.
                    if (MathUtils.isWithinRange(((GameState.scrollX + GameState.heroX) + (hero.getWidth() >> 1)), hero.getScreenY(),
                            hero.getRadius(), enemy.getX() + (enemy.getWidth() >> 1), enemy.getY() + (enemy.getHeight() >> 1), enemy.getRadius())
                            && (!hero.isHit())) {
                        // A kind-2 enemy gives somersault points only while it is active, and it
                        // always deals damage 2. Every other enemy deals damage 6.
                        if (enemy.getKind() == 2) {
                            if ((enemy.isActive()) && (hero.isSomersaulting())) {
                                enemy.setActive(false);

                                levelStats.add("SOMERSOULT", levelScore(20));

                                digitDisplay.show(levelScore(levelScore(20)), hero.getX() + hero.getWidth(), enemy.getY());
                            }
                            hero.onCollide(2);
                        } else hero.onCollide(6);
                    }
                }

                // Each object is first passed to spawner.process, before the shot and contact
                // tests below.
                for (i = activeObjects.size() - 1; i >= 0; i--) {
                    object = (LevelObject) activeObjects.elementAt(i);
                    spawner.process(object);

                    // Only type-12 objects can be shot. The first projectile to hit one is finished
                    // and the object is removed once.
                    if (!weaponSwitcher.getProjectiles().isEmpty()) {
                        if (object.getType() == 12) {
                            for (int j = weaponSwitcher.getProjectiles().size() - 1; j >= 0; j--) {
                                projectile = (Projectile) weaponSwitcher.getProjectiles().elementAt(j);
                                // A shot object scores 100 plus level × 5, which is 115 on level
                                // 3, and emits effect 0 at the object.
                                if (MathUtils.isWithinRange((GameState.scrollX + projectile.getX()) + (projectile.getWidth() >> 1), projectile.getY(),
                                        hero.getRadius(), object.getHitX(), object.getHitY(), object.getHitRadius())) {
                                    levelStats.add("ENEMY", levelScore(100));
                                    digitDisplay.show(levelScore(levelScore(100)), projectile.getX() + 10, object.getY());

                                    effectPainter.emit(object.getX(), object.getY(), object.getY() + object.getHeight(), 0);

                                    // The object is taken out of both the list and enemyGroup. The
                                    // break stops further projectiles from scoring the same
                                    // object.
                                    activeObjects.removeElement(object);
                                    enemyGroup.remove(object);
                                    projectile.finish(true);
                                    break;
                                }
                            }
                        }
                    }
                    // Contact is tested from the hero's world centre against the object's hit
                    // circle. The object's type then decides between damage, points, a weapon
                    // change or the end of the level.
                    if (MathUtils.isWithinRange(((GameState.scrollX + GameState.heroX) + (hero.getWidth() >> 1)), hero.getScreenY(),
                            hero.getRadius(), object.getHitX(),
                            object.getHitY(), object.getHitRadius())) {
                        // hero - enemy collision detected
                        switch (object.getType()) {
                            case 0:
                            case 1:
                            case 6:
                                // Types 0, 1 and 6 count only when the hero's bottom is below the
                                // object's top. For example, a hero at y 90 and 30 tall reaches
                                // 120, which is greater than 110 for an object at y 110, so it
                                // collides.
                                if (hero.getY() + hero.getHeight() > object.getY())
                                    hero.onCollide(object.getType());
                                break;
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 24:
                                // Types 2 to 5 and 24 give somersault points once and are then
                                // deactivated. The damage call of 2 below runs whether or not
                                // points were given.
                                if (object.isActive()) {
                                    if (hero.isSomersaulting()) {
                                        object.setActive(false);

                                        levelStats.add("SOMERSOULT", levelScore(20));

                                        digitDisplay.show(levelScore(levelScore(20)), hero.getX() + hero.getWidth(), object.getY());
                                    }
                                }

                                hero.onCollide(2);
                                break;

                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                                hero.onCollide(6);

                                break;

                            case 17:
                            case 18:
                                // Pickups are handed to spawner.collect. Types 17 and 18 score 50,
                                // 26 and 27 score 25, and 28 and 29 score 10, each plus level × 5,
                                // while types 20 and 21 switch the weapon to mode 1.
                                spawner.collect(object);
                                levelStats.add("BONUS", levelScore(50));

                                digitDisplay.show(levelScore(levelScore(50)), hero.getX() + hero.getWidth(), object.getY());
                                break;
                            case 20:
                            case 21:
                                spawner.collect(object);
                                weaponSwitcher.setMode((byte) 1);
                                break;
                            case 25:
                                // The ending puts the hero on the ground, stops it and plays
                                // finishSequence. gameEnding then blocks input, hides the shadow
                                // and zeroes the HUD distance. A GameOverTask runs every 40 ms on
                                // a timer registered with TimerRegistry.
                                hero.setPosition(hero.getX(), GameState.groundY);
                                hero.stopHero();
                                System.out.println("CREATE GEND ANIMATION");
                                hero.setFrameSequence(Tables.finishSequence);
                                gameEnding = true;
                                Timer gOverTimer = new Timer();
                                TimerRegistry.getInstance().register(gOverTimer);
                                gOverTimer.schedule(new GameOverTask(this), 0L, 40L);
                                break;
                            case 26:
                            case 27:
                                spawner.collect(object);
                                levelStats.add("BONUS", levelScore(25));

                                digitDisplay.show(levelScore(levelScore(25)), hero.getX() + hero.getWidth(), object.getY());
                                break;

                            case 28:
                            case 29:
                                spawner.collect(object);
                                levelStats.add("BONUS", levelScore(10));

                                digitDisplay.show(levelScore(levelScore(10)), hero.getX() + hero.getWidth(), object.getY());
                                break;

                            case 30:

                                // you win logic
                                hero.setPosition(hero.getX(), GameState.groundY);
                                hero.stopHero();
                                System.out.println("CREATE YOU WIN ANIMATION");
                                hero.setFrameSequence(Tables.finishSequence);
                                gameEnding = true;
                                Timer winTimer = new Timer();
                                TimerRegistry.getInstance().register(winTimer);
                                winTimer.schedule(new WinTask(this), 0L, 40L);

                                break;
                        }
                    }
                }
            }
            // set correct shadow Y
            int heroY = hero.getY();
            // The shadow is pinned at groundY + 27, and its frame follows the hero's height. With
            // groundY 100 the shadow sits at 127, so a hero at y 100 gets frame 0, y 80 frame 1, y
            // 50 frame 2 and y 10 frame 3; at y 7 or above, the previous frame stays.
            heroShadow.setPosition(heroShadow.getX(), GameState.groundY + 27);
            // set current frame
            if (heroY > heroShadow.getY() - 35) {
                heroShadow.setFrame(0);
            } else if (heroY > heroShadow.getY() - 60) {
                heroShadow.setFrame(1);
            } else if (heroY > heroShadow.getY() - 80) {
                heroShadow.setFrame(2);
            } else if (heroY > heroShadow.getY() - 120) {
                heroShadow.setFrame(3);
            }

            // Parallax divisors: at speed 5 the middle layer moves 0.1 per tick and the far layer
            // 0.00625.
            if (midScroll != null)
                midScroll.scroll(hero.getSpeed() / 50.0);
            if (farScroll != null)
                farScroll.scroll(hero.getSpeed() / 800.0);
            objectManager.update();
            // The progress bar value is the raw scroll offset, measured against roadLength − 120.
            progressBar.setValue(GameState.scrollX);
            digitDisplay.update();
            digitDisplay.cleanUp();
            effectPainter.update();
            // check game over (out of time)
            if (!hero.isActive()) {
                if ((hero.isBlocked()) && (hero.isLanded())) {
                    if (GameState.lives <= 0) {
                        ActionRequest request2;
                        GameState.paused = false;


                        if (currentLevel==0) currentLevel = 1;
                        else {
                            this.resetLevelObjects();
                        }

                        // The distance score is scrollX / 25 times the level, so scrollX 2000 on
                        // level 4 gives 80 × 4 = 320. The total is saved, the game-over screen is
                        // requested, and the early return skips the HUD update.
                        levelStats.add("DISTANCE", (GameState.scrollX / 25) * currentLevel);
                        LevelManager.getInstance().getLevel(currentLevel).setScore(levelStats.getTotal());
                        LevelManager.getInstance().getLevel(currentLevel).saveProgress();

                        request2 = new ActionRequest(this, "OPENMENU", "gameoverscreen");
                        request2.send();

                        return;
                    } else {
                        // With lives left, clearing the blocked state lets play continue on the
                        // same level.
                        hero.clearBlocked();
                    }
                }
                // When levelCleared is set, the level counts as cleared. The next level is unlocked
                // and saved in the settings, up to level 20, and then play moves on to it.
                if (GameState.levelCleared) {
                    // The next level is unlocked only if it is above lastLevel and the current
                    // level is below 20, and it is stored under the "lastlevel" setting.
                    // advanceLevel and sendCurrentLevel then move on; sendCurrentLevel releases
                    // the hero, so later ticks return early.
                    if ((((SpecialForcesMidlet) SpecialForcesMidlet.getInstance()).lastLevel < (currentLevel + 1)) && (currentLevel < 20)) {
                        ((SpecialForcesMidlet) SpecialForcesMidlet.getInstance()).lastLevel = currentLevel + 1;

                       EMidlet.getInstance().getSettings().put(new SettingsEntry("lastlevel", Integer.toString(((SpecialForcesMidlet) SpecialForcesMidlet.getInstance()).lastLevel)));
                    }
                    advanceLevel();

                    sendCurrentLevel();
                }
            }
            // The distance counter and life icons are refreshed on every running tick that reaches
            // this point.
            updateHudDigits();
        }
    }

    /**
     * Adds five points per level number: a value of 20 on level 7 gives 20 + 35 = 55.
     */
    private int levelScore(int value) {
        return value + (currentLevel * 5);
    }

    /**
     * These static helpers take the screen explicitly, so code outside the instance that holds a
     * GameScreen can reach its private fields.
     */
    static Hero getHero(GameScreen screen) {
        return screen.hero;
    }

    static int getScreenWidth(GameScreen screen) {
        return screen.screenWidth;
    }

    /**
     * Clears gameEnding and always returns false.
     */
    static boolean clearGameEnding(GameScreen screen, boolean value) {
        screen.gameEnding = false;
        return false;
    }

    /**
     * Builds the end menu only if none is open. LIFE and DISTANCE are added and the score saved
     * only in the branch where gEnd.jpg is not yet cached; hideGameEndMenu removes that image,
     * which re-arms the scoring. The menu is a Switchable over gEnd.jpg built with 3.
     */
    static void showGameEndMenu(GameScreen screen) {
        if (screen.gameEndMenu == null) {
            System.out.println("CREATE GAME END MENU!!!!");
            if (ImageCache.getInstance().get("/res/project/images/gEnd.jpg") == null) {
                ImageCache.getInstance().load("/res/project/images/gEnd.jpg");


                // Life points are the remaining lives × level × 100. With 3 left on level 4, that
                // is 1200.
                screen.levelStats.add("LIFE", GameState.lives * (screen.currentLevel * 100));
                // Distance points are scrollX / 25 times the level, the same formula used on game
                // over.
                screen.levelStats.add("DISTANCE", (GameState.scrollX / 25) * screen.currentLevel);
                LevelManager.getInstance().getLevel(screen.currentLevel).setScore(screen.levelStats.getTotal());
                LevelManager.getInstance().getLevel(screen.currentLevel).saveProgress();
            }
            screen.gameEndMenu = new Switchable("/res/project/images/gEnd.jpg", 3);
            screen.gameEndMenu.show();
        }

    }

    /**
     * Ends a won level. It releases the level's objects (or turns level 0 into 1), adds LIFE and
     * DISTANCE, saves the total and requests the youwinscreen menu.
     */
    static void showWinScreen(GameScreen screen) {
        ActionRequest request;

        GameState.paused = false;

        if (screen.currentLevel==0) screen.currentLevel = 1;
                        else {
                            screen.resetLevelObjects();
                        }

        screen.levelStats.add("LIFE", GameState.lives * (screen.currentLevel * 100));
        screen.levelStats.add("DISTANCE", (GameState.scrollX / 25) * screen.currentLevel);

        LevelManager.getInstance().getLevel(screen.currentLevel).setScore(screen.levelStats.getTotal());
        LevelManager.getInstance().getLevel(screen.currentLevel).saveProgress();

        request = new ActionRequest(screen, "OPENMENU", "youwinscreen");
        request.send();

    }

}
