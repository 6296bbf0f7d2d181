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

import adapters.SetListAdapter;

import app.base.BaseActivity;

import bundles.BundleHelper;

import common.VoidResult;

import csv.CsvParser;
import csv.CsvRecord;

import data.DataRepository;
import data.QueryHelper;

import dialogs.MenuDialog;

import helpers.EventTracker;
import app.di.Navigator;

import host.HostActivity;

import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.d_2;
import io.realm.internal.ObservableCollection;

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

import picker.PickedFile;

import results.ChangeListener;
import results.LiveResults;

import util.Closeables;
import util.ListUtils;

import views.DialogViewHelper;

public final class CardListActivity extends BaseActivity {
  @BindView
  public View laEmpty;
  @BindView
  public View laSort;
  @BindView
  public LottieAnimationView lavEmpty;
  @BindView
  public RecyclerView rvSet;
  @BindView
  public Toolbar toolbar;
  @BindView
  public TextView tvSortMode;
  @BindView
  public AppCompatImageView btnSort;
  @BindView
  public FloatingActionButton btnCreateCard;
  @BindView
  public FloatingActionMenu btnFloatMenu;
  @BindView
  public FloatingActionButton btnImportCard;

  public String groupId;
  public String setId;
  public LiveResults<Card> allCards;
  public SetListAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_card_list;
  }

  @OnClick
  public final void onChangeSortMode() {
    MenuDialog dialog = new MenuDialog(this, null, 2);
    DialogViewHelper.customView(dialog, R.layout.dialog_deck_sort, null, false, false, false, false, 62);
    MaterialButton btnSortAz = (MaterialButton) DialogViewHelper.getCustomView(dialog).findViewById(R.id.btnSortAz);
    MaterialButton btnSortZa = (MaterialButton) DialogViewHelper.getCustomView(dialog).findViewById(R.id.btnSortZa);
    MaterialButton btnSortPlayLatest = (MaterialButton) DialogViewHelper.getCustomView(dialog).findViewById(R.id.btnSortPlayLatest);
    MaterialButton btnSortPlayOldest = (MaterialButton) DialogViewHelper.getCustomView(dialog).findViewById(R.id.btnSortPlayOldest);
    btnSortAz.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Each handler saves the mode first so updateSortLabel reads the new value. It then swaps
        // in freshly sorted results.
        getDataRepository().setCardSortMode("sort_name_asc");
        allCards = allCards.sort("frontMain", Sort.ASCENDING);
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
        // Both date modes order by addedDate.
        allCards = allCards.sort("addedDate", Sort.DESCENDING);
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
        adapter.updateData(allCards);
        adapter.notifyDataSetChanged();
        updateSortLabel();
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  @Override
  public void initContent() {
    String stringExtra = getIntent().getStringExtra("extra_group_id");
    // Both extras are required; a launch without either throws here before any view is set up.
    Objects.requireNonNull(stringExtra);
    groupId = stringExtra;
    stringExtra = getIntent().getStringExtra("extra_set_id");
    Objects.requireNonNull(stringExtra);
    setId = stringExtra;
    Set set = getDataRepository().findSetById(setId);
    // If the set no longer exists, the list is still built, but the create and import buttons get
    // no listeners and no open event is logged.
    if (set != null) {
      toolbar.setTitle(getString(R.string.set_listing_title, set.getName()));
      btnCreateCard.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          btnFloatMenu.a(false);
          Navigator navigator = getNavigator();
          HostActivity activity = navigator.activityRef.get();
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
          btnFloatMenu.a(false);
          Navigator navigator = getNavigator();
          // Both branches use request code 1024, which onActivityResult checks before reading
          // either result format.
          if (Build.VERSION.SDK_INT < 29) {
            HostActivity activity = navigator.activityRef.get();
            if (activity != null) {
              Intent intent = new Intent(activity, NormalFilePickActivity.class);
              intent.putExtra("MaxNumber", 1);
              intent.putExtra("Suffix", new String[]{"csv"});
              activity.startActivityForResult(intent, 1024);
            }
          } else {
            HostActivity activity = navigator.activityRef.get();
            if (activity != null) {
              Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
              intent.addCategory("android.intent.category.OPENABLE");
              intent.setType("*/*");
              intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"text/*"});
              activity.startActivityForResult(intent, 1024);
            }
          }
        }
      });
      EventTracker tracker = getTracker();
      String name = set.getName();
      Bundle bundle = BundleHelper.bundleOf("item_name", name);
      tracker.analytics.logEvent("open_set", bundle);
    }
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        finish();
      }
    });
    DataRepository repository = getDataRepository();
    String sortMode = getDataRepository().getCardSortMode();
    LiveResults<Card> sortedCards;
    // The mode strings must match those written by onChangeSortMode and read by updateSortLabel.
    // Any unknown value falls back to newest addedDate first.
    switch (sortMode) {
      case "sort_name_asc": {
        d_2 realm = repository.realm;
        RealmQuery<Card> query = QueryHelper.where(realm, realm, Card.class);
        query.a.e();
        query.e("groupId", groupId, 1);
        query.a.e();
        query.e("setId", setId, 1);
        sortedCards = query.f().sort("frontMain", Sort.ASCENDING);
        break;
      }
      case "sort_date_asc": {
        d_2 realm = repository.realm;
        RealmQuery<Card> query = QueryHelper.where(realm, realm, Card.class);
        query.a.e();
        query.e("groupId", groupId, 1);
        query.a.e();
        query.e("setId", setId, 1);
        sortedCards = query.f().sort("addedDate", Sort.ASCENDING);
        break;
      }
      case "sort_name_desc": {
        d_2 realm = repository.realm;
        RealmQuery<Card> query = QueryHelper.where(realm, realm, Card.class);
        query.a.e();
        query.e("groupId", groupId, 1);
        query.a.e();
        query.e("setId", setId, 1);
        sortedCards = query.f().sort("frontMain", Sort.DESCENDING);
        break;
      }
      default: {
        d_2 realm = repository.realm;
        RealmQuery<Card> query = QueryHelper.where(realm, realm, Card.class);
        query.a.e();
        query.e("groupId", groupId, 1);
        query.a.e();
        query.e("setId", setId, 1);
        sortedCards = query.f().sort("addedDate", Sort.DESCENDING);
        break;
      }
    }
    allCards = sortedCards;
    SetListAdapter cardAdapter = adapter = new SetListAdapter(sortedCards, getNavigator(), getDataRepository(), 0);
    rvSet.setAdapter(cardAdapter);
    // 1 is the vertical orientation, not reversed.
    rvSet.setLayoutManager(new LinearLayoutManager(this, 1, false));
    rvSet.setItemAnimator(new DefaultItemAnimator());
    LiveResults<Card> cards = allCards;
    // Each change to the results refreshes the empty state and redraws the whole list.
    ChangeListener listener = new ChangeListener() {
      @Override
      public void onChange(Object changed) {
        LiveResults<Card> changedCards = (LiveResults<Card>) changed;
        updateEmptyState(changedCards);
        adapter.notifyDataSetChanged();
      }
    };
    cards.checkListener(listener);
    cards.osResults.a(cards, new ObservableCollection.b_2<>(listener));
    updateEmptyState(allCards);
    updateSortLabel();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    try {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode == RESULT_OK && 1024 == requestCode) {
        // Must mirror the picker branch in initContent. Below API 29 the result is the picker
        // library's list; from 29 on it is a document uri.
        if (Build.VERSION.SDK_INT < 29) {
          ArrayList<PickedFile> arrayList = data != null ? data.getParcelableArrayListExtra("ResultPickFILE") : null;
          // A null list shows no toast on this branch; the toast below is reached only from the
          // API 29+ branch.
          if (arrayList != null) {
            if (arrayList.isEmpty()) {
              Toast.makeText(this, R.string.csv_not_selected_yet, 0).show();
            } else {
              // The picker was opened with MaxNumber 1, so only the first entry is read.
              PickedFile it = arrayList.get(0);
              importCsv(new File(it.path));
            }
          }
        } else {
          if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
              InputStream inputStream = getContentResolver().openInputStream(uri);
              File cacheDir = getCacheDir();
              // The same cache file name is reused for every import, so each pick overwrites the
              // previous copy.
              File tempFile = new File(cacheDir, "tmp.csv");
              Object result = null;
              if (inputStream != null) {
                Throwable inputError = null;
                try {
                  FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                  Throwable outputError = null;
                  try {
                    // Copy the picked document into the cache before parsing it
                    byte[] temp = new byte[4096];
                    while (true) {
                      int inputStreamRead = inputStream.read(temp);
                      if (inputStreamRead == -1) {
                        break;
                      }
                      fileOutputStream.write(temp, 0, inputStreamRead);
                    }
                    fileOutputStream.flush();
                  } catch (Throwable th) {
                    outputError = th;
                    throw th;
                  } finally {
                    // The copy must be closed before importCsv reads it at the next step, so every
                    // written byte is in the cache file. closeFinally gets the pending error so a
                    // failure on close does not hide it.
                    Closeables.closeFinally(fileOutputStream, outputError);
                  }
                  importCsv(tempFile);
                } catch (Throwable th) {
                  inputError = th;
                  throw th;
                } finally {
                  Closeables.closeFinally(inputStream, inputError);
                }
                result = VoidResult.INSTANCE;
              }
              // result is set only after a successful copy and import. A null intent, a null uri
              // or a null stream all fall through to the "not selected" toast.
              if (result != null) {
                return;
              }
            }
          }

          Toast.makeText(this, R.string.csv_not_selected_yet, 0).show();
        }
      }
    } catch (Throwable error) {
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
          // Each row gets a fresh id and its own timestamp, so date sorting follows file order
          // only as far as millisecond clock steps separate the rows.
          String id = UUID.randomUUID().toString();
          // Only the first two fields of each row are used, as front and back text; any further
          // columns are ignored.
          String frontMain = row.fields.get(0);
          String backMain = row.fields.get(1);
          long addedDate = System.currentTimeMillis();
          cards.add(new Card(id, groupId, setId, null, null, addedDate, frontMain, null, backMain, null, 0, 0, 0, 0, 0, 0L,
              0L, 0, 0, 0, 0, 0, 4193944, null));
        }
      } catch (Throwable th) {
        readError = th;
        throw th;
      } finally {
        Closeables.closeFinally(csvParser, readError);
      }

      // An empty file leaves the database untouched.
      if (!cards.isEmpty()) {
        DataRepository repository = getDataRepository();
        ArrayList<Card> newCards = new ArrayList<>();
        // Only keep cards that are not already stored in the set
        for (Card card : cards) {
          d_2 realm = repository.realm;
          RealmQuery<Card> query = QueryHelper.where(realm, realm, Card.class);
          String cardSetId = card.getSetId();
          query.a.e();
          query.e("setId", cardSetId, 1);
          String frontMain = card.getFrontMain();
          query.a.e();
          query.e("frontMain", frontMain, 1);
          String frontSub = card.getFrontSub();
          query.a.e();
          query.e("frontSub", frontSub, 1);
          String backMain = card.getBackMain();
          query.a.e();
          query.e("backMain", backMain, 1);
          String backSub = card.getBackSub();
          query.a.e();
          query.e("backSub", backSub, 1);
          query.d("frontImage", card.getFrontImage());
          query.d("backImage", card.getBackImage());
          if (query.g() == null) {
            newCards.add(card);
          }
        }
        Collection<Card> toInsert = ListUtils.toList(newCards);
        repository.realm.b();
        d_2 realm = repository.realm;
        realm.g();
        // Insertion happens only when at least one row survived the duplicate filter.
        if (!toInsert.isEmpty()) {
          realm.b_4.j.g(realm, toInsert);
        }
        repository.realm.h();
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

  public final void updateEmptyState(LiveResults<Card> allCards) {
    // The animation is restarted every time the empty state is applied.
    if (allCards.isEmpty()) {
      laSort.setVisibility(View.GONE);
      laEmpty.setVisibility(View.VISIBLE);
      rvSet.setVisibility(View.GONE);
      lavEmpty.playAnimation();
    } else {
      // The sort bar appears only from 10 cards up. Nothing here hides it again while the list
      // stays non-empty, so once shown it remains until the set empties.
      if (allCards.size() >= 10) {
        laSort.setVisibility(View.VISIBLE);
      }

      laEmpty.setVisibility(View.GONE);
      rvSet.setVisibility(View.VISIBLE);
    }

  }

  /**
   * An unrecognised mode leaves the icon and label as they were, while initContent still sorts
   * such a mode by newest date.
   */
  public final void updateSortLabel() {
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
    // Reads the extras itself instead of relying on fields set in initContent. Missing extras
    // throw here too.
    String groupId = getIntent().getStringExtra("extra_group_id");
    Objects.requireNonNull(groupId);
    String setId = getIntent().getStringExtra("extra_set_id");
    Objects.requireNonNull(setId);
    this.setId = setId;
    boolean showAds = super.shouldShowAds();
    if (showAds) {
      d_2 realm = getDataRepository().realm;
      RealmQuery<Card> query = QueryHelper.where(realm, realm, Card.class);
      query.a.e();
      query.e("groupId", groupId, 1);
      query.a.e();
      query.e("setId", this.setId, 1);
      // Ads show only when the base class allows them and the set holds at least 3 cards.
      if (query.f().size() >= 3) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void initData() {}

  // Lets checked exceptions pass through methods that do not declare them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets the original throwable leave unwrapped, even a checked one. The
    // RuntimeException return type exists only so callers can write "throw rethrow(e)" and satisfy
    // flow analysis.
    throw (T) thrown;
  }
}
