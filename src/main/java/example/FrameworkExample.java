package example;

import com.jarbull.efw.manager.EMidlet;

/**
 * A second MIDlet that shows the framework pieces the game does not reach (ExampleScreen).
 * The application property Example-Base-Url (example.jad) is where ResourceLoader loads from.
 */
public class FrameworkExample extends EMidlet {

    public void start() {
        setUserCanvas(new ExampleScreen(getAppProperty("Example-Base-Url")));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
