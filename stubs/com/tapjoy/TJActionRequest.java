// Stand-in for the Tapjoy SDK (not served, so a plain stand-in; no content ever fills): a request a
// placement's content makes of the app.
package com.tapjoy;

public interface TJActionRequest {
}
