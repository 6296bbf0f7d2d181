/*
 * Shows the cards of one set, chosen by the group and set ids in the launching intent, as a live
 * Realm list whose order follows a sort mode kept in the settings repository. initContent reads
 * the ids, wires the create and import buttons, queries the cards in the stored order and hands
 * the results to SetListAdapter. listenToCards then keeps the empty-state layout and the adapter
 * in step with Realm changes, and the sort dialog stores a new mode, re-sorts and refreshes the
 * label. Picked CSV files come back through onActivityResult to importCsv, which turns rows into
 * cards and inserts those not already stored, while a move result rewrites one card's group and
 * set ids.
 */
package net.zalrenor.app.features.cardlisting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.button.MaterialButton;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.NormalFile;

import adapters.SetListAdapter;

import injection.BaseCardListActivity;

import androidx.core.os.BundleKt;

import kotlin.Unit;

import csv.CsvParser;
import csv.CsvRecord;

import data.SettingsRepository;

import com.afollestad.materialdialogs.MaterialDialog;

import app.di.AnalyticsTracker;
import app.di.Navigator;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.UUID;

import net.zalrenor.app.data.models.Card;
import net.zalrenor.app.data.models.Set;
import net.zalrenor.app.features.ixderex.IxdeRexActivity;
import net.zalrenor.flashcardmaker.R;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import kotlin.io.CloseableKt;
import kotlin.collections.CollectionsKt;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

public final class CardListActivity extends BaseCardListActivity {
  @BindView(R.id.laEmpty)
  public View laEmpty;
  @BindView(R.id.laSort)
  public View laSort;
  @BindView(R.id.lavEmpty)
  public LottieAnimationView lavEmpty;
  @BindView(R.id.rvSets)
  public RecyclerView rvSet;
  @BindView(R.id.toolbar)
  public Toolbar toolbar;
  @BindView(R.id.tvSortMode)
  public TextView tvSortMode;
  @BindView(R.id.btnSort)
  public AppCompatImageView btnSort;
  @BindView(R.id.btnCreateCard)
  public FloatingActionButton btnCreateCard;
  @BindView(R.id.btnFloatMenu)
  public FloatingActionMenu btnFloatMenu;
  @BindView(R.id.btnImportCard)
  public FloatingActionButton btnImportCard;

  /**
   * Both ids are filled from the intent in initContent, and shouldShowAds also writes setId; every
   * query and every imported card uses them.
   */
  public String groupId;
  public String setId;
  /**
   * The results currently on screen; each re-sort replaces this object, so the adapter and a
   * change listener must be pointed at the new one.
   */
  public RealmResults<Card> allCards;
  public SetListAdapter adapter;
  // The card a row menu is moving; the group and set choosers answer REQUEST_MOVE_CARD with its new place.
  public String movingCardId;
  /**
   * Kept apart from 1024, the request code the CSV pickers use, so onActivityResult can tell the
   * two results apart.
   */
  public static final int REQUEST_MOVE_CARD = 1025;

  @Override
  public int getLayoutId() {
    return R.layout.activity_card_list;
  }

