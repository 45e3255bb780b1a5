/*
 * An IndexableActivity whose getType selects the Country index type.
 */
package com.live.vipabc.module.user.ui;

/**
 * 选择国籍
 */
public class ChooseCountryActivity extends IndexableActivity {

    @Override
    public IndexType getType() {
        return IndexType.Country;
    }

}
