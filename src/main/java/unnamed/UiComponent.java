/*
 * Base that holds a widget's name, bounds and colours. Background and border start at -1, meaning
 * none, until a colour is set.
 */
package unnamed;

/**
 * Named box on screen with its colours; a colour of -1 means none.
 */
public abstract class UiComponent {
    protected String name;
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected boolean visible = true;
    protected int backgroundColor = -1;
    protected int foregroundColor;
    protected int borderColor = -1;
    protected int borderWidth;

    protected UiComponent(String name) {
        this.name = name;
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
