package main;

import java.util.TimerTask;

import unnamed.GameState;

final class GameTickTask extends TimerTask
{
	private final Hero hero;
	
	GameTickTask(Hero hero)
	{
		this.hero = hero;
	}

    public final void run()
    {
        // All updates are skipped while GameState.paused is true, and pause() sets it.
        if(!GameState.paused)
        {
            // Physics runs before the timers. A landing in updatePhysics can therefore start a
            // duck that updateDuck counts down in the same tick.
            if(Hero.isHeroActive(hero))
            {
                Hero.updateBlink(hero);
                Hero.updatePhysics(hero);
                Hero.updateHitTimer(hero);
                Hero.updateSomersault(hero);
                Hero.updateHighJump(hero);
                Hero.updateDuck(hero);
                Hero.updateSlide(hero);					
                
                // while hit, the animation stops on its last frame
                if(Hero.isHitStatic(hero) && hero.getFrame() < hero.getFrameSequenceLength() - 1 || !Hero.isHitStatic(hero))
                    hero.nextFrame();
            }
        }
    }
}
