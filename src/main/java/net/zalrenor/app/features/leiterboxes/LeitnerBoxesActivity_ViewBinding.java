/*
 * Assigns the views of a LeitnerBoxesActivity from its root view. The activity shows ten numbered
 * boxes, and each box has a LinearLayout, a message TextView and an ImageButton. There is also a
 * toolbar and a text and button pair labelled for review. Each field is found by id and cast to
 * its declared type. The assignments run in a fixed order: all ten layouts, then all ten messages,
 * then all ten buttons. If an id is missing or has the wrong type, findRequiredView or castView
 * throws. Fields assigned before that point keep their values and later ones stay unset.
 */
package net.zalrenor.app.features.leiterboxes;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;


import butterknife.internal.Utils;
import butterknife.Unbinder;

import net.zalrenor.flashcardmaker.R;

public final class LeitnerBoxesActivity_ViewBinding implements Unbinder {
  /**
   * The view passed in must contain all thirty-three ids. A layout with fewer boxes fails at the
   * first missing number.
   */
  public LeitnerBoxesActivity_ViewBinding(LeitnerBoxesActivity leitnerBoxesActivity, View view) {
    // The toolbar must be the androidx appcompat Toolbar class for the cast to succeed.
    leitnerBoxesActivity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"),
        R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The box layouts laBox1 to laBox10 are bound in ascending order. The same number links a
    // layout to its message and button, so box 3 uses laBox3, tvBox3Message and btnMore3.
    leitnerBoxesActivity.laBox1 = Utils.castView(Utils.findRequiredView(view, R.id.laBox1, "field 'laBox1'"),
        R.id.laBox1, "field 'laBox1'", LinearLayout.class);
    leitnerBoxesActivity.laBox2 = Utils.castView(Utils.findRequiredView(view, R.id.laBox2, "field 'laBox2'"),
        R.id.laBox2, "field 'laBox2'", LinearLayout.class);
    leitnerBoxesActivity.laBox3 = Utils.castView(Utils.findRequiredView(view, R.id.laBox3, "field 'laBox3'"),
        R.id.laBox3, "field 'laBox3'", LinearLayout.class);
    leitnerBoxesActivity.laBox4 = Utils.castView(Utils.findRequiredView(view, R.id.laBox4, "field 'laBox4'"),
        R.id.laBox4, "field 'laBox4'", LinearLayout.class);
    leitnerBoxesActivity.laBox5 = Utils.castView(Utils.findRequiredView(view, R.id.laBox5, "field 'laBox5'"),
        R.id.laBox5, "field 'laBox5'", LinearLayout.class);
    leitnerBoxesActivity.laBox6 = Utils.castView(Utils.findRequiredView(view, R.id.laBox6, "field 'laBox6'"),
        R.id.laBox6, "field 'laBox6'", LinearLayout.class);
    leitnerBoxesActivity.laBox7 = Utils.castView(Utils.findRequiredView(view, R.id.laBox7, "field 'laBox7'"),
        R.id.laBox7, "field 'laBox7'", LinearLayout.class);
    leitnerBoxesActivity.laBox8 = Utils.castView(Utils.findRequiredView(view, R.id.laBox8, "field 'laBox8'"),
        R.id.laBox8, "field 'laBox8'", LinearLayout.class);
    leitnerBoxesActivity.laBox9 = Utils.castView(Utils.findRequiredView(view, R.id.laBox9, "field 'laBox9'"),
        R.id.laBox9, "field 'laBox9'", LinearLayout.class);
    leitnerBoxesActivity.laBox10 = Utils.castView(Utils.findRequiredView(view, R.id.laBox10, "field 'laBox10'"),
        R.id.laBox10, "field 'laBox10'", LinearLayout.class);
    // The ten message TextViews follow the same numbering as the box layouts above.
    leitnerBoxesActivity.tvBox1Message = Utils.castView(Utils.findRequiredView(view, R.id.tvBox1Message, "field 'tvBox1Message'"),
        R.id.tvBox1Message, "field 'tvBox1Message'", TextView.class);
    leitnerBoxesActivity.tvBox2Message = Utils.castView(Utils.findRequiredView(view, R.id.tvBox2Message, "field 'tvBox2Message'"),
        R.id.tvBox2Message, "field 'tvBox2Message'", TextView.class);
    leitnerBoxesActivity.tvBox3Message = Utils.castView(Utils.findRequiredView(view, R.id.tvBox3Message, "field 'tvBox3Message'"),
        R.id.tvBox3Message, "field 'tvBox3Message'", TextView.class);
    leitnerBoxesActivity.tvBox4Message = Utils.castView(Utils.findRequiredView(view, R.id.tvBox4Message, "field 'tvBox4Message'"),
        R.id.tvBox4Message, "field 'tvBox4Message'", TextView.class);
    leitnerBoxesActivity.tvBox5Message = Utils.castView(Utils.findRequiredView(view, R.id.tvBox5Message, "field 'tvBox5Message'"),
        R.id.tvBox5Message, "field 'tvBox5Message'", TextView.class);
    leitnerBoxesActivity.tvBox6Message = Utils.castView(Utils.findRequiredView(view, R.id.tvBox6Message, "field 'tvBox6Message'"),
        R.id.tvBox6Message, "field 'tvBox6Message'", TextView.class);
    leitnerBoxesActivity.tvBox7Message = Utils.castView(Utils.findRequiredView(view, R.id.tvBox7Message, "field 'tvBox7Message'"),
        R.id.tvBox7Message, "field 'tvBox7Message'", TextView.class);
    leitnerBoxesActivity.tvBox8Message = Utils.castView(Utils.findRequiredView(view, R.id.tvBox8Message, "field 'tvBox8Message'"),
        R.id.tvBox8Message, "field 'tvBox8Message'", TextView.class);
    leitnerBoxesActivity.tvBox9Message = Utils.castView(Utils.findRequiredView(view, R.id.tvBox9Message, "field 'tvBox9Message'"),
        R.id.tvBox9Message, "field 'tvBox9Message'", TextView.class);
    leitnerBoxesActivity.tvBox10Message = Utils.castView(Utils.findRequiredView(view, R.id.tvBox10Message, "field 'tvBox10Message'"),
        R.id.tvBox10Message, "field 'tvBox10Message'", TextView.class);
    // The per-box buttons must be ImageButton views. A plain ImageView at one of these ids fails
    // the cast and throws.
    leitnerBoxesActivity.btnMore1 = Utils.castView(Utils.findRequiredView(view, R.id.btnMore1, "field 'btnMore1'"),
        R.id.btnMore1, "field 'btnMore1'", ImageButton.class);
    leitnerBoxesActivity.btnMore2 = Utils.castView(Utils.findRequiredView(view, R.id.btnMore2, "field 'btnMore2'"),
        R.id.btnMore2, "field 'btnMore2'", ImageButton.class);
    leitnerBoxesActivity.btnMore3 = Utils.castView(Utils.findRequiredView(view, R.id.btnMore3, "field 'btnMore3'"),
        R.id.btnMore3, "field 'btnMore3'", ImageButton.class);
    leitnerBoxesActivity.btnMore4 = Utils.castView(Utils.findRequiredView(view, R.id.btnMore4, "field 'btnMore4'"),
        R.id.btnMore4, "field 'btnMore4'", ImageButton.class);
    leitnerBoxesActivity.btnMore5 = Utils.castView(Utils.findRequiredView(view, R.id.btnMore5, "field 'btnMore5'"),
        R.id.btnMore5, "field 'btnMore5'", ImageButton.class);
    leitnerBoxesActivity.btnMore6 = Utils.castView(Utils.findRequiredView(view, R.id.btnMore6, "field 'btnMore6'"),
        R.id.btnMore6, "field 'btnMore6'", ImageButton.class);
    leitnerBoxesActivity.btnMore7 = Utils.castView(Utils.findRequiredView(view, R.id.btnMore7, "field 'btnMore7'"),
        R.id.btnMore7, "field 'btnMore7'", ImageButton.class);
    leitnerBoxesActivity.btnMore8 = Utils.castView(Utils.findRequiredView(view, R.id.btnMore8, "field 'btnMore8'"),
        R.id.btnMore8, "field 'btnMore8'", ImageButton.class);
    leitnerBoxesActivity.btnMore9 = Utils.castView(Utils.findRequiredView(view, R.id.btnMore9, "field 'btnMore9'"),
        R.id.btnMore9, "field 'btnMore9'", ImageButton.class);
    leitnerBoxesActivity.btnMore10 = Utils.castView(Utils.findRequiredView(view, R.id.btnMore10, "field 'btnMore10'"),
        R.id.btnMore10, "field 'btnMore10'", ImageButton.class);
    // The review button must be an AppCompatButton, unlike the per-box buttons, which are
    // ImageButton.
    leitnerBoxesActivity.btnNeedReview = Utils.castView(Utils.findRequiredView(view, R.id.btnNeedReview, "field 'btnNeedReview'"),
        R.id.btnNeedReview, "field 'btnNeedReview'", AppCompatButton.class);
    // tvNeedReview is the last field bound, so it stays unset if any earlier lookup throws.
    leitnerBoxesActivity.tvNeedReview = Utils.castView(Utils.findRequiredView(view, R.id.tvNeedReview, "field 'tvNeedReview'"),
        R.id.tvNeedReview, "field 'tvNeedReview'", TextView.class);
  }

  /**
   * The interface method is implemented with an empty body; none of the assigned fields are
   * cleared here.
   */
  @Override
  public void unbind() {
  }
}
