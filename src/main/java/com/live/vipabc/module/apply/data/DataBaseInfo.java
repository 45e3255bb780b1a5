/*
 * Identity fields shared by application bodies; photo nests three image strings, named front, back
 * and hold.
 */
package com.live.vipabc.module.apply.data;

public class DataBaseInfo {

    public String id;
    public String name;
    public String phone;
    /**
     * "MALE" or "FEMALE".
     */
    public String gender;
    public IdImg photo;

    public static class IdImg {
        public String front;
        public String back;
        public String hold;
    }


}
