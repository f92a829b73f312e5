// Stand-in for OkGo 2.x (not served by any registry): only the members this app calls.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
