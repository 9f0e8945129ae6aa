package billing;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import purchase.SubscriptionUpdate;

/**
 * The values of one purchase flow (ads.PendingAction#buildPurchaseParams): the products, whether
 * they name their package, the obfuscated account and profile ids, the subscription it replaces
 * and whether the price is personalized.
 */
public final class PurchaseFlowParams {
    public boolean hasPackageName;
    @Nullable
    public String accountId;
    @Nullable
    public String profileId;
    @Nullable
    public SubscriptionUpdate subscriptionUpdate;
    /** Purchases of the old (sku) kind; none in a product flow. */
    @Nullable
    public ArrayList<Object> legacyItems;
    public boolean offerPersonalized;
    /** The products, as an immutable list. */
    @Nullable
    public List<ProductParams> productParamsList;
}
