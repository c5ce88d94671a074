package example;

import com.jarbull.efw.manager.EMidlet;

/**
 * A second MIDlet that shows the framework pieces the game does not reach (ExampleScreen).
 * The application properties Example-Base-Url and Example-Refused-Url (example.jad) are where
 * ResourceLoader loads from; example.policy refuses the second one's connection.
 */
public class FrameworkExample extends EMidlet {

    public void start() {
        // A property missing from the descriptor comes back null, and string concatenation then
        // builds URLs such as "nulllink.png".
        setUserCanvas(new ExampleScreen(getAppProperty("Example-Base-Url"), getAppProperty("Example-Refused-Url")));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
