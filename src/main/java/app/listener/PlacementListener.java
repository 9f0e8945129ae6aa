/*
 * Callbacks for a Tapjoy placement: request success or failure, content becoming ready, failing or
 * being dismissed, and purchase or reward requests raised from the shown content.
 */
package app.listener;

import billing.PlacementError;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJPlacement;

public interface PlacementListener {

    void onRequestSuccess (TJPlacement placement);

    void onRequestFailure(TJPlacement placement);

    void onPurchaseRequest(TJPlacement placement, TJActionRequest actionRequest, String pid, int quantity);

    void onRewardRequest(TJPlacement placement, TJActionRequest actionRequest, String rid);


    void onContentError(TJPlacement placement, PlacementError error);


    void onContentReady (TJPlacement placement);


    void onContentDismiss(TJPlacement placement);
}
