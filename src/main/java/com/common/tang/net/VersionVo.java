package com.common.tang.net;

/**
 * The newest version the server offers (answer of MethodsRequest.getNewestVersion).
 */
public class VersionVo {

    private int versionCode;
    private String versionName;
    /** What the new version brings, shown in the update dialog. */
    private String content;
    private String downloadUrl;
    /** The old version may no longer be used. */
    private boolean force;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForce() {
        return force;
    }
}
