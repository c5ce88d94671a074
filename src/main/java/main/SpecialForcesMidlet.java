/*
 * Entry point that reads the saved last level and installs a game screen that paints and updates
 * every 30 ms. Pause, resume and destroy are routed to GameState and that screen.
 */
package main;

import com.jarbull.efw.manager.EMidlet;

import unnamed.GameState;

public class SpecialForcesMidlet extends EMidlet
{

	int lastLevel = 1;
	
	int selectedLevel = 1;
	
	public void start( )
	{
		GameScreen screen;
		
		String lvlStr = getSettings().get( "lastlevel" );
		
		// A missing or non-numeric setting leaves lastLevel at 1.
		try
		{
			lastLevel = Integer.parseInt( lvlStr );
		}
		catch (Exception e)
		{}
		
		
		screen = new GameScreen();
		
		screen.setPaintPeriod(30);
		screen.setUpdatePeriod(30);
		
		setUserCanvas( screen );
	}
	
	public void pause()
	{
		GameState.paused = true;
	}
	
	public void resume()
	{
		((GameScreen)getUserCanvas()).resumeGame();
	}
	
	public void destroy()
	{
		GameScreen canvas = (GameScreen)getUserCanvas();

		if( canvas != null )
			canvas.resetLevelObjects();
	}
}
