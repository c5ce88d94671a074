/*
 * Player sprite driven by a GameTickTask that the constructor schedules every 30 ms. Each tick
 * applies gravity and ground bouncing, ramps horizontal speed, and counts down the blink, hit,
 * somersault, high-jump, duck and slide timers; each timer ends by restoring the idle frames.
 * Input methods such as jump, startHighJump, startSomersault and startSlide only set flags and
 * timers that later ticks act on. Collisions and falls below the screen take lives from GameState,
 * and at zero lives stopHero hands control to a LevelEndTask. Package-level static helpers let
 * those tasks read and change the private state.
 */
package main;

import java.util.Timer;

import unnamed.GameState;
import unnamed.Sprite;
import unnamed.TileScroller;
import unnamed.TimerRegistry;
import unnamed.Tables;

public final class Hero extends Sprite
{
	private int jumpAnim[];
	
	private TileScroller model;
	
	/**
	 * Damps vertical speed at each ground contact; with 2.3 of gravity per tick, the resting value
	 * settles where v = (v + 2.3) * 0.8, that is 9.2.
	 */
	private double bounceFactor;
	private double speed;
	/**
	 * Negative is upward; each tick the sprite moves by this value divided by 2.5, truncated
	 * toward zero.
	 */
	private double verticalSpeed;
	
	/**
	 * Ticks of blinking left; while positive, onCollide ignores collisions and a fall costs no
	 * life.
	 */
	private int blinkTimer;
	
	private boolean active;
	private boolean landed;
	private boolean jumping;
	private boolean hit;
	private boolean highJumping;
	private boolean blocked;
	private boolean ducking;
	
	/**
	 * 1 after a hit or timed action ends, 2 while a collision animation shows (blocking high jumps
	 * and further collision animations), 3 during a somersault or slide.
	 */
	private int animState;
	private int offsetX;
	private int offsetY;
	private int hitTimer;
	private int highJumpTimer;
	private int duckTimer;
	private int slideTimer;
	private int speedLimit;
	/**
	 * Cap that speed ramps up to; it starts at 7 and creeps to just over 8 once reached.
	 */
	private double maxSpeed;
	private int idleAnim[];
	private int hitAnim[];
	private int fallAnim[];
	private int stunAnim[];
	private int somersaultAnim[];
	private int slideAnim[];
	private int highJumpAnim[];
	private int somersaultTimer;
	private Timer physicsTimer;
	private Timer stopTimer;
	private boolean sliding;
	private boolean somersaulting;
	/**
	 * 0 while the ground check applies; 2 once the hero has dropped through the ground and is
	 * sinking off screen.
	 */
	private int landState;
	
	public Hero(String imgSrc, int frameWidth, int frameHeight, int lvl, int height)
	{
		super(imgSrc, frameWidth, frameHeight);
		speedLimit = 7;
		// From level 6 on, late frame tables replace the idle, jump, hit, somersault, slide and
		// high-jump animations.
		if(lvl < 6)
		{
			idleAnim = Tables.idleFrames ;
			jumpAnim = Tables.jumpFrames ;
			hitAnim = Tables.hitFrames ;
			fallAnim = Tables.fallFrames ;
			stunAnim = Tables.stunFrames ;
			somersaultAnim = Tables.somersaultFrames ;
			slideAnim = Tables.slideFrames ;
			highJumpAnim = Tables.highJumpFrames ;
		} else
		{
			System.out.println((new StringBuffer()).append("lvl = ").append(lvl).toString());
			idleAnim = Tables.lateIdleFrames;
			jumpAnim = Tables.lateJumpFrames;
			hitAnim = Tables.lateHitFrames;
			somersaultAnim = Tables.lateSomersaultFrames;
			slideAnim = Tables.lateSlideFrames;
			highJumpAnim = Tables.lateHighJumpFrames;
		}
		setPosition(GameState.heroX, GameState.groundY);
		defineReferencePixel(getWidth() / 2, getHeight() / 2);
		setFrameSequence(idleAnim);
		// Half the frame size, so getScreenX and getScreenY give the sprite's centre.
		offsetX = getWidth() >> 1;
		offsetY = getHeight() >> 1;
		highJumping = false;
		active = false;
		jumping = false;
		landed = false;
		hit = false;
		somersaulting = false;
		blocked = false;
		bounceFactor = 0.8D;
		landState = 0;
		animState = 0;
		blinkTimer = 0;
		maxSpeed = 7D;
		physicsTimer = new Timer();
		// The tick starts at once and repeats every 30 ms until stopTimers cancels it; it does
		// nothing while the hero is inactive or the game is paused.
		physicsTimer.schedule(new GameTickTask(this), 0L, 30L);
	}

