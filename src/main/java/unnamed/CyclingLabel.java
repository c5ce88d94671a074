/*
 * Displays a prefix followed by one entry of a text list, or steps through image frames when
 * frames are set. advance moves the index cyclically through whichever applies. setTexts must run
 * before setText or setIndex, because both index into wrappedTexts.
 */
package unnamed;

public final class CyclingLabel extends Label {

    private int index;
    private String prefix;
    private String text;
    private String[] wrappedTexts;
    private String[] rawTexts;
    private TiledImage[] frames;

    public CyclingLabel(String name) {
        super(name);
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int idx) {
        index = idx;
        setText(prefix);
    }

    public final String getText() {
        return text;
    }

    @Override
    public final void setText(String text) {
        prefix = text;
        // The prefix and the current entry are joined with a space. For example, "Sound" and "On"
        // give "Sound On".
        super.setText(new StringBuffer().append(prefix).append(" ").append(wrappedTexts[index]).toString());
    }
    
    public final void setText(String text, boolean alignment) {
        this.text = text;
        // The key is kept in text, while the translated string becomes the prefix.
        setText(Texts.get(this.text));
    }

    public final String[] getWrappedTexts() {
        return wrappedTexts;
    }

    public final void setTexts(String[] lines, boolean wrap) {
        rawTexts = lines;
        
        String[] processedLines = new String[rawTexts.length];
        for (int i = 0; i < lines.length; i++) {
            processedLines[i] = Texts.get(rawTexts[i]);
        }

        wrappedTexts = processedLines;
        // Re-renders with the current prefix so the new list shows at once.
        setText(prefix);
    }
    
    public final TiledImage[] getFrames() {
        return frames;
    }
    
    public final void setFrames(TiledImage[] frames) {
        this.frames = frames;
    }

    public final String[] getRawTexts() {
        return rawTexts;
    }

    public final void advance(boolean moveSelection) {
        super.advance(moveSelection);
        
        if (frames == null) {
            // The index is pre-incremented and then wrapped. With 3 texts it goes 0, 1, 2, 0.
            index = ++index % wrappedTexts.length;
            setText(prefix);
            
            if (panel != null) {
                panel.show();
            }
        } else {
            index = ++index % frames.length;
            // In frame mode only the image changes; the text is left as it was.
            frame = frames[index];
            
            if (panel != null) {
                panel.show();
            }
        }
    }
}
