/*
 * Relation screen for follows: gives RelationActivity the FOLLOWS type.
 */
package com.live.vipabc.module.message.ui;

import com.dodola.rocoo.Hack;

public class FollowsActivity extends RelationActivity {

    {
        Class clazz = Hack.class;
    }

    @Override
    RelationType getType() {
        return RelationType.FOLLOWS;
    }
}
