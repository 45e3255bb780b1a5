/*
 * Request body pairing a list of skill id strings with a list of certificate strings.
 */
package com.live.vipabc.module.apply.data;

import java.util.ArrayList;

public class DataCommitSkillItem { // 发送上传数据
    public ArrayList<String> skillIDs;
    public ArrayList<String> certificates;
}
