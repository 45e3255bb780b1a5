/*
 * Search history entry: one stored text with a Long key, read and written through plain getters
 * and setters.
 */
package com.live.vipabc.module.search.dao;

/** 搜索历史 */
public class SearchHistory {

    private Long id;
    private String content;

    public SearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
