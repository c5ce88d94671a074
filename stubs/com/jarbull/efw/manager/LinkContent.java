// Stand-in for the ad service's link content: a text or an image with the url it opens.
package com.jarbull.efw.manager;

public final class LinkContent {

    private final int type;
    private final Object data;
    private final String url;

    /**
     * type 0: data is a String; type 1: data is an Image.
     */
    public LinkContent(int type, Object data, String url) {
        this.type = type;
        this.data = data;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }
}
