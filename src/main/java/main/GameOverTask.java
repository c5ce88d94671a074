/*
 * Walks the hero right 2 px per tick with its animation running; once it passes the screen width
 * minus 42, it clears the ending, shows the end menu and cancels itself.
 */
package main;

import java.util.TimerTask;

final class GameOverTask extends TimerTask
{

	private final GameScreen canvas;
	
	GameOverTask(GameScreen canvas)
	{
		this.canvas = canvas;
	}

	public final void run()
	{
	        GameScreen.getHero(canvas).nextFrame();
	        GameScreen.getHero(canvas).move(2, 0);
        	if(GameScreen.getHero(canvas).getX() > GameScreen.getScreenWidth(canvas) - 42) 
        	{
        		GameScreen.clearGameEnding(canvas, false);
        		GameScreen.showGameEndMenu(canvas);
        		cancel();
        		
        		return ;
        	}

		
	}
}
