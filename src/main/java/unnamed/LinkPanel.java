package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.jarbull.efw.manager.ActionRequest;
import com.jarbull.efw.manager.LinkContent;
import com.jarbull.efw.manager.PurchaseState;

/**
 * Shows one item supplied by PurchaseState in a 150 by 150 box. An image is centred, or pinned at
 * the top-left corner when it is larger than the box. Text is centred, or word-wrapped when it is
 * too wide. Painting and selection act only while the purchase status is 0 or 2. Each paint
 * fetches an item when none is held and drops the held item once it is no longer current. left,
 * top, right and bottom record the drawn item's box, which the selection outline uses. Focusing
 * forward sends an OPENURL request with the item's URL.
 */
public final class LinkPanel extends Widget implements Selectable {

    private boolean selected = false;
    private LinkContent content;
    private int left;
    private int top;
    private int right;
    private int bottom;

    public LinkPanel(String name) {
        super(name);
        width = 150;
        height = 150;
        posX = 0;
        posY = 0;
    }

    private void setContent(LinkContent content) {
        // A null result leaves content unchanged. Both callers reach this point with content null,
        // so the next paint simply asks again.
        if (content == null) {
            return;
        }
      this.content = content;
    }

    public final void paint(Graphics graphics) {
        if (!visible || 
            (PurchaseState.getInstance().getStatus() != 2 && PurchaseState.getInstance().getStatus() != 0)) {
            return;
        }
        
        // Everything below draws in widget-local coordinates, and the translate at the end undoes
        // this one.
        graphics.translate(posX, posY);
        beginPaint(graphics);
        
        if (customClip) {
            graphics.setClip(clipX, clipY, clipWidth, clipHeight);
        } else {
            graphics.setClip(0, 0, width, height);
        }
        
        if (backgroundColor != -1) {
            graphics.setColor(backgroundColor);
            graphics.fillRect(0, 0, width, height);
        }
        
        if (background != null) {background.paint(graphics);}
        
        if (content == null) {
            // While nothing is held, the box is zeroed. A newly fetched item is drawn on the next
            // paint, not this one.
            left = 0;
            top = 0;
            right = 0;
            bottom = 0;
            setContent(PurchaseState.getInstance().getNextContent());
        } else if (!PurchaseState.getInstance().isCurrent(content)) {
            content = null;
            // While PurchaseState is busy no replacement is requested, and later paints retry.
            if (!PurchaseState.getInstance().isBusy()) {
                setContent(PurchaseState.getInstance().getNextContent());
            }
        } else if (content.getType() == 1) {
            Image image;
            // With width 150, a 100-wide image gets left 25 and right 125. A 200-wide image gets
            // left 0 and right 150, and the clip cuts off the rest.
            if ((image = (Image)content.getData()).getWidth() > width) {
                left = 0;
                right = width;
            } else {
                left = (width - image.getWidth()) / 2;
                right = (width + image.getWidth()) / 2;
            }
            
            if (image.getHeight() > height) {
                top = 0;
                bottom = height;
            } else {
                top = (height - image.getHeight()) / 2;
                bottom = (height + image.getHeight()) / 2;
            }
            
            graphics.drawImage(image, left, top, 0);
        } else if (content.getType() == 0) {
            FontManager.getInstance().beginPaint();
            FontManager.getInstance().setFont(2);
            graphics.setColor(textColor);
            
            String text = (String)content.getData();
            int textWidth = FontManager.getInstance().getTextWidth(text);
            int textHeight = FontManager.getInstance().getTextHeight(text);
            
            if (textWidth <= width) {
                left = (width - textWidth) / 2;
                top = (height - textHeight) / 2;
                right = (width + textWidth) / 2;
                bottom = (height + textHeight) / 2;
                FontManager.getInstance().drawString(graphics, text, left, top);
            } else {
                // Too wide for one line: wrap word by word
                String[] words = Effect.split(text, " ");
                // Ceiling division of the total width. 320 over 150 gives 3 lines, and 300 gives
                // 2. The box and the vertical centring use this estimate, while the actual breaks
                // fall between words.
                int lines = textWidth % width == 0 ? textWidth / width : textWidth / width + 1;
                
                int x = 0;
                int y = (height - lines * textHeight) / 2;
                left = 0;
                top = y;
                right = width;
                bottom = (height + lines * textHeight) / 2;
                
                for (int i = 0; i < words.length; ++i) {
                    FontManager.getInstance().drawString(graphics, words[i], x, y);
                    x += FontManager.getInstance().getTextWidth(new StringBuffer().append(words[i]).append(" ").toString());
                    
                    // The check i + 2 <= words.length ensures a next word exists. If that word
                    // plus a space would pass the right edge, drawing drops one text line and
                    // returns to x 0. A single word wider than the box still overflows and is
                    // clipped.
                    if (i + 2 <= words.length && x + FontManager.getInstance().getTextWidth(new StringBuffer().append(words[i + 1]).append(" ").toString()) > width) {
                        y += FontManager.getInstance().getTextHeight(" ");
                        x = 0;
                    }
                }
            }
            FontManager.getInstance().endPaint();
        }
        
        if (overlay != null) {overlay.paint(graphics);}
        
        graphics.setColor(borderColor);
        for (int i = 0; i < borderWidth; ++i) {
            // Each ring is inset by one pixel. A border of 2 on 150 draws a 149-square rectangle
            // at 0 and a 147-square rectangle at 1.
            graphics.drawRect(i, i, width - i * 2 - 1, height - i * 2 - 1);
        }
        
        if (selected) {
            graphics.setColor(255, 0, 0);
            // Outlines in red the item box computed during this paint.
            graphics.drawRect(left, top, right - left, bottom - top);
        }
        
        endPaint(graphics);
        graphics.translate(-posX, -posY);
    }

    public final boolean isClickable() {
        return false;
    }

    public final void setSelected(boolean selected) {
        if (PurchaseState.getInstance().getStatus() != 2 && 
            PurchaseState.getInstance().getStatus() != 0) {
            // Outside status 0 or 2, selection is forced off without notifying the listener.
            this.selected = false;
            return;
        }
        
        // The listener is told only when the selection actually changes.
        if (listener != null && this.selected != selected) {
            if (selected) {
                listener.onSelected();
            } else {
                listener.onDeselected();
            }
        }
        this.selected = selected;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void onKeyPressed(int keyCode) {
    }

    public final void onFocusChange(boolean forward) {
        if (forward && enabled && content != null) {
            new ActionRequest(this, "OPENURL", content.getUrl()).send();
        }
    }
}
