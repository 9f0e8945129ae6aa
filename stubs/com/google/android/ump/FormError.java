// Stand-in for Google User Messaging Platform (not served by the registry): an error of a consent
// request or form. Consent is never required here, so none is ever reported.
package com.google.android.ump;

public final class FormError {

    private FormError() {
    }
}
