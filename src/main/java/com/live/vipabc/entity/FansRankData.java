/*
 * Extends BaseResult with a list of rank entries. Each entry is a nested class carrying user
 * identity, avatar, an index and a vNumber as public fields.
 */
package com.live.vipabc.entity;

import java.util.List;

public class FansRankData extends BaseResult {

    public List<FansRankItem> list;

    public static class FansRankItem{
        public String avatars;
        public String userName;
        public int userId;
        public int index;
        public int vNumber;
    }
}
