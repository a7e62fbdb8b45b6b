/* Stand-in for OnBannerListener of the youth banner library, which no registry serves. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
