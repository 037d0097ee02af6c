// Stand-in for the uni-app (Weex) runtime's callback to a page; not the real runtime.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invokeAndKeepAlive(Object data);
}
