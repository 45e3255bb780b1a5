/*
 * An IndexableActivity whose getType selects the NationCode index type.
 */
package com.live.vipabc.module.user.ui;

/**
 * 国际区号筛选列表
 */

public class ChooseNationCodeActivity extends IndexableActivity{

    @Override
    public IndexType getType() {
        return IndexType.NationCode;
    }

}
