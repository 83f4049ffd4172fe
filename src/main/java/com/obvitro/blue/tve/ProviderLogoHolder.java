package com.obvitro.blue.tve;

import android.net.Uri;

/**
 * A view that shows the TV provider's logo.
 */
public interface ProviderLogoHolder {

    void showProviderLogo(Uri logoUri);

    void hideProviderLogo();
}
