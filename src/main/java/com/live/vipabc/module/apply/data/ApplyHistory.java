package com.live.vipabc.module.apply.data;

public class ApplyHistory {
    /**
     * Set when the status is INITIAL; clear() resets it to null.
     */
    public static DataApplyProfile profile;
    /**
     * Skills and certificates last submitted in the step wizard.
     */
    public static DataSelectedSkillList selectedSkillList;

    public static void clear() {
        profile = null;
        selectedSkillList = null;
    }
}
