package main;

import java.util.TimerTask;

import unnamed.GameState;

final class LevelEndTask extends TimerTask
{

	private final Hero hero;

	LevelEndTask(Hero hero)
	{
		this.hero = hero;
	}

	public final void run()
	{
	    // The current sequence plays once. The hero then settles on the ground line
	    // (GameState.groundY) in the idle pose, and the task stops repeating.
	    hero.nextFrame();
	    if(hero.getFrame() >= hero.getFrameSequenceLength() - 1) 
	    {
	    	Hero.block(hero, true);
	    	Hero.markLanded(hero, true);
	    	hero.setPosition(hero.getX(), GameState.groundY);
	    	hero.setFrameSequence(Hero.getIdleAnim(hero));
	    	Hero.setIdleState(hero, 1);
	    	Hero.clearHit(hero, false);
	    	cancel();
	    	
	    	System.out.println("frame = " + hero.getFrame());
	    	return;
	    }
	}
	
}
