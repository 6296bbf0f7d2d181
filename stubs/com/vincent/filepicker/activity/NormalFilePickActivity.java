// Stand-in for the file picker library's NormalFilePickActivity (com.vincent.filepicker, not
// served): lists the files on external storage whose names end in one of the "Suffix" extensions;
// each tap picks one, and once "MaxNumber" files are picked they are returned as an ArrayList of
// NormalFile in the extra "ResultPickFILE".
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class NormalFilePickActivity extends Activity {
  private static final String SUFFIX = "Suffix";
  private static final String MAX_NUMBER = "MaxNumber";
  private static final String RESULT_PICK_FILE = "ResultPickFILE";

  private final ArrayList<NormalFile> picked = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int maxNumber = getIntent().getIntExtra(MAX_NUMBER, 1);
    String[] suffixes = getIntent().getStringArrayExtra(SUFFIX);
    ArrayList<File> files = new ArrayList<>();
    collect(Environment.getExternalStorageDirectory(), suffixes, files, 0);
    ArrayList<String> names = new ArrayList<>();
    for (File file : files) {
      names.add(file.getName());
    }
    ListView list = new ListView(this);
    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    list.setOnItemClickListener((parent, view, position, id) -> {
      File file = files.get(position);
      NormalFile normalFile = new NormalFile();
      normalFile.path = file.getAbsolutePath();
      picked.add(normalFile);
      // The result is returned as soon as MaxNumber files are picked, since this stub has no done
      // button. So fewer files can never be returned, and tapping a file again adds it a second
      // time. The library lets the user tick and untick files and then confirm with its done
      // button.
      if (picked.size() >= maxNumber) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(RESULT_PICK_FILE, picked);
        setResult(RESULT_OK, result);
        finish();
      }
    });
    setContentView(list);
  }

  private static void collect(File dir, String[] suffixes, ArrayList<File> out, int depth) {
    File[] children = dir == null || depth > 6 ? null : dir.listFiles();
    if (children == null) {
      return;
    }
    for (File child : children) {
      if (child.isDirectory()) {
        collect(child, suffixes, out, depth + 1);
      } else if (matches(child.getName(), suffixes)) {
        out.add(child);
      }
    }
  }

  private static boolean matches(String name, String[] suffixes) {
    if (suffixes == null || suffixes.length == 0) {
      return true;
    }
    String lower = name.toLowerCase(Locale.ROOT);
    for (String suffix : suffixes) {
      if (lower.endsWith("." + suffix.toLowerCase(Locale.ROOT))) {
        return true;
      }
    }
    return false;
  }
}
