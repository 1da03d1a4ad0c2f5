package com.zalterix.miniprogrambox.model;

/**
 * Reply of the version check: sign "1" on success, the latest version name (a float string), the
 * download url and the package size text.
 */
public class VersionBean {
    private String sign;
    private String version;
    private String url;
    private String size;

    public String getSign() {
        return sign;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }
}
