/*
 * Plain mutable holder for one named entry: two drawables (a normal one and a round one), a skill
 * string and two free text fields. The constructor fills every field, and each field has a
 * matching getter and setter with no validation or copying.
 */
package com.vr9.cv62.tvl.bean;

import android.graphics.drawable.Drawable;

public class SystemBean {
    public String name;
    public Drawable drawable;
    public Drawable drawable_round;
    public String skill;
    public String txt1;
    public String txt2;

    /**
     * Arguments are stored in declaration order with no null checks, so callers must pass the six
     * values in this exact order.
     */
    public SystemBean(String name, Drawable drawable, Drawable drawable_round, String skill, String txt1, String txt2) {
        this.name = name;
        this.drawable = drawable;
        this.drawable_round = drawable_round;
        this.skill = skill;
        this.txt1 = txt1;
        this.txt2 = txt2;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Drawable getDrawable_round() {
        return drawable_round;
    }

    public String getName() {
        return name;
    }

    public String getSkill() {
        return skill;
    }

    public String getTxt1() {
        return txt1;
    }

    public String getTxt2() {
        return txt2;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setDrawable_round(Drawable drawable_round) {
        this.drawable_round = drawable_round;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setTxt1(String txt1) {
        this.txt1 = txt1;
    }

    public void setTxt2(String txt2) {
        this.txt2 = txt2;
    }
}
