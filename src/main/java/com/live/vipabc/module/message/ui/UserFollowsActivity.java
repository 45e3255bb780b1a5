/*
 * Supplies RelationType.USER_FOLLOWS as the type for the inherited RelationActivity.
 */
package com.live.vipabc.module.message.ui;

public class UserFollowsActivity extends RelationActivity {


    @Override
    RelationType getType() {
        return RelationType.USER_FOLLOWS;
    }
}