	public final void activate()
	{
		active = true;
	}

	public final void setMoving(boolean moving)
	{
		active = moving;
	}

	public final void setModel(TileScroller model)
	{
		this.model = model;
	}

	/**
	 * Refused while ducking, during a collision animation (animState 2) or when inactive; lasts 26
	 * ticks unless a hit or a landing ends it first.
	 */
	public final void startHighJump()
	{
		if(ducking || animState == 2 || !active)
			return;
		highJumping = true;
		highJumpTimer = 26;
		setFrameSequence(highJumpAnim);
	}

	/**
	 * Ducking shows the jump frames for 7 ticks until updateDuck restores idle; a landing high
	 * jump calls this with true.
	 */
	private void setDucking(boolean val)
	{
		ducking = val;
		if(ducking)
		{
			duckTimer = 7;
			setFrameSequence(jumpAnim);
		}
	}

	public final int getSpeedLimit()
	{
		return speedLimit;
	}

	public final boolean isSomersaulting()
	{
		return somersaulting;
	}

	/**
	 * Ignored while hit or high jumping; cancels ducking and runs 13 ticks, during which canMove
	 * reports false.
	 */
	public final void startSomersault()
	{
		if(hit || highJumping)
		{
			return;
		} else
		{
			setDucking(false);
			somersaultTimer = 13;
			somersaulting = true;
			return;
		}
	}

	/**
	 * Ignored while hit or somersaulting; the slide lasts 5 ticks.
	 */
	public final void startSlide()
	{
		if(hit || somersaulting)
		{
			return;
		} else
		{
			slideTimer = 5;
			sliding = true;
			return;
		}
	}

	public final boolean isHit()
	{
		return hit;
	}

	public final boolean canMove()
	{
		if(hit || somersaulting || !active)
			return false;
		return true;
	}

	public final boolean canMoveDebug()
	{
		System.out.println("_isHitObj = " + hit + " _isSomersault = " + somersaulting + " _isActive = " + active);
		if(hit || somersaulting || !active)
			return false;
		return true;
	}

	/**
	 * Zeroes both speeds and deactivates the hero so the tick task skips it, then plays out the
	 * current frames with a LevelEndTask every 30 ms on a timer registered with TimerRegistry.
	 */
	public final void stopHero()
	{
		System.out.println("STOP HERO!!!!!!");
		speed = 0.0D;
		verticalSpeed = 0.0D;
		active = false;
		stopTimer = new Timer();
		TimerRegistry.getInstance().register(stopTimer);
		stopTimer.schedule(new LevelEndTask(this), 0L, 30L);
	}

	/**
	 * Restores the speed cap, ground state, idle frames and start position; active, hit and the
	 * timers keep their values.
	 */
	public final void reset()
	{
		maxSpeed = 7D;
		landState = 0;
		setFrameSequence(idleAnim);
		landed = false;
		setPosition(GameState.heroX, GameState.groundY);
	}

	public final void jump()
	{
		// The jump is ignored when inactive, blocked, hit, already jumping, or while
		// GameState.overGap is set.
		if(!active || blocked || hit || jumping || GameState.overGap == true)
		{
			return;
		} else
		{
			// Worked example: at the next tick -23 becomes -20.7, moving 8 px up; after ten ticks
			// the speed reaches 0, a rise of 36 px in all. Landing clears jumping.
			jumping = true;
			verticalSpeed = 0.0D;
			verticalSpeed -= 23D;
			return;
		}
	}

	public final double getSpeed()
	{
		return speed;
	}

	public final int getScreenX()
	{
		return getX() + offsetX;
	}

	public final int getScreenY()
	{
		return getY() + offsetY;
	}

	public final boolean isLanded()
	{
		return landed;
	}

	public final void clearBlocked()
	{
		blocked = false;
	}

	public final boolean isBlocked()
	{
		return blocked;
	}

	public final boolean isActive()
	{
		return active;
	}

