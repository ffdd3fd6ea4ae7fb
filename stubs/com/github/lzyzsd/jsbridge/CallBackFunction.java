// Stand-in for the JsBridge library (not served): the reply callback that GameHostProxy answers the page through.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
