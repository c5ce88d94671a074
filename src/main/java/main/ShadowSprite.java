/*
 * Sprite built from an image and frame size, adding nothing else.
 */
package main;

import unnamed.Sprite;

public final class ShadowSprite extends Sprite 
{
    public ShadowSprite(String image, int w, int h)
    {
        super(image, w, h);
    }
}