  @OnClick
  public final void onChangeSortMode() {
    MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
    DialogCustomViewExtKt.customView(dialog, R.layout.dialog_deck_sort, null, false, false, false, false);
    MaterialButton btnSortAz = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.btnSortAz);
    MaterialButton btnSortZa = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.btnSortZa);
    MaterialButton btnSortPlayLatest = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.btnSortPlayLatest);
    MaterialButton btnSortPlayOldest = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.btnSortPlayOldest);
    btnSortAz.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        getDataRepository().setCardSortMode("sort_name_asc");
        // Sorting yields a new results object rather than reordering the old one, which is why the
        // field is reassigned before listenToCards and updateData.
        allCards = allCards.sort("frontMain", Sort.ASCENDING);
        listenToCards();
        adapter.updateData(allCards);
        adapter.notifyDataSetChanged();
        updateSortLabel();
        dialog.dismiss();
      }
    });
    btnSortZa.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        getDataRepository().setCardSortMode("sort_name_desc");
        allCards = allCards.sort("frontMain", Sort.DESCENDING);
        listenToCards();
        adapter.updateData(allCards);
        adapter.notifyDataSetChanged();
        updateSortLabel();
        dialog.dismiss();
      }
    });
    btnSortPlayLatest.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        getDataRepository().setCardSortMode("sort_date_desc");
        allCards = allCards.sort("addedDate", Sort.DESCENDING);
        listenToCards();
        adapter.updateData(allCards);
        adapter.notifyDataSetChanged();
        updateSortLabel();
        dialog.dismiss();
      }
    });
    btnSortPlayOldest.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        getDataRepository().setCardSortMode("sort_date_asc");
        allCards = allCards.sort("addedDate", Sort.ASCENDING);
        listenToCards();
        adapter.updateData(allCards);
        adapter.notifyDataSetChanged();
        updateSortLabel();
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  @Override
  public void initViews() {
    initContent();
  }

  public void initContent() {
    // A missing extra throws a NullPointerException here, so the activity cannot start without
    // both ids.
    groupId = Objects.requireNonNull(getIntent().getStringExtra("extra_group_id"));
    setId = Objects.requireNonNull(getIntent().getStringExtra("extra_set_id"));
    Set set = getDataRepository().findSetById(setId);
    // When no set matches setId, the title, both floating buttons and the analytics event are
    // skipped, but the list below is still built from the ids.
    if (set != null) {
      toolbar.setTitle(getString(R.string.set_listing_title, set.getName()));
      btnCreateCard.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          btnFloatMenu.close(false);
          Navigator navigator = getNavigator();
          AppCompatActivity activity = navigator.activityRef.get();
          // If the navigator holds no activity, the tap closes the menu and does nothing else.
          if (activity != null) {
            Intent intent = new Intent(activity, IxdeRexActivity.class);
            intent.putExtra("extra_group_id", groupId);
            intent.putExtra("extra_set_id", setId);
            activity.startActivity(intent);
          }
        }
      });
      btnImportCard.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          btnFloatMenu.close(false);
          Navigator navigator = getNavigator();
          // Below Android 10 the picker library returns file paths, limited to one file with a csv
          // suffix; from Android 10 on, the system document picker returns a content URI filtered
          // to text types. Both use request code 1024, which onActivityResult matches.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            AppCompatActivity activity = navigator.activityRef.get();
            if (activity != null) {
              Intent intent = new Intent(activity, NormalFilePickActivity.class);
              intent.putExtra("MaxNumber", 1);
              intent.putExtra("Suffix", new String[]{"csv"});
              activity.startActivityForResult(intent, 1024);
            }
          } else {
            AppCompatActivity activity = navigator.activityRef.get();
            if (activity != null) {
              Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
              intent.addCategory(Intent.CATEGORY_OPENABLE);
              intent.setType("*/*");
              intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"text/*"});
              activity.startActivityForResult(intent, 1024);
            }
          }
        }
      });
      AnalyticsTracker tracker = getTracker();
      String name = set.getName();
      // The set name is logged under item_name with the open_set event.
      Bundle bundle = BundleKt.bundleOf(new kotlin.Pair<>("item_name", name));
      tracker.analytics.logEvent("open_set", bundle);
    }
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        finish();
      }
    });
    SettingsRepository repository = getDataRepository();
    String sortMode = getDataRepository().getCardSortMode();
    RealmResults<Card> sortedCards;
    // The stored key picks the field and direction; any key other than the three named cases,
    // including sort_date_desc or an unknown value, falls to the default of newest addedDate
    // first. Each branch matches both groupId and setId.
    switch (sortMode) {
      case "sort_name_asc": {
        Realm realm = repository.realm;
        RealmQuery<Card> query = realm.where(Card.class);
        query.equalTo("groupId", groupId);
        query.equalTo("setId", setId);
        sortedCards = query.findAll().sort("frontMain", Sort.ASCENDING);
        break;
      }
      case "sort_date_asc": {
        Realm realm = repository.realm;
        RealmQuery<Card> query = realm.where(Card.class);
        query.equalTo("groupId", groupId);
        query.equalTo("setId", setId);
        sortedCards = query.findAll().sort("addedDate", Sort.ASCENDING);
        break;
      }
      case "sort_name_desc": {
        Realm realm = repository.realm;
        RealmQuery<Card> query = realm.where(Card.class);
        query.equalTo("groupId", groupId);
        query.equalTo("setId", setId);
        sortedCards = query.findAll().sort("frontMain", Sort.DESCENDING);
        break;
      }
      default: {
        Realm realm = repository.realm;
        RealmQuery<Card> query = realm.where(Card.class);
        query.equalTo("groupId", groupId);
        query.equalTo("setId", setId);
        sortedCards = query.findAll().sort("addedDate", Sort.DESCENDING);
        break;
      }
    }
    allCards = sortedCards;
    adapter = new SetListAdapter(sortedCards, getNavigator(), getDataRepository(), 0);
    rvSet.setAdapter(adapter);
    rvSet.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rvSet.setItemAnimator(new DefaultItemAnimator());
    // The listener goes on the same results the adapter shows, so later inserts, moves and deletes
    // refresh the empty state and the rows.
    listenToCards();
    updateEmptyState(allCards);
    updateSortLabel();
  }

  // A re-sort returns new results, so the listener is added again to the ones now shown.
  private void listenToCards() {
    RealmChangeListener listener = new RealmChangeListener() {
      @Override
      public void onChange(Object changed) {
        // The listener is registered on RealmResults<Card>, so the changed object is cast back to
        // that type.
        RealmResults<Card> changedCards = (RealmResults<Card>) changed;
        updateEmptyState(changedCards);
        adapter.notifyDataSetChanged();
      }
    };
    allCards.addChangeListener(listener);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Only listeners on the current results object are removed here.
    allCards.removeAllChangeListeners();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    try {
      super.onActivityResult(requestCode, resultCode, data);
      // A move needs all four: an OK result, code 1025, non-null data and a card id set by the row
      // menu. The new ids come from the returned extras; a missing extra is written to the card as
      // null.
      if (resultCode == RESULT_OK && REQUEST_MOVE_CARD == requestCode && data != null && movingCardId != null) {
        Card card = getDataRepository().findCardById(movingCardId);
        if (card != null) {
          // The card leaves this set's list through the change listener once the commit lands.
          getDataRepository().realm.beginTransaction();
          card.setGroupId(data.getStringExtra("extra_group_id"));
          card.setSetId(data.getStringExtra("extra_set_id"));
          getDataRepository().realm.commitTransaction();
        }
      }
      if (resultCode == RESULT_OK && 1024 == requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
          // The library returns its picks under ResultPickFILE; an empty list shows a toast, while
          // a null list leaves the screen silent.
          ArrayList<NormalFile> pickedFiles = data != null ? data.getParcelableArrayListExtra("ResultPickFILE") : null;
          if (pickedFiles != null) {
            if (pickedFiles.isEmpty()) {
              Toast.makeText(this, R.string.csv_not_selected_yet, Toast.LENGTH_SHORT).show();
            } else {
              NormalFile file = pickedFiles.get(0);
              // Only the first picked file is imported, matching the MaxNumber of 1 set on the
              // request.
              importCsv(new File(file.path));
            }
          }
        } else {
          if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
              // A failure to open the URI throws here and passes out through the outer catch
              // unchanged.
              InputStream inputStream = getContentResolver().openInputStream(uri);
              File cacheDir = getCacheDir();
              // One fixed file name in the cache directory, so each import overwrites the previous
              // copy.
              File tempFile = new File(cacheDir, "tmp.csv");
              Object result = null;
              if (inputStream != null) {
                Throwable inputError = null;
                try {
                  FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                  Throwable outputError = null;
                  try {
                    // Copy the picked document into the cache before parsing it
                    byte[] buffer = new byte[4096];
                    while (true) {
                      int bytesRead = inputStream.read(buffer);
                      if (bytesRead == -1) {
                        break;
                      }
                      fileOutputStream.write(buffer, 0, bytesRead);
                    }
                    fileOutputStream.flush();
                  } catch (Throwable th) {
                    outputError = th;
                    throw th;
                  } finally {
                    // closeFinally closes the output; if a copy error is already pending, a
                    // failure while closing is attached to it rather than hiding it.
                    CloseableKt.closeFinally(fileOutputStream, outputError);
                  }
                  // Import starts only after the copy is flushed and its stream closed; the input
                  // stream is closed after the import returns or fails.
                  importCsv(tempFile);
                } catch (Throwable th) {
                  inputError = th;
                  throw th;
                } finally {
                  CloseableKt.closeFinally(inputStream, inputError);
                }
                // result turns non-null only when the stream opened and the import returned
                // normally; the early return then skips the toast. A null data, URI or stream
                // falls through to the toast below.
                result = Unit.INSTANCE;
              }
              if (result != null) {
                return;
              }
            }
          }

          Toast.makeText(this, R.string.csv_not_selected_yet, Toast.LENGTH_SHORT).show();
        }
      }
    } catch (Throwable error) {
      // Any failure, checked or not, leaves the method as the original throwable.
      throw rethrow(error);
    }
  }

  public final void importCsv(File csvFile) {
    try {
      ArrayList<Card> cards = new ArrayList<>();
      Charset charset = StandardCharsets.UTF_8;
      Path path = csvFile.toPath();
      Objects.requireNonNull(charset, "charset must not be null");
      Objects.requireNonNull(path, "path must not be null");
      InputStream stream = Files.newInputStream(path, StandardOpenOption.READ);
      InputStreamReader reader = new InputStreamReader(stream, charset);
      CsvParser csvParser = new CsvParser(reader, ',', '"', false, true, false);
      Throwable readError = null;

      try {
        CsvRecord row;
        while ((row = csvParser.readRecord()) != null) {
          // Every row gets a fresh random id and the clock time at its own step, so rows read in
          // one pass may share an addedDate or differ by milliseconds.
          String id = UUID.randomUUID().toString();
          String frontMain = row.fields.get(0);
          // A one-column row gives the card an empty back text; columns past the second are
          // ignored.
          String backMain = row.fields.size() > 1 ? row.fields.get(1) : "";
          long addedDate = System.currentTimeMillis();
          cards.add(new Card(id, groupId, setId, null, null, addedDate, frontMain, null, backMain, null, 0, 0, 0, 0, 0, 0L,
              0L, 0, 0, 0, 0, 0, 4193944, null));
        }
      } catch (Throwable th) {
        readError = th;
        throw th;
      } finally {
        CloseableKt.closeFinally(csvParser, readError);
      }

      // An empty file opens no transaction at all.
      if (!cards.isEmpty()) {
        SettingsRepository repository = getDataRepository();
        ArrayList<Card> newCards = new ArrayList<>();
        // Only keep cards that are not already stored in the set
        for (Card card : cards) {
          Realm realm = repository.realm;
          RealmQuery<Card> query = realm.where(Card.class);
          String cardSetId = card.getSetId();
          query.equalTo("setId", cardSetId);
          String frontMain = card.getFrontMain();
          query.equalTo("frontMain", frontMain);
          String frontSub = card.getFrontSub();
          query.equalTo("frontSub", frontSub);
          String backMain = card.getBackMain();
          query.equalTo("backMain", backMain);
          String backSub = card.getBackSub();
          query.equalTo("backSub", backSub);
          query.equalTo("frontImage", card.getFrontImage());
          query.equalTo("backImage", card.getBackImage());
          if (query.findFirst() == null) {
            newCards.add(card);
          }
        }
        // The transaction opens and commits even when every row was a duplicate; the insert itself
        // is skipped then.
        Collection<Card> toInsert = CollectionsKt.toList(newCards);
        repository.realm.beginTransaction();
        Realm realm = repository.realm;
        if (!toInsert.isEmpty()) {
          // All new cards are written in one transaction; the change listener on allCards then
          // updates the list and empty state.
          realm.insert(toInsert);
        }
        repository.realm.commitTransaction();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public final void setLaEmpty(View laEmpty) {
    this.laEmpty = laEmpty;
  }

  public final void setLaSort(View laSort) {
    this.laSort = laSort;
  }

  /**
   * The parameter shadows the field, so the listener can pass the results it was given.
   */
  public final void updateEmptyState(RealmResults<Card> allCards) {
    // With no cards the sort bar and list are hidden and the empty layout shows with its
    // animation.
    if (allCards.isEmpty()) {
      laSort.setVisibility(View.GONE);
      laEmpty.setVisibility(View.VISIBLE);
      rvSet.setVisibility(View.GONE);
      lavEmpty.playAnimation();
    } else {
      // The sort bar is shown from 10 cards up but never hidden while cards remain; going from 10
      // cards to 9 leaves it visible.
      if (allCards.size() >= 10) {
        laSort.setVisibility(View.VISIBLE);
      }

      laEmpty.setVisibility(View.GONE);
      rvSet.setVisibility(View.VISIBLE);
    }

  }

  public final void updateSortLabel() {
    // An unknown mode key leaves the icon and text as they were, even though initContent sorts
    // such a key newest first.
    switch (getDataRepository().getCardSortMode()) {
      case "sort_name_desc":
        btnSort.setImageResource(R.drawable.ic_sort_cba);
        tvSortMode.setText(getString(R.string.sort_name_desc));
        break;
      case "sort_date_asc":
        btnSort.setImageResource(R.drawable.ic_sort_19);
        tvSortMode.setText(getString(R.string.sort_play_date_asc));
        break;
      case "sort_name_asc":
        btnSort.setImageResource(R.drawable.ic_sort_abc);
        tvSortMode.setText(getString(R.string.sort_name_asc));
        break;
      case "sort_date_desc":
        btnSort.setImageResource(R.drawable.ic_sort_91);
        tvSortMode.setText(getString(R.string.sort_play_date_desc));
        break;
      default:
        break;
    }
  }

  @Override
  public boolean shouldShowAds() {
    // The extras are read here directly instead of through the fields, and setId is stored as a
    // side effect.
    String groupId = getIntent().getStringExtra("extra_group_id");
    Objects.requireNonNull(groupId);
    String setId = getIntent().getStringExtra("extra_set_id");
    Objects.requireNonNull(setId);
    this.setId = setId;
    boolean showAds = super.shouldShowAds();
    // Ads show only when the base class allows them and the set holds at least 3 cards; with 2
    // cards this returns false.
    if (showAds) {
      Realm realm = getDataRepository().realm;
      RealmQuery<Card> query = realm.where(Card.class);
      query.equalTo("groupId", groupId);
      query.equalTo("setId", this.setId);
      if (query.findAll().size() >= 3) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void initListeners() {
    initData();
  }

  /**
   * Left empty, so initListeners has no effect here.
   */
  public void initData() {}

  // Lets checked exceptions pass through methods that do not declare them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is thrown as it is; the
    // RuntimeException return type lets callers write throw rethrow(error).
    throw (T) thrown;
  }
}
