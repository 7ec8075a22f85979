/*
 * Click handler that finishes the FSAdActivity's Activity first, then opens its linkUrl through
 * FSAdActivity.openURL.
 */
package cn.callevex.adsmanager;

import android.view.View;

final class FSAdActivityLinkListener implements View.OnClickListener {
  private FSAdActivity activity;
  
  FSAdActivityLinkListener(FSAdActivity fsAdActivity) {
    this.activity = fsAdActivity;
  }
  
  @Override
  public final void onClick(View view) {
    this.activity.activity.finish();
    
    FSAdActivity.openURL(this.activity, this.activity.linkUrl);
  }
}
