package billing;

import androidx.annotation.NonNull;

/** One product of a purchase flow: its details as the billing service returned them. */
public final class ProductParams {
    @NonNull
    public final ProductInfo productInfo;

    public ProductParams(@NonNull ProductInfo productInfo) {
        this.productInfo = productInfo;
    }
}
