/*
 * Two-level tag catalogue of named groups, each holding tag items with a topic id and name, all in
 * public fields.
 */
package com.live.vipabc.entity;

import java.util.ArrayList;

/** 预备选标签列表 */
public class PreSeleTagList {
    public ArrayList<PreSeleTagListItem> list;
    public static class TagItem{
        public String topicId;
        public String name;
    }
    public static class PreSeleTagListItem{
        public String name;
        public ArrayList<TagItem> data;
    }
}
