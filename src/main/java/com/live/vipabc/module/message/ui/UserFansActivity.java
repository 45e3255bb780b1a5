/*
 * Supplies RelationType.USER_FANS as the type for the inherited RelationActivity.
 */
package com.live.vipabc.module.message.ui;

public class UserFansActivity extends RelationActivity {

    @Override
    RelationType getType() {
        return RelationType.USER_FANS;
    }
}
