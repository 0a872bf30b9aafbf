// Stand-in for the Weibo SDK's image part of a share (a local file).
package com.sina.weibo.sdk.api;

public class ImageObject {
    public String imagePath;
}
