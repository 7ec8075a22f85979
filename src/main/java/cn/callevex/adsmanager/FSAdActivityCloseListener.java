/*
 * Click handler that finishes the Activity stored in the given FSAdActivity's activity field,
 * closing that screen.
 */
package cn.callevex.adsmanager;

import android.view.View;

final class FSAdActivityCloseListener implements View.OnClickListener {
  private FSAdActivity activity;
  
  FSAdActivityCloseListener(FSAdActivity fsAdActivity) {
    this.activity = fsAdActivity;
  }
  
  @Override
  public final void onClick(View view) {
    this.activity.activity.finish();
  }
}