	/**
	 * Returns at once while blinking, and for modes 2 and 3 during a somersault.
	 */
	public final void onCollide(int mode)
	{
		if(blinkTimer > 0)
			return;
		if((mode == 2 || mode == 3) && somersaulting) 
			return;
		System.out.println("COLLIDE !!!!");
		// Each collision takes one from GameState.lives. At zero or below, the hero is stopped
		// instead of entering the hit state.
		GameState.lives--;
		if (GameState.lives > 0) 
		{
			// The hit lasts 50 ticks, stopping speed growth and freezing the animation on its last
			// frame; the 100 blink ticks make further collisions and falls free.
			hit = true;
			hitTimer = 50;
			speed = 0.0D;
			highJumping = false;
			ducking = false;
			somersaulting = false;
			sliding = false;
			blinkTimer = 100;
		}
		// The collision animation is chosen once per animState 2 spell: mode 0 falls, mode 1
		// stuns, modes 2 and 6 show the hit frames, and any other mode keeps the current frames.
		if(animState != 2) 
		{
			animState = 2;
			switch(mode) 
			{
    			case 0:
    				setFrameSequence(fallAnim);
    				break;
        
    			case 1:
    				setFrameSequence(stunAnim);
    				break;
        
    			case 2:
    				setFrameSequence(hitAnim);
    				break;
        
    			case 6:
    				setFrameSequence(hitAnim);
    				break;
			}
		}
		if (GameState.lives <= 0) 
		{
			int hX = getX();
			int hY = getY();
			stopHero();
			setPosition(hX, hY);
		}
		System.out.println((new StringBuffer()).append("LIFE  = ").append(GameState.lives).toString());
	}

