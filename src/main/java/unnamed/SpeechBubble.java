/*
 * Label that draws a rounded speech bubble with an arrow and its text beside the label, on the
 * side facing the screen centre. Moving or retexting recomputes the bubble geometry through
 * layoutBubble. paint draws the background, icon and overlay, then the bounding box and bubble
 * only when showBounds is true, then the content.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpeechBubble extends Label {
   private int bubbleX;
   private int bubbleY;
   private int bubbleWidth;
   private int bubbleHeight;
   private boolean above;
   private int arrowX;

   public SpeechBubble(String text) {
      super(text);
   }

   public void setLocation(int x, int y) {
      super.setLocation(x, y);
      // The bubble's side depends on the new position, so layout must follow every move.
      layoutBubble();
   }

   public void setText(String text) {
      super.setText(text);
      layoutBubble();
   }

   public void paint(Graphics g) {
      paintBackground(g);

      // draw inner content graphics
      g.translate(x, y);

      // paint icon image
      if (icon != null) {
         icon.paint(g);
      }

      // paint overlay drawable
      if (overlay != null) {
         overlay.paint(g);
      }

      if (showBounds == true) {
         // bounding box
         g.setColor(0xff0000);
         g.drawRect(0, 0, width-1, height-1);

         FontManager.getInstance().beginPaint();
         FontManager.getInstance().setFont(2);

         // background
         g.setColor(0x000000);
         g.fillRoundRect(bubbleX, bubbleY, bubbleWidth, bubbleHeight, 8, 8);

         // outline
         g.setColor(0xffffff);
         g.drawRoundRect(bubbleX, bubbleY, bubbleWidth, bubbleHeight, 8, 8);

         // arrow
         g.setColor(0x000000);
         // The arrow's base sits 9 pixels outside the label edge and its tip touches that edge:
         // the top edge when above, the bottom edge when below.
         g.fillTriangle(arrowX, above ? -9 : height + 8,
               arrowX + 8, above ? -9 : height + 8,  arrowX + 4, above ? 0 : height);

         g.setColor(0xffffff);
         g.drawLine(arrowX + 4, above ? 0 : height, arrowX, above ? -8 : height + 8);
         g.drawLine(arrowX + 4, above ? 0 : height, arrowX + 8, above ? -8 : height + 8);

         // text
         g.setColor(0xffffff);

         FontManager.getInstance().drawString(g, text, bubbleX + 5, bubbleY + 1);
         FontManager.getInstance().endPaint();
      }

      // Undoes the translate so paintContent draws in the caller's coordinates.
      g.translate(-x, -y);

      // paint content
      paintContent(g);
   }

   private void layoutBubble() {
      if (text == null)
         return;

      // stake out a drawable space
      FontManager.getInstance().beginPaint();
      FontManager.getInstance().setFont(2);
      // Adds 5 pixels of padding per side, matching the x offset used when drawing the text; text
      // 40 wide gives a 50-wide bubble.
      bubbleWidth = FontManager.getInstance().getTextWidth(text) + 10;
      bubbleHeight = FontManager.getInstance().getTextHeight(text);

      // place on the side facing the screen center
      if (x < Display.getInstance().getWidth() / 2) {
         bubbleX = 0;  // left
         arrowX = 8;
      } else {
         // Right-aligns to the label: with width 30 and a 50-wide bubble, bubbleX is -20, so the
         // bubble extends left.
         bubbleX = width - bubbleWidth;  // right
         arrowX = 0;  // left
      }

      if (y < Display.getInstance().getHeight() / 2) {
         bubbleY = height + 8;  // below
         above = false;
      } else {
         bubbleY = (-bubbleHeight - 8);  // above
         above = true;
      }
      FontManager.getInstance().endPaint();
   }
}
