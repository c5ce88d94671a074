package main;

import com.jarbull.efw.manager.EMidlet;

import unnamed.GameState;

public class SpecialForcesMidlet extends EMidlet
{

	int lastLevel = 1;
	
	int selectedLevel = 1;
	
	public void start( )
	{
		GameScreen levelManager;
		
		String lvlStr = getSettings().get( "lastlevel" );
		
		// A missing or non-numeric "lastlevel" setting throws here. The exception is ignored, so
		// lastLevel keeps its default of 1.
		try
		{
			lastLevel = Integer.parseInt( lvlStr );
		}
		catch (Exception e)
		{}
		
		
		levelManager = new GameScreen();
		
		int w, h;
		h = 30;
		w = 30;
		
		levelManager.setScreenHeight(h);
		levelManager.setScreenWidth(w);
		
		setUserCanvas( levelManager );
	}
	
	public void pause()
	{
		getUserCanvas();
		
		// GameTickTask updates the hero only while this flag is false, so setting it halts hero
		// updates during the pause.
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
