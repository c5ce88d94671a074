package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A text box drawn in FontManager's current font: background and border (unless -1), then the
 * text inside the padding, broken word by word at the box width when wrapped.
 */
public final class MenuButton extends Label {
    private int lineSpacing;
    private int padding;
    /** 0 left, 1 centred, 2 right. */
    private int textAlign;
    /** 0: x is from the screen's left edge to the box's left; 1: from the screen's right edge to the box's right. */
    private int anchor;
    private boolean focusable;
    /**
     * Wrapping is on unless turned off. Unwrapped text is drawn as one line whatever its width.
     */
    private boolean wrapped = true;

    public MenuButton(String id, String textKey) {
        super(id);
        setText(textKey, true);
    }

    /**
     * The flag is ignored; the text is the one Texts gives for the key.
     */
    public void setText(String key, boolean flag) {
        setText(Texts.get(key));
    }

    public void setLineSpacing(int spacing) {
        lineSpacing = spacing;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setTextColor(int color) {
        foregroundColor = color;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setTextAlign(int align) {
        textAlign = align;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setWrapped(boolean wrapped) {
        this.wrapped = wrapped;
    }

    public void draw(Graphics g) {
        FontManager font = FontManager.getInstance();
        // A box never given a size fits its text.
        int boxWidth = width == 0 ? font.getTextWidth(text) + padding * 2 : width;
        int boxHeight = height == 0 ? font.getTextHeight(text) + padding * 2 : height;
        // Anchor 1 mirrors x: on a 240 px screen, x 10 and width 60 put the box at 170..229.
        int left = anchor == 1 ? Display.getInstance().getWidth() - x - boxWidth : x;
        // -1 means no background is filled.
        if (backgroundColor != -1) {
            g.setColor(backgroundColor);
            g.fillRect(left, y, boxWidth, boxHeight);
        }
        if (borderColor != -1) {
            g.setColor(borderColor);
            // drawRect covers width + 1 px, so the -1 keeps the border on the box's last pixel.
            g.drawRect(left, y, boxWidth - 1, boxHeight - 1);
        }
        int inner = boxWidth - padding * 2;
        Vector lines = new Vector();
        if (wrapped) {
            String[] words = Effect.split(text, " ");
            // A word wider than the inner width is never broken; it gets a line of its own and
            // overflows.
            String line = words[0];
            for (int i = 1; i < words.length; i++) {
                String longer = line + " " + words[i];
                if (font.getTextWidth(longer) > inner) {
                    lines.addElement(line);
                    line = words[i];
                } else {
                    line = longer;
                }
            }
            lines.addElement(line);
        } else {
            lines.addElement(text);
        }
        g.setColor(foregroundColor);
        int lineY = y + padding;
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int lineX = left + padding;
            if (textAlign == 1) {
                // A line wider than inner gets a negative shift and starts left of the padding.
                lineX += (inner - font.getTextWidth(line)) / 2;
            } else if (textAlign == 2) {
                lineX += inner - font.getTextWidth(line);
            }
            font.drawString(g, line, lineX, lineY);
            // Each line advances by its own height plus lineSpacing. Nothing checks the lines
            // against the box height.
            lineY += font.getTextHeight(line) + lineSpacing;
        }
    }
}
