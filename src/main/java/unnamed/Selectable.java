package unnamed;

/**
 * A widget the user can select and move the focus through.
 */
public interface Selectable {
    boolean isClickable();

    void setSelected(boolean selected);

    boolean isSelected();

    void onKeyPressed(int keyCode);

    /**
     * forward tells which way the focus is moving through the widgets.
     */
    void onFocusChange(boolean forward);
}
