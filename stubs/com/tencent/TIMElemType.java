// Stand-in for the Tencent IM SDK (TIM): in-process, no network.
package com.tencent;

public enum TIMElemType {
    Invalid, Text, Face, Custom, GroupTips, GroupSystem
}
