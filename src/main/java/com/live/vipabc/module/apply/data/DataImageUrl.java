/*
 * Response body for an image upload; ApplyUploadWrap reads its url field.
 */
package com.live.vipabc.module.apply.data;

public class DataImageUrl {
    public String url;
}
