/*
 * Fills CardReviewResultActivity's view fields by looking up each id under the given root view,
 * and wires the btnFinish click to onDone. The btnFinish view is kept in a field so that unbind
 * can remove its listener. unbind must run only once, because it nulls that field.
 */
package net.zalrenor.app.features.cardreviewresult;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import net.zalrenor.flashcardmaker.R;

public final class CardReviewResultActivity_ViewBinding implements Unbinder {
  public CardReviewResultActivity_ViewBinding(CardReviewResultActivity target, View view) {
    // findRequiredView throws when the id is absent and castView throws when the type differs. The
    // quoted text names the failing field in that error.
    target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCorrect = Utils.castView(Utils.findRequiredView(view, R.id.tvCorrect, "field 'tvCorrect'"), R.id.tvCorrect, "field 'tvCorrect'", TextView.class);
    target.tvIncorrect = Utils.castView(Utils.findRequiredView(view, R.id.tvIncorrect, "field 'tvIncorrect'"), R.id.tvIncorrect, "field 'tvIncorrect'", TextView.class);
    target.laCorrect = Utils.castView(Utils.findRequiredView(view, R.id.laCorrect, "field 'laCorrect'"), R.id.laCorrect, "field 'laCorrect'", LinearLayout.class);
    target.laIncorrect = Utils.castView(Utils.findRequiredView(view, R.id.laIncorrect, "field 'laIncorrect'"), R.id.laIncorrect, "field 'laIncorrect'", LinearLayout.class);
    target.btnAgain = Utils.castView(Utils.findRequiredView(view, R.id.btnAgain, "field 'btnAgain'"), R.id.btnAgain, "field 'btnAgain'", AppCompatButton.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.btnFinish, "method 'onDone'");
    // Only btnFinish is stored, because it is the only view given a listener that unbind must
    // remove.
    btnFinishView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
  }

  @Override
  public void unbind() {
    View view2;
    view2 = btnFinishView;
    // Clearing the listener drops the view's reference to the activity through target. The bound
    // fields on target itself are left set.
    view2.setOnClickListener(null);
    btnFinishView = null;
  }

  public View btnFinishView;
}
