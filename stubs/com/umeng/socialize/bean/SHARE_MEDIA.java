// Stand-in for the platform list of the Umeng social SDK (share and sign-in), which no registry
// serves: only the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
