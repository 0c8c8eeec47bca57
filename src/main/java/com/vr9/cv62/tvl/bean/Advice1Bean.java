/*
 * Holder pairing a text with a drawable, both public and mutable through the constructor, the
 * fields or the setters.
 */
package com.vr9.cv62.tvl.bean;

import android.graphics.drawable.Drawable;

public class Advice1Bean {
    public String content;
    public Drawable drawable;

    /**
     * Stores both references as given, without checks.
     */
    public Advice1Bean(String content, Drawable drawable) {
        this.content = content;
        this.drawable = drawable;
    }

    public String getContent() {
        return content;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
