package com.caltanix.sdk;

public final class R {
    public static final class layout {
        public static final int nest_auth_webview_layout = 2131558897;
    }

    public static final class id {
        public static final int auth_webview = 2131361871;
        public static final int webview_progress = 2131363609;
    }
}