	/**
	 * Call when the hero is discarded; otherwise the 30 ms tick keeps running.
	 */
	public final void stopTimers()
	{
		if(physicsTimer != null)
			physicsTimer.cancel();
		if(stopTimer != null)
			stopTimer.cancel();
	}

	
	/**
	 * Used by LevelEndTask; sets blocked, which makes jump refuse until clearBlocked.
	 */
	static boolean block(Hero hero, boolean value)
    {
        hero.blocked = true;
        return true;
    }

	
	static boolean markLanded(Hero hero, boolean value)
    {
        hero.landed = true;
        return true;
    }

	
	static int[] getIdleAnim(Hero hero)
    {
        return hero.idleAnim;
    }

	
	static int setIdleState(Hero hero, int value)
    {
        hero.animState = 1;
        return 1;
    }

	
	static boolean clearHit(Hero hero, boolean value)
    {
        hero.hit = false;
        return false;
    }

	
	static boolean isHeroActive(Hero hero)
    {
        return hero.active;
    }

	
	/**
	 * With blinkTimer at 100, visibility toggles each time the count reaches a multiple of 5,
	 * giving 20 toggles over 100 ticks; once it hits 0, the sprite is forced visible.
	 */
	static void updateBlink(Hero hero)
    {
        if(hero.blinkTimer > 0) 
        {
        	hero.blinkTimer--;
        	if(hero.blinkTimer % 5 == 0)
        	{
        	    hero.setVisible(!hero.isVisible());
        	    return;
        	}
        } else 
        {
        	hero.setVisible(true);
        }
    }

	
	/**
	 * Gravity of 2.3 is added before moving. Unless hit, speed grows 0.5 per tick up to maxSpeed;
	 * at the cap, maxSpeed rises 0.005 per tick while at most 8, so from 7 it takes about 200
	 * ticks to pass 8.
	 */
	static void updatePhysics(Hero hero)
    {
        hero.verticalSpeed += 2.3D;
        hero.move(0, (int)(hero.verticalSpeed / 2.5D));
        if(!hero.hit)
            if(hero.speed < hero.maxSpeed)
            {
                hero.speed += 0.5D;
            } else
            {
                if(hero.maxSpeed <= 8D)
                    hero.maxSpeed += 0.005D;
                hero.speed = hero.maxSpeed;
            }
        // A y up to ten pixels below the ground line counts as contact: the hero is snapped up and
        // its vertical speed damped. Above the line nothing happens here, so the hero stays
        // airborne.
        if(hero.getY() < GameState.groundY + 10 && hero.landState == 0) 
        {
    	    if (hero.getY() >= GameState.groundY) 
    	    {
        		// A high jump ends on landing and turns into a 7-tick duck.
        		if(hero.highJumping) 
        		{
        			hero.setDucking(true);
        			hero.highJumpTimer = 0;
        		}
        		hero.verticalSpeed *= hero.bounceFactor;
        		hero.setPosition(hero.getX(), GameState.groundY);
        		hero.jumping = false;
        		return;
    	    }
        } else 
        {
        	// fell through the ground: drop down, then lose a life and respawn
        	hero.speed = 0.0D;
        	hero.verticalSpeed = 0.0D;
        	// landState 2 keeps later ticks in this branch whatever y is, since the ground check
        	// needs landState 0.
        	hero.landState = 2;
        	hero.move(-4, 7);
        	// The hero keeps sinking 7 px per tick until it is past GameState.screenHeight + 150; only
        	// then is the fall charged.
        	if (hero.getY() <= GameState.screenHeight + 150) 
        		return;
        	System.out.println("HIT DOWN!!!!");
        	// A fall while blinking does not decrement GameState.lives.
        	if (hero.blinkTimer <= 0) 
        		GameState.lives--;
        	if (GameState.lives > 0) 
        	{
        		hero.speed = 0.0D;
        		hero.hit = true;
        		// With a model, the scroller restarts by GameState.stepBack and landState returns
        		// to 0, so the ground check applies again.
        		if (hero.model != null) 
        		{
        			System.out.println((new StringBuffer()).append("Model.heroDx = ").append(GameState.stepBack).toString());
        			hero.model.restart(GameState.stepBack);
        			hero.setFrameSequence(hero.idleAnim);
        			hero.landState = 0;
        		}
        		hero.setPosition(GameState.heroX, GameState.groundY);
        		hero.blinkTimer = 100;
         		return;
        	}
         	// Out of lives: the hero is stopped where it fell.
         	hero.stopHero();
        }
    	
    }

	
	/**
	 * A hit lasts 50 ticks, then the idle frames and animState 1 return; while not hit, the timer
	 * is held full for the next hit.
	 */
	static void updateHitTimer(Hero hero)
    {
        if(hero.hit)
        {
            hero.hitTimer--;
            if(hero.hitTimer <= 0)
            {
                hero.animState = 1;
                hero.hit = false;
                hero.setFrameSequence(hero.idleAnim);
            }
        } else
        {
            hero.hitTimer = 50;
        }
    }

	
	/**
	 * The somersault timer pauses while a high jump runs; otherwise it counts 13 ticks with the
	 * somersault frames, then returns to idle.
	 */
	static void updateSomersault(Hero hero)
    {
        if(hero.somersaulting && !hero.highJumping) 
        {
        	if(hero.animState != 3) 
        	{
        	    hero.animState = 3;
        	    hero.setFrameSequence(hero.somersaultAnim);
        	}
        	hero.somersaultTimer--;
        	if(hero.somersaultTimer <= 0) 
        	{
        	    hero.animState = 1;
        	    hero.somersaulting = false;
        	    hero.setFrameSequence(hero.idleAnim);
        	    return;
        	}
        }
    }

	
	/**
	 * A hit ends the high jump at once; otherwise it lasts highJumpTimer ticks.
	 */
	static void updateHighJump(Hero hero)
    {
        if(hero.highJumping)
        {
            if(hero.hit)
                hero.highJumping = false;
            hero.highJumpTimer--;
            if(hero.highJumpTimer <= 0)
                hero.highJumping = false;
        }
    }

	
	static void updateDuck(Hero hero)
    {
        if(hero.ducking) 
        {
        	hero.duckTimer--;
        	if(hero.duckTimer <= 0) 
        	{
        	    hero.ducking = false;
        	    hero.setFrameSequence(hero.idleAnim);
        	    return;
        	}
        }
    }

	
	/**
	 * Shares animState 3 with the somersault, so the slide frames are set only when that state is
	 * not already active.
	 */
	static void updateSlide(Hero hero)
    {
        if(hero.sliding) 
        {
        	if(hero.animState != 3) 
        	{
        	    hero.animState = 3;
        	    hero.setFrameSequence(hero.slideAnim);
        	}
        	hero.slideTimer--;
        	if(hero.slideTimer <= 0) 
        	{
        	    hero.animState = 1;
        	    hero.sliding = false;
        	    hero.setFrameSequence(hero.idleAnim);
        	    return;
        	}
        }
    }

	
	static boolean isHitStatic(Hero hero)
    {
        return hero.hit;
    }

}
