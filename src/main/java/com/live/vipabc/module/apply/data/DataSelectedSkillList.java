/*
 * Holds chosen skills and certificate strings as public lists, while all_skills is private and
 * reached only through its getter and setter pair.
 */
package com.live.vipabc.module.apply.data;

import java.util.ArrayList;

/**
 * 证书信息
 */
public class DataSelectedSkillList {

    public ArrayList<DataSkillItem> skills;

    public ArrayList<String> certificates;

    private ArrayList<DataSkillItem> all_skills;

    public ArrayList<DataSkillItem> getAllSkills() {
        return all_skills;
    }

    public void setAllSkills(ArrayList<DataSkillItem> all_skills) {
        this.all_skills = all_skills;
    }


}
