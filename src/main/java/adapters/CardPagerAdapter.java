/*
 * Supplies a ViewPager with one CardViewingFragment per card id in data, building each page fresh
 * from the id at its position plus two flags that are the same for every page. The pager reads the
 * page count from data's size and asks getItem for each position it needs.
 */
package adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import net.zalrenor.app.features.cardviewing.renderers.CardViewingFragment;

/**
 * One CardViewingFragment page per card id in data.
 */
public final class CardPagerAdapter extends FragmentStatePagerAdapter {
  public ArrayList<String> data = new ArrayList<>();
  private final boolean multiSet;
  private final boolean showNextReviewDate;

  public CardPagerAdapter(FragmentManager fragmentManager, boolean multiSet, boolean showNextReviewDate) {
    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page in view is resumed; neighbouring
    // pages the pager keeps alive stop at started.
    super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.multiSet = multiSet;
    this.showNextReviewDate = showNextReviewDate;
  }

  @Override
  public int getCount() {
    return data.size();
  }

  @Override
  public Fragment getItem(int position) {
    Bundle args = new Bundle();
    // The pager asks only for positions below getCount, so get stays within data.
    args.putString("extra_card_id", data.get(position));
    args.putBoolean("extra_multi_set", multiSet);
    args.putBoolean("extra_show_next_review_date", showNextReviewDate);
    CardViewingFragment fragment = new CardViewingFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
