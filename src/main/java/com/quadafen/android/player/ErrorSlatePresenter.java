/*
 * Shows and hides an error text view in response to player exceptions. The constructor finds the
 * view with id error_slate under the parent view and subscribes to the player's exception
 * reference. Each exception then posts a task through the owned handler that makes the view
 * visible with the code's message.
 */
package com.quadafen.android.player;

import android.view.View;
import android.widget.TextView;

import com.quadafen.android.R;
import com.quadafen.android.concurrent.WeakHandler;
import com.quadafen.functional.Consumer;
import com.quadafen.functional.Optional;
import com.quadafen.mgmt.Owned;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.PlayerException;

 public class ErrorSlatePresenter {
  /**
   * Empty when the parent layout has no error_slate view; hideErrorSlate then posts nothing.
   */
  final Optional<TextView> textView;
  @Owned
  private final WeakHandler handler;
  @Owned
  private final Consumer<PlayerException> exceptionConsumer = (playerException) -> setMessageForErrorSlate(playerException);

  public ErrorSlatePresenter(View parentView, VMNVideoPlayerImpl player, @Owned WeakHandler handler){
    this.textView = Optional.ofNullable((TextView) parentView.findViewById(R.id.error_slate));
    this.handler = handler;
    player.exceptionReference.notify(exceptionConsumer);
  }

  public void setMessageForErrorSlate(PlayerException playerException) {

    int stringResId;

    ErrorCode errorCode = playerException.getErrorCode();

    stringResId = errorCode.resourceId;

    try {
      handler.post(() -> textView.with(v -> {
        v.setVisibility(View.VISIBLE);
        // A resource id of 0 means the error code carries no string of its own, so the general
        // error message is shown instead.
        v.setText(stringResId == 0 ? R.string.general_error : stringResId);
      }));
    } catch (RuntimeException e){
      throw PlayerException.make(ErrorCode.GENERAL_ERROR, e).setLevel(PlayerException.Level.NONFATAL);
    }
  }

  public void hideErrorSlate(){
    try {
      if (textView.isPresent()) {
        handler.post(() -> textView.get().setVisibility(View.GONE));
      }
    } catch (RuntimeException e){
      throw PlayerException.make(ErrorCode.GENERAL_ERROR, e).setLevel(PlayerException.Level.NONFATAL);
    }
  }
}
