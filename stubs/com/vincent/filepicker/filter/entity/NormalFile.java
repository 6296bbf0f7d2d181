// Stand-in for the file picker library's NormalFile (com.vincent.filepicker, not served): a picked
// file, passed back in the picker's result list.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NormalFile implements Parcelable {
  public String path;

  public NormalFile() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(path);
  }

  public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
    @Override
    public NormalFile createFromParcel(Parcel in) {
      NormalFile file = new NormalFile();
      file.path = in.readString();
      return file;
    }

    @Override
    public NormalFile[] newArray(int size) {
      return new NormalFile[size];
    }
  };
}
