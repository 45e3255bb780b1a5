/*
 * Plain data record for one user in a relation list; Gson fills fields by their own names, except
 * isBothAttend, which reads the is_both_attend key.
 */
package com.live.vipabc.module.message.data;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;

public class DataRelationListItem {

    public String nickName;
    public String nickname;
    public String gender;
    public String intro;
    public String relation;

    public String id;

    @SerializedName("is_both_attend")
    public String isBothAttend;
    public int    level;
    public String ID;
    public String isLiving;
    public int    role;
    public boolean living;
    /**
     * Starts as true; since the class has a no-argument constructor, Gson keeps this value when
     * the JSON lacks the field.
     */
    public boolean isBlack = true;

    {
        Class clazz = Hack.class;
    }

}
