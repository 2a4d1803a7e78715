// Stand-in for the WeChat SDK API handle (com.tencent.mm.sdk.openapi.IWXAPI): only ever declared.
package com.tencent.mm.sdk.openapi;

/**
 * WeChat API handle.
 */
public interface IWXAPI {
}
