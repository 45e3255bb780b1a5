/*
 * Relation screen for fans: gives RelationActivity the FANS type.
 */
package com.live.vipabc.module.message.ui;

import com.dodola.rocoo.Hack;

public class FansActivity extends RelationActivity {

    {
        Class clazz = Hack.class;
    }

    @Override
    RelationType getType() {
        return RelationType.FANS;
    }
}
