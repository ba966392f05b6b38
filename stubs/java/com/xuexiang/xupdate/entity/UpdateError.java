// Stand-in for XUpdate's UpdateError (com.xuexiang.xupdate): a failed update check or download, with its code.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    public static final int CHECK_NO_NETWORK = 2001;
    public static final int CHECK_NO_WIFI = 2002;
    public static final int CHECK_NET_REQUEST = 2003;
    /** Checked fine: there is no newer version. */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    public static final int CHECK_PARSE = 2005;
    public static final int DOWNLOAD_FAILED = 4000;

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + code + ", " + getMessage() + "}";
    }
}
