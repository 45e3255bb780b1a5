/*
 * Opens the relation screen with the RECOMMEND type, which lists recommended users.
 */
package com.live.vipabc.module.message.ui;

public class RecommendFollowActivity extends RelationActivity {

    @Override
    RelationActivity.RelationType getType() {
        return RelationType.RECOMMEND;
    }
}
