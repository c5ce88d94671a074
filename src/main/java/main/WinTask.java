/*
 * Walks the hero right 2 px per tick with its animation until it passes the screen width minus 31;
 * after 15 more ticks it shows the win screen and cancels itself.
 */
package main;

import java.util.TimerTask;

final class WinTask extends TimerTask
{

	private int wait;
	private final GameScreen canvas;
	
	WinTask(GameScreen canvas)
	{
		this.canvas = canvas;
		wait = 15;
	}

	public final void run()
	{
    	if(GameScreen.getHero(canvas).getX() > GameScreen.getScreenWidth(canvas) - 31) 
    	{
    		if(wait > 0) 
    		{
    			wait--;
    			return;
    		}
    		
    		GameScreen.clearGameEnding(canvas, false);
    		GameScreen.showWinScreen(canvas);
    		cancel();
    		return;
    	}
    	
    	GameScreen.getHero(canvas).nextFrame();
		GameScreen.getHero(canvas).move(2, 0);
	}
	
}
