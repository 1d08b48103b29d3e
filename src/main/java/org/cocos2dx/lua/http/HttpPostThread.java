/*
 * Wraps a URL so a worker thread can request it through PostUtils.sendGet.
 */
package org.cocos2dx.lua.http;

public class HttpPostThread implements Runnable {
    private String strUrl;

    public HttpPostThread(String strUrl) {
        this.strUrl = strUrl;
    }

    @Override
    public void run() {
        PostUtils.sendGet(strUrl);
    }
}
